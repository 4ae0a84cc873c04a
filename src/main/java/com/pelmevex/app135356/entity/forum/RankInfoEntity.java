package com.pelmevex.app135356.entity.forum;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a ranking.
 */
public class RankInfoEntity implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** One ranked entry. */
    public static class ListBean implements Serializable {
    }
}
