/*
 * Nests a contacts payload holding two lists, fixed and list, of detail entries that have no
 * fields of their own.
 */
package com.pelmevex.app135356.entity.chat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResultContactsEntity implements Serializable {
    public static class ContactsDataEntity implements Serializable {
        /**
         * Both lists start empty rather than null, but the setters store whatever is passed, null
         * included.
         */
        private List<ContactsDetailEntity> fixed = new ArrayList<>();
        private List<ContactsDetailEntity> list = new ArrayList<>();

        public List<ContactsDetailEntity> getFixed() {
            return fixed;
        }

        public void setFixed(List<ContactsDetailEntity> fixed) {
            this.fixed = fixed;
        }

        public List<ContactsDetailEntity> getList() {
            return list;
        }

        public void setList(List<ContactsDetailEntity> list) {
            this.list = list;
        }

        public static class ContactsDetailEntity implements Serializable {
        }
    }
}
