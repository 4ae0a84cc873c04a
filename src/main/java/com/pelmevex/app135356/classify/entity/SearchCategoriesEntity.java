package com.pelmevex.app135356.classify.entity;

import java.io.Serializable;

/**
 * A category with items matching a search: its id, name, the number of matches and whether it has child categories.
 */
public class SearchCategoriesEntity implements Serializable {
    private int id;
    private String name;
    private int total;
    private boolean hasChildren;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }
}
