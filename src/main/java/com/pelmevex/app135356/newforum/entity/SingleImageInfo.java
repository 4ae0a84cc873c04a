/*
 * Holds one picture's path and its rectangle on a collage canvas, all fixed at construction. It is
 * Serializable, so it can be written out along with the objects that hold it.
 */
package com.pelmevex.app135356.newforum.entity;

import java.io.Serializable;

/** One image of a collage: its address and its place and size on the collage. */
public class SingleImageInfo implements Serializable {
    private final String picPath;
    /**
     * x and y are the rectangle's top-left corner in canvas pixels, before PingTuWidget multiplies
     * them by its scale.
     */
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public SingleImageInfo(String picPath, int x, int y, int width, int height) {
        this.picPath = picPath;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
