/*
 * Single shared entry point that forwards creating the adapter, adding module items and clearing
 * them to whichever delegate was installed last, adding no logic of its own.
 */
package com.qianfanyun.base.module;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

import delegate.DelegateAdapterHolder;

/**
 * Builds the adapter for the top modules of a forum board through the app's delegate.
 */
public class ForumPlateTopAdapterCreator {

    public static final ForumPlateTopAdapterCreator INSTANCE = new ForumPlateTopAdapterCreator();

    /**
     * Null until setDelegate runs; createAdapter, addData and cleanData all dereference it and
     * throw NullPointerException before then, and a later setDelegate replaces it for every
     * caller.
     */
    private ForumPlateTopDelegate delegate;

    /**
     * Private, so INSTANCE is the only instance.
     */
    private ForumPlateTopAdapterCreator() {
    }

    public void setDelegate(ForumPlateTopDelegate delegate) {
        this.delegate = delegate;
    }

    public DelegateAdapterHolder createAdapter(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager layoutManager) {
        return delegate.createAdapter(context, viewPool, layoutManager);
    }

    public void addData(RecyclerView.Adapter<?> adapter, List<ModuleItemEntity> entityList) {
        delegate.addData(adapter, entityList);
    }

    public void cleanData(RecyclerView.Adapter<?> adapter) {
        delegate.cleanData(adapter);
    }

    public interface ForumPlateTopDelegate {

        DelegateAdapterHolder createAdapter(Context activity, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager virtualLayoutManager);

        void addData(RecyclerView.Adapter<?> adapter, List<ModuleItemEntity> entityList);

        void cleanData(RecyclerView.Adapter<?> adapter);
    }
}
