/*
 * Wraps a list of GroupsBean, each carrying only a name. The list is stored by reference and may
 * be null, so check it before iterating.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;
import java.util.List;

public class UserTagEntity implements Serializable {
    private List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    public static class GroupsBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
