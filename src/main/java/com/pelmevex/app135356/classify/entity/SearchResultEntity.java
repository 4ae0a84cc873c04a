/*
 * A response wrapper whose data is a serializable DataBean: the overall int total and a list of
 * SearchCategoriesEntity, each of which has its own total. Nothing here checks that the
 * per-category totals add up to the overall one, and the list is stored without copying.
 */
package com.pelmevex.app135356.classify.entity;

import com.qianfanyun.base.entity.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * The categories with items matching a search, and the number of matches in all.
 */
public class SearchResultEntity extends BaseEntity<SearchResultEntity.DataBean> {

    public static class DataBean implements Serializable {
        private int total;
        private List<SearchCategoriesEntity> categories;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<SearchCategoriesEntity> getCategories() {
            return categories;
        }

        public void setCategories(List<SearchCategoriesEntity> categories) {
            this.categories = categories;
        }
    }
}
