package com.qianfanyun.base.entity.photo;

import java.io.Serializable;

/**
 * An image of the full-screen preview.
 */
public class PhotoPreviewEntity implements Serializable {
    public String src;
}
