/*
 * A plain holder with no behaviour: each setter stores its argument and each getter returns it,
 * and ItemsBean does the same for a label, a value and a unit. Nothing caps the length of items or
 * checks its content. Unlike the publish beans, neither class implements Serializable.
 */
package com.pelmevex.app135356.classify.entity;

import java.util.List;

/**
 * The classify statistics block: title, icon colour, separator text and up to three counters.
 */
public class ClassifyStatisticsEntity {
    private String text;
    private String color;
    private String separator;
    private List<ItemsBean> items;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String label;
        /**
         * The value is a String, so a counter is carried as text and never parsed as a number
         * here.
         */
        private String value;
        private String unit;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
