/*
 * Serializable block of post body content: typed text, @-mention text with its user ids, and a
 * list of image files. The mention ids are held twice, as an int array and as a comma-joined
 * string. setAtUidsArray fills both together, while setAtUids and setAtUidsInt each change only
 * one, so callers must keep them in step. toString prints every field, including the array
 * contents.
 */
package com.pelmevex.app135356.newforum.entity;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewAddImgTextEntity implements Serializable {
    /**
     * Fixed id; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1889161524672752794L;

    /**
     * inputContent starts as an empty string, but atContent starts null.
     */
    private String inputContent = "", atContent; // 输入的文字, 艾特内容
    private int[] atUidsInt;//艾特内容id
    private String atUids;//艾特内容id拼接的字符串
    /**
     * Starts as an empty list; setImagePath replaces the reference, so it can later become null.
     */
    private List<FileEntity> imagePath = new ArrayList<>();// 图片集合（无论本地还是网络图片）
    private int position = -1;// 最后输入框的位置
    private String hintName;//对应项目名字
    public String getAtContent() {
        return atContent;
    }

    public String getAtUids() {
        return atUids;
    }

    public int[] getAtUidsInt() {
        return atUidsInt;
    }

    public String getHintName() {
        return hintName;
    }

    /**
     * Returns the live list, not a copy, so changes by callers alter this entity.
     */
    public List<FileEntity> getImagePath() {
        return imagePath;
    }

    public String getInputContent() {
        return inputContent;
    }

    public int getPosition() {
        return position;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    public void setAtUids(String atUids) {
        this.atUids = atUids;
    }
    /**
     * Example: {3, 7, 12} gives atUids "3,7,12" and an empty array gives an empty string; a null
     * array throws NullPointerException at the loop after atUidsInt is already set to null.
     */
    public void setAtUidsArray(int[] atUidsArray) {
        atUids = "";
        this.atUidsInt = atUidsArray;
        for (int i = 0; i < atUidsArray.length; i++) {
            // Adds a comma after every element except the last, so the string has no trailing
            // separator.
            if (i != atUidsArray.length - 1) {
                atUids = atUids + atUidsArray[i] + ",";
            } else {
                atUids = atUids + atUidsArray[i];
            }
        }
    }
    public void setAtUidsInt(int[] atUidsInt) {
        this.atUidsInt = atUidsInt;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    public void setImagePath(List<FileEntity> imagePath) {
        this.imagePath = imagePath;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "NewAddImgTextEntity{" +
                "inputContent='" + inputContent + '\'' +
                ", atContent='" + atContent + '\'' +
                ", atUids='" + atUids + '\'' +
                ", imagePath=" + imagePath +
                ", position=" + position +
                ", hintName='" + hintName + '\'' +
                ", atUidsInt=" + Arrays.toString(atUidsInt) +
                '}';
    }
}
