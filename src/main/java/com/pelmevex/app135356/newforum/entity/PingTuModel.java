/*
 * Describes one collage choice: its type string, the icon resources for the unselected and
 * selected states, the image rectangles and the canvas size. All of these are fixed at
 * construction. Only isSelect changes, and it is set directly by whoever shows the choices.
 */
package com.pelmevex.app135356.newforum.entity;

import java.util.List;

/** A collage layout of a post's images: its type (the post's attach_type), its icons, images and size. */
public class PingTuModel {
    private final String type;
    private final int resourceNormalId;
    private final int resourceSelectId;
    /**
     * Stored as given, not copied, so later changes to the caller's list show up here.
     */
    private final List<SingleImageInfo> imageInfos;
    private final int width;
    /**
     * In the same canvas units as the image rectangles, e.g. 1200 for three images in the column
     * layout.
     */
    private final int height;
    public boolean isSelect;

    public PingTuModel(String type, int resourceNormalId, int resourceSelectId, List<SingleImageInfo> imageInfos, int width, int height) {
        this.type = type;
        this.resourceNormalId = resourceNormalId;
        this.resourceSelectId = resourceSelectId;
        this.imageInfos = imageInfos;
        this.width = width;
        this.height = height;
    }

    public String getType() {
        return type;
    }

    public int getResourceNormalId() {
        return resourceNormalId;
    }

    public int getResourceSelectId() {
        return resourceSelectId;
    }

    public List<SingleImageInfo> getImageInfos() {
        return imageInfos;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
