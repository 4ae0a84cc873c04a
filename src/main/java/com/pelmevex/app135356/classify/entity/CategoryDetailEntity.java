/*
 * A serializable category node holding an id, a name, a link flag and a list of child categories
 * of the same type, so categories nest to any depth.
 */
package com.pelmevex.app135356.classify.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A classify category: its id, name, whether it is a link (allow_link 2) and its child categories.
 */
public class CategoryDetailEntity implements Serializable {
    private String id;
    private String name;
    /**
     * An int, not a boolean; the class comment gives 2 as the link value.
     */
    private int allow_link;
    /**
     * Same type as the parent, and Serializable, so a whole subtree serializes with its root.
     */
    private ArrayList<CategoryDetailEntity> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAllow_link() {
        return allow_link;
    }

    public void setAllow_link(int allow_link) {
        this.allow_link = allow_link;
    }

    /**
     * Returns the list itself, which may be null when no children were set.
     */
    public ArrayList<CategoryDetailEntity> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<CategoryDetailEntity> children) {
        this.children = children;
    }
}
