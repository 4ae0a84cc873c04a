/*
 * An empty Serializable type that a Module holds as its float_entrance; it carries no settings of
 * its own.
 */
package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

public class FloatEntrance implements Serializable {
}
