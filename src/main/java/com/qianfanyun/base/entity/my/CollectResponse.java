/*
 * Holds a single int favorite result, 0 until set, with no checks on the stored value.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

public class CollectResponse implements Serializable {
    private int favorite;

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }
}
