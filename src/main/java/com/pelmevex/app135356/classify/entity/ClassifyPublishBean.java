/*
 * A plain serializable holder for one category's publish form. Setters store what they are given
 * and getters hand back the same references, with no checks, defaults or copies, so a list read
 * through a getter and then changed alters the bean itself. ParamsBean (with its TitleBean) and
 * PublishNoticeBean follow the same pattern. Java serialization of a bean also writes every object
 * it reaches, so each nested bean and list element type must be serializable for the form to be
 * passed whole.
 */
package com.pelmevex.app135356.classify.entity;

import com.wangjing.dbhelper.model.ClassifyHiddenDataEntity;
import com.wangjing.dbhelper.model.FieldsInfoEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A category's publish form: its settings (params), notice, fields and hidden values (extra).
 */
public class ClassifyPublishBean implements Serializable {
    /**
     * Null until set, so code reading the settings has to allow for a form without them.
     */
    private ParamsBean params;
    private PublishNoticeBean publish_notice;
    /**
     * Kept exactly as given: a null list and an empty list stay distinct.
     */
    private List<FieldsInfoEntity> fields_info;
    private List<ClassifyHiddenDataEntity> extra;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public PublishNoticeBean getPublish_notice() {
        return publish_notice;
    }

    public void setPublish_notice(PublishNoticeBean publish_notice) {
        this.publish_notice = publish_notice;
    }

    public List<FieldsInfoEntity> getFields_info() {
        return fields_info;
    }

    public void setFields_info(List<FieldsInfoEntity> fields_info) {
        this.fields_info = fields_info;
    }

    public List<ClassifyHiddenDataEntity> getExtra() {
        return extra;
    }

    public void setExtra(List<ClassifyHiddenDataEntity> extra) {
        this.extra = extra;
    }

    public static class ParamsBean implements Serializable {
        private String category_name;
        private String mobile;
        /**
         * A primitive int starts at 0, so a value never set and an explicit 0 look the same here.
         */
        private int publish_payment;
        /**
         * Held as a double, unlike the notice's cost, which is a String kept as given with no
         * parsing.
         */
        private double publish_cost;
        /**
         * Also an int starting at 0 until set; nothing here limits it to particular values.
         */
        private int allow_top;
        private TitleBean title;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getPublish_payment() {
            return publish_payment;
        }

        public void setPublish_payment(int publish_payment) {
            this.publish_payment = publish_payment;
        }

        public double getPublish_cost() {
            return publish_cost;
        }

        public void setPublish_cost(double publish_cost) {
            this.publish_cost = publish_cost;
        }

        public int getAllow_top() {
            return allow_top;
        }

        public void setAllow_top(int allow_top) {
            this.allow_top = allow_top;
        }

        public TitleBean getTitle() {
            return title;
        }

        public void setTitle(TitleBean title) {
            this.title = title;
        }

        /**
         * Pairs a separator string with a list of field ids held as strings; nothing in this class
         * joins or applies them.
         */
        public static class TitleBean implements Serializable {
            private String sep;
            private List<String> field_ids;

            public String getSep() {
                return sep;
            }

            public void setSep(String sep) {
                this.sep = sep;
            }

            public List<String> getField_ids() {
                return field_ids;
            }

            public void setField_ids(List<String> field_ids) {
                this.field_ids = field_ids;
            }
        }
    }

    public static class PublishNoticeBean implements Serializable {
        private String notice;
        private String tips;
        /**
         * Kept as text, so no parsing or rounding happens here.
         */
        private String cost;
        /**
         * Starts at 0 when never set.
         */
        private int days;

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }
    }
}
