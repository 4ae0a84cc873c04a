/*
 * The static nested DataEntity groups a list of PhotoBackData with a share_txt string. The outer
 * class has no members, and all_photos may be null.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;
import java.util.List;

public class PhotoBackEntity implements Serializable {
    public static class DataEntity implements Serializable {
        private List<PhotoBackData> all_photos;
        private String share_txt;

        public List<PhotoBackData> getAll_photos() {
            return all_photos;
        }

        public void setAll_photos(List<PhotoBackData> all_photos) {
            this.all_photos = all_photos;
        }

        public String getShare_txt() {
            return share_txt;
        }

        public void setShare_txt(String share_txt) {
            this.share_txt = share_txt;
        }
    }
}
