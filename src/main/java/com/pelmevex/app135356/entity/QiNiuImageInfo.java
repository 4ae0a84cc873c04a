/*
 * Also records the format, color model, orientation and an int size, all as public fields.
 */
package com.pelmevex.app135356.entity;

/**
 * 上传成功获取图片的宽高（七牛）
 */

public class QiNiuImageInfo {

    public String format;
    public int width;
    public int height;
    public String colorModel;
    public String orientation;
    public int size;
}
