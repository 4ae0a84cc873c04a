/*
 * Describes one field of the classify publish form together with what the user entered: its id,
 * type, name, required flag, placeholder, options and max_num, plus value, a min/max pair and the
 * picked images. Every scalar here is a String, including require and max_num, so callers parse
 * them before comparing. cid links the field to its draft, the same key ClassifyPublishTableEntity
 * uses.
 */
package com.wangjing.dbhelper.model;

import java.io.Serializable;
import java.util.List;

/**
 * A field of the classify publish form and the value entered (value; min/max for a range; images).
 */
public class FieldsInfoEntity implements Serializable {
    private String field_id;
    private String type;
    private String name;
    private String require;
    private String placeholder;
    private List<String> options;
    /**
     * Text, so Integer.parseInt is needed before comparing with a count; it throws
     * NumberFormatException for null or non-numeric text.
     */
    private String max_num;
    private String value;
    /**
     * Compared as text, "10" sorts before "9", so parse both bounds as numbers before checking
     * that minValue is not above maxValue.
     */
    private String minValue;
    private String maxValue;
    /**
     * Null until set, so callers check it before adding a ClassifyPhotoEntity.
     */
    private List<ClassifyPhotoEntity> images;
    private Long cid;

    public String getField_id() {
        return field_id;
    }

    public void setField_id(String field_id) {
        this.field_id = field_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRequire() {
        return require;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public String getMax_num() {
        return max_num;
    }

    public void setMax_num(String max_num) {
        this.max_num = max_num;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public List<ClassifyPhotoEntity> getImages() {
        return images;
    }

    public void setImages(List<ClassifyPhotoEntity> images) {
        this.images = images;
    }

    public Long getCid() {
        return cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }
}
