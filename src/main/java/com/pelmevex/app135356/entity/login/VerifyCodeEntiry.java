package com.pelmevex.app135356.entity.login;

import com.pelmevex.app135356.entity.BaseResultEntity;

/** Whether the site asks for a picture verify code before it sends an SMS code. */
public class VerifyCodeEntiry extends BaseResultEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private int open;

        public DataEntity() {
        }

        public int getOpen() {
            return open;
        }

        public void setOpen(int open) {
            this.open = open;
        }
    }
}
