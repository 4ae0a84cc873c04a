package com.qianfanyun.base;

public class QfConstant {

    /** Options of the picture picker the Pai publish link opens. */
    public static class PictureSelect {

        public static class Source {
            public static final int PAI = 1;
        }

        public static class Theme {
            public static final int PAI = 1;
        }

        public static class Scene {
            public static final int PAI = 1;
        }
    }

    /** Where the map address picker is opened from. */
    public static class MapAddress {
        public static class Source {
            public static final String FORUM = "forum";
        }
    }

    /** Options of the picker the media publish link opens. */
    public static class PhotoSelect {

        public static class SelectMode {
            /** Images and videos for a publish screen. */
            public static final int PUBLISH = 1;
        }

        public static class VideoConfig {
            public static final int PUBLISH = 1;
        }

        public static class ImageConfig {
            public static final int PUBLISH = 1;
        }
    }
}
