/*
 * Lazy-loading fragment for home scroll support. Subclasses provide data setup, content refresh
 * and listeners, and the instance is retained across activity recreation.
 */
package com.pelmevex.app135356.base;

import android.os.Bundle;

import support.core.app.home.HomeScrollSupport;

public abstract class BaseScrollHomeFragment extends BaseLazyFragment implements HomeScrollSupport.HomeScrollable {
    @Override
    public abstract void initData();

    public abstract void refreshContent();

    @Override
    public abstract void setListeners();

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setRetainInstance(true);
    }
}
