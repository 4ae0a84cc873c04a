/*
 * Static holder for app-supplied emoji rules: the app calls setListener, and base-module code
 * calls getListener and its lookups. Until setListener runs, getListener returns null, so callers
 * must check.
 */
package com.qianfanyun.base.util;

import com.qianfanyun.base.entity.emoji.Emojicon;

import java.util.List;
import java.util.Map;

/**
 * Lets the base modules read the app's emoji and expression rules.
 */
public class DisplayRulesProxy {

    private static DisplayRulesProxyListener listener;

    public static void setListener(DisplayRulesProxyListener displayRulesProxyListener) {
        listener = displayRulesProxyListener;
    }

    public static DisplayRulesProxyListener getListener() {
        return listener;
    }

    public interface DisplayRulesProxyListener {

        List<Emojicon> getAllByType(int emoji_type);

        String getPicPathFromName(String name);

        Emojicon getEmojiFromName(String name);

        Map<String, Integer> getMapAll();
    }
}
