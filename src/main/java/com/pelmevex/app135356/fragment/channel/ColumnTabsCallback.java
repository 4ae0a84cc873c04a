package com.pelmevex.app135356.fragment.channel;

import androidx.fragment.app.Fragment;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import java.util.List;

import callback.ApiCallback;
import retrofit2.Call;

/**
 * The answer to a tabbed page's first request, whose ext carries the page's tabs: they go into the
 * page's list (one untitled tab when there are none), unless the page is gone by then.
 */
public abstract class ColumnTabsCallback extends ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>> {

    private final Fragment page;
    private final List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs;

    public ColumnTabsCallback(Fragment page, List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs) {
        this.page = page;
        this.tabs = tabs;
    }

    /** The tabs are in the page's list. */
    public abstract void onTabs();

    /** The request failed, with the answer's ret or the HTTP code. */
    public abstract void onFailed(int code);

    @Override
    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
        if (!page.isAdded()) {
            return;
        }
        ModuleDataEntity.DataEntity data = entity.getData();
        if (data != null && data.getExt() != null && data.getExt().getTabs() != null) {
            tabs.addAll(data.getExt().getTabs());
        }
        if (tabs.isEmpty()) {
            tabs.add(new ModuleDataEntity.DataEntity.ExtEntity.Tabs());
        }
        onTabs();
    }

    @Override
    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
        onFailed(ret);
    }

    @Override
    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
        onFailed(httpCode);
    }
}
