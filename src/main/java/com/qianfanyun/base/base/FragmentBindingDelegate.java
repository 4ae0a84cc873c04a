package com.qianfanyun.base.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * A fragment's view binding, made by the given function on first read (after the view exists) and
 * kept while that view lives; a view created again gets a new binding.
 */
public class FragmentBindingDelegate<T> {

    private final Function0<T> create;
    private T binding;
    private View boundView;

    public FragmentBindingDelegate(Function0<T> create) {
        this.create = create;
    }

    public T getValue(Object thisRef, KProperty<?> property) {
        View view = ((Fragment) thisRef).getView();
        if (binding == null || view != boundView) {
            binding = create.invoke();
            boundView = view;
        }
        return binding;
    }
}
