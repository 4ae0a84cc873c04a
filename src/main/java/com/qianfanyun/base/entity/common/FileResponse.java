/*
 * Holds a file's host, name, width, height and poster as public fields with no accessors, so any
 * code can read or write them directly.
 */
package com.qianfanyun.base.entity.common;

import java.io.Serializable;

public class FileResponse implements Serializable {
    public String host;
    public String name;
    public int w;
    public int h;
    public String poster;
}
