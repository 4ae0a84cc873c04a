/*
 * Fragment form of the binding screen. onCreateView inflates VB through its static three-argument
 * inflate and gets VM from a fragment-scoped ViewModelProvider. It then wraps the binding's root,
 * with a LoadingView laid over it, in a new FrameLayout that becomes the fragment's view.
 */
package com.qianfanyun.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.qianfanyun.base.base.fragment.BaseFragment;
import com.qianfanyun.base.base.kt.BaseViewModel;
import com.qianfanyun.base.wedgit.LoadingView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A fragment laid out by its view binding VB (the first type argument), with its view model VM.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment {

    private VB binding;
    private VM viewModel;

    public VB getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        // No layout id, since the binding supplies the layout.
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            Class<VB> type = typeArgument(0);
            // attachToParent false keeps the root without a parent, so it can be added to the
            // frame below.
            binding = (VB) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate the binding of " + getClass().getName(), e);
        }
        viewModel = new ViewModelProvider(this).get(this.<VM>typeArgument(1));
        // rootView, mLoadingView and loadingView are inherited fields; the last two are set to the
        // same view.
        rootView = binding.getRoot();
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.addView(rootView);
        mLoadingView = new LoadingView(inflater.getContext());
        loadingView = mLoadingView;
        // Added after the root, so it draws on top of it.
        frame.addView(mLoadingView);
        return frame;
    }

    @SuppressWarnings("unchecked")
    private <T> Class<T> typeArgument(int index) {
        Class<?> type = getClass();
        // Same walk as the screen version: it stops at the direct subclass, whose generic
        // superclass must name concrete VB and VM classes.
        while (type.getSuperclass() != BaseBindingFragment.class) {
            type = type.getSuperclass();
        }
        Type argument = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[index];
        return (Class<T>) argument;
    }
}
