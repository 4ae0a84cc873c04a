/*
 * Stand-in for Qiniu's Pili short-video SDK (com.qiniu.pili.droid.shortvideo, not served): a built-in filter, named
 * as the SDK names its filter assets.
 */
package com.qiniu.pili.droid.shortvideo;

public class PLBuiltinFilter {

    private final String name;

    public PLBuiltinFilter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
