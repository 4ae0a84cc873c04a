/*
 * Groups the camera module's settings as nested enums and maps filter keys to their display
 * labels.
 */
package com.pelmevex.app135356.activity.publish.camera;

/**
 * camera module configration
 */

public class CameraConfig {

    public enum CAMERA_USE_MODE{
        PAI,FORUM,FRIEND,PHOTO,DEFAULT,JS,CLASSIFY
    }

    public enum CAPTURE_MODE{
        PHOTO,VIDEO
    }

    public enum RecordState {
        //点击录制前
        STATE_BEFORE_RECORD,
        //准备录制
        STATE_CLOCK,
        //正在录制
        STATE_RECORDING,
        //已经停止录制
        STATE_RECORD_STOP;
    }

    /**
     * Each constant carries a playback speed multiplier: very slow is 0.5, half of standard 1, and
     * very fast is 2, double. Slow is 0.667 (about 2/3) and fast is 1.5, so they are reciprocals
     * of each other.
     */
    public enum SPEED{
        SPEED_VERY_SLOW(0.5f),//极慢
        SPEED_SLOW(0.667f),//慢
        SPEED_STANDARD(1f),//标准
        SPEED_FAST(1.5f),//快
        SPEED_VERY_FAST(2f);//极快

        /**
         * Set once per constant by the constructor and never changed, since no setter exists.
         */
        private float value;

        SPEED(float value) {
            this.value = value;
        }

        public float getValue() {
            return value;
        }
    }

    public enum FLASH_STATE{
        ON,OFF,DISABLE
    }

    /**
     * Looks up the label for a filter key by exact, case-sensitive match, so "kc" gives "清新" but
     * "KC" gives the default. A null key throws NullPointerException, because a switch on a String
     * calls its hashCode.
     */
    public static String getFilterName(String str) {
        switch (str){
            case "0_none":
                return "无";
            case "lzp":
                return "粉嫩";
            case "kc":
                return "清新";
            case "happy":
                return "活泼";
            case "gray":
                return "深灰";
            case "frog":
                return "清幽";
            case "dark":
                return "日光";
            case "cold":
                return "蔚蓝";
            case "pink":
                return "樱花";
            case "pld":
                return "小情歌";
            case "waltz":
                return "罗密欧";
            case "west":
                return "异域";
            case "turkish":
                return "小确幸";
            case "sunny":
                return "少女";
            case "elegance":
                return "优雅";
            case "camomile":
                return "清凉";
            case "harvest":
                return "深秋";
            case "habana":
                return "纯净";
            case "print":
                return "老照片";
            case "purple":
                return "高贵";
            case "misty":
                return "朦胧";
            case "dreamy":
                return "梦幻";
            case "funky":
                return "乡村";
            case "tasty":
                return "可口";
            case "good":
                return "清纯";
            // An unknown key yields an empty string rather than null, so callers can display the
            // result directly.
            default:
                return "";
        }
    }

}
