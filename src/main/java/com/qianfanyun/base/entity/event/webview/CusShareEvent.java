/*
 * Carries a list of CusShareEntity, given at construction.
 */
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.CusShareEntity;

import java.util.List;

public class CusShareEvent {
    /**
     * Holds the caller's list reference, so later edits to that list show through the getter.
     */
    private List<CusShareEntity> list;

    public CusShareEvent(List<CusShareEntity> list) {
        this.list = list;
    }

    public List<CusShareEntity> getList() {
        return list;
    }
}
