/*
 * Base for home-screen fragments driven by a Module configuration. When the activity is created,
 * it retains the instance, paints the top bar from the module's colours, and applies module
 * styling except in the home and channel fragments. It then hands the module to bindModule.
 * recycleGdtViews detaches ad view groups held by GDT ad adapters from their parents and drops the
 * adapter's reference to them.
 */
package com.pelmevex.app135356.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.pelmevex.app135356.fragment.HomeFragment;
import com.pelmevex.app135356.fragment.channel.ChannelFragment;
import com.qianfan.module.adapter.gdt.InfoFlowGdtAdapter;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import support.core.app.ui.module.ModuleStyleHelper;
import support.widget.kit.view.ViewGroupUtils;

import java.util.ArrayList;

public abstract class BaseHomeFragment extends BaseLazyFragment {
    public Module module;

    /**
     * Empty entries are skipped. Two or more colours give a left-to-right gradient, exactly one
     * gives a solid colour, and none gives the configured main colour. Example: {"#FF0000", "",
     * "#0000FF"} keeps two colours and yields a gradient. Nothing changes when module is null, and
     * an unparsable entry makes Color.parseColor throw.
     */
    private void applyBarColor() {
        if (this.module != null) {
            String[] bar_color = this.module.getBar_color();
            ArrayList arrayList = new ArrayList();
            if (bar_color != null && bar_color.length > 0) {
                for (int i = 0; i < bar_color.length; i++) {
                    if (!TextUtils.isEmpty(bar_color[i])) {
                        arrayList.add(bar_color[i]);
                    }
                }
            }
            int size = arrayList.size();
            int[] colors = new int[size];
            for (int i = 0; i < arrayList.size(); i++) {
                colors[i] = Color.parseColor((String) arrayList.get(i));
            }
            if (size > 1) {
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                this.topView.setBackground(gradientDrawable);
                return;
            }
            if (size == 1) {
                ColorDrawable colorDrawable = new ColorDrawable(colors[0]);
                this.topView.setBackground(colorDrawable);
                return;
            }
            ColorDrawable colorDrawable2 = new ColorDrawable(ConfigHelper.getColorMainInt(this.context));
            this.topView.setBackground(colorDrawable2);
        }
    }

    public abstract void bindModule(Module module);

    @Override
    public abstract void initData();

    public abstract void refreshData();

    public void recycleGdtViews(BaseQfDelegateAdapter baseQfDelegateAdapter) {
        // Every adapter is checked. Only a GDT adapter whose ad view currently has a parent is
        // detached, and its reference is cleared only in that case.
        if (baseQfDelegateAdapter != null && baseQfDelegateAdapter.getAdapters() != null) {
            for (int i = 0; i < baseQfDelegateAdapter.getAdapters().size(); i++) {
                if (baseQfDelegateAdapter.getAdapters().get(i) instanceof InfoFlowGdtAdapter) {
                    InfoFlowGdtAdapter infoFlowGdtAdapter = (InfoFlowGdtAdapter) baseQfDelegateAdapter.getAdapters().get(i);
                    if (infoFlowGdtAdapter != null && infoFlowGdtAdapter.getAdData() != null && infoFlowGdtAdapter.getAdData().getViewGroup() != null) {
                        ViewGroup viewGroup = infoFlowGdtAdapter.getAdData().getViewGroup();
                        if (viewGroup != null && ViewGroupUtils.hasParent(viewGroup)) {
                            ViewGroupUtils.removeFromParent(viewGroup);
                            infoFlowGdtAdapter.getAdData().setViewGroup(null);
                        }
                    }
                }
            }
        }
    }

    public Module getModule() {
        return this.module;
    }

    /**
     * Must be set before onActivityCreated for the bar colour, styling and bindModule to see it.
     */
    public void setModule(Module module) {
        this.module = module;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Retaining keeps this instance, and with it the module, across activity recreation.
        setRetainInstance(true);
        applyBarColor();
        if (!(this instanceof HomeFragment) && !(this instanceof ChannelFragment)) {
            ModuleStyleHelper.applyModule(this.module, null, this.pageView);
        }
        // bindModule receives the module even when it is null, so subclasses must handle that
        // case.
        bindModule(this.module);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public abstract void setListeners();
}
