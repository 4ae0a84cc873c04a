/*
 * Serializable holder of an int type, a video string and file strings.
 */
package com.pelmevex.app135356.entity;

import java.io.Serializable;
import java.util.List;

public class PaiNetFileEntity implements Serializable {
    public int type;
    public String video;
    public List<String> files;

}
