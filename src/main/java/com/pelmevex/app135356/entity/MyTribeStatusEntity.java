/*
 * Public-field model: an int tribe_id plus an alert object with a message and a list of buttons,
 * each button having text and a direct string.
 */
package com.pelmevex.app135356.entity;

import java.util.List;

/**
 * 个人中心的家族入口状态
 */
public class MyTribeStatusEntity {
    public int tribe_id;
    public AlertObjBean alert_obj;

    public static class AlertObjBean {
        public String message;
        public List<ButtonsBean> buttons;

        public static class ButtonsBean {
            public String text;
            public String direct;
        }
    }
}
