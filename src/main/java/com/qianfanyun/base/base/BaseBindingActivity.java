/*
 * Builds on the base screen. The content comes from the binding class named as the first type
 * argument, and the view model from the second, both found by reflection during onCreate.
 */
package com.qianfanyun.base.base;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.qianfanyun.base.base.kt.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A screen laid out by its view binding VB (the first type argument), with its view model VM. The
 * binding is inflated and set as the content before init runs.
 */
public abstract class BaseBindingActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity {

    public VB binding;
    public VM viewModel;

    @Override
    public void initExtraViews() {
        // Super goes first so the loading view exists, and setContentView then lays it over the
        // binding's root.
        super.initExtraViews();
        binding = inflateBinding();
        setContentView(binding.getRoot());
        // A ViewModelProvider scoped to this screen gives back the same instance across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(this.<VM>typeArgument(1));
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding() {
        try {
            Class<VB> type = typeArgument(0);
            // Generated bindings have a static inflate(LayoutInflater), so it is invoked with a
            // null target.
            return (VB) type.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate the binding of " + getClass().getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> Class<T> typeArgument(int index) {
        Class<?> type = getClass();
        // Walks up to the class that directly extends this one, since only its generic superclass
        // names VB and VM. Those arguments must be concrete classes for the cast to Class.
        while (type.getSuperclass() != BaseBindingActivity.class) {
            type = type.getSuperclass();
        }
        Type argument = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[index];
        return (Class<T>) argument;
    }
}
