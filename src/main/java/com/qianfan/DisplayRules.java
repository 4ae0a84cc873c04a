package com.qianfan;

import com.qianfanyun.base.entity.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The emoji the app shows for bracketed names such as [微笑]. Type 1 is the default set, drawn
 * with the Unicode emoji of the same meaning.
 */
public class DisplayRules {

    public static final int TYPE_DEFAULT = 1;

    private static final Map<String, Integer> DEFAULT_SET = new LinkedHashMap<>();

    static {
        DEFAULT_SET.put("[微笑]", 0x1F642);
        DEFAULT_SET.put("[大笑]", 0x1F604);
        DEFAULT_SET.put("[偷笑]", 0x1F92D);
        DEFAULT_SET.put("[害羞]", 0x1F60A);
        DEFAULT_SET.put("[色]", 0x1F60D);
        DEFAULT_SET.put("[亲亲]", 0x1F618);
        DEFAULT_SET.put("[调皮]", 0x1F61C);
        DEFAULT_SET.put("[得意]", 0x1F60E);
        DEFAULT_SET.put("[流泪]", 0x1F622);
        DEFAULT_SET.put("[大哭]", 0x1F62D);
        DEFAULT_SET.put("[发怒]", 0x1F620);
        DEFAULT_SET.put("[惊讶]", 0x1F632);
        DEFAULT_SET.put("[疑问]", 0x1F914);
        DEFAULT_SET.put("[睡]", 0x1F634);
        DEFAULT_SET.put("[强]", 0x1F44D);
        DEFAULT_SET.put("[握手]", 0x1F91D);
        DEFAULT_SET.put("[爱心]", 0x2764);
        DEFAULT_SET.put("[玫瑰]", 0x1F339);
    }

    public static List<Emojicon> getAllByType(int emojiType) {
        List<Emojicon> list = new ArrayList<>();
        if (emojiType == TYPE_DEFAULT) {
            for (String name : DEFAULT_SET.keySet()) {
                list.add(getEmojiFromName(name));
            }
        }
        return list;
    }

    /**
     * The emoji for a name; a name not in the set is shown as written.
     */
    public static Emojicon getEmojiFromName(String name) {
        Integer codePoint = DEFAULT_SET.get(name);
        Emojicon emojicon = new Emojicon();
        emojicon.setEmojiStr(codePoint == null ? name : new String(Character.toChars(codePoint)));
        return emojicon;
    }

    /**
     * Every name with the code point of its emoji.
     */
    public static Map<String, Integer> getMapAll() {
        return Collections.unmodifiableMap(DEFAULT_SET);
    }
}
