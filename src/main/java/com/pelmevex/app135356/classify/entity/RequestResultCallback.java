package com.pelmevex.app135356.classify.entity;

/**
 * Told the category id once a category request has been answered.
 */
public interface RequestResultCallback {
    void result(int categoryId);
}
