package com.pelmevex.app135356.util;

/**
 * Where a page is shown from, per page kind.
 */
public class StaticUtil {

    public static class Pai_WeekorMonthHotWithChooseFragment {
        public static class TYPE {
            public static final int HOME_TAB = 1;
        }
    }

    public static class ShortVideoFragment {
        public static class TYPE {
            public static final int HOME_TAB = 1;
        }
    }
}
