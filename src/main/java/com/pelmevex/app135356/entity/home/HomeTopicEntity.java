package com.pelmevex.app135356.entity.home;

import java.io.Serializable;

/**
 * The older answer of a topic column, which may still sit in a topic column's cache.
 */
public class HomeTopicEntity {

    public static class DataEntity implements Serializable {
    }
}
