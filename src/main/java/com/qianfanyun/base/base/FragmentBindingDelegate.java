package com.qianfanyun.base.base;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * A fragment's view binding, made by the given function on first read (after the view exists) and
 * kept from then on.
 */
public class FragmentBindingDelegate<T> {

    private final Function0<T> create;
    private T binding;

    public FragmentBindingDelegate(Function0<T> create) {
        this.create = create;
    }

    public T getValue(Object thisRef, KProperty<?> property) {
        if (binding == null) {
            binding = create.invoke();
        }
        return binding;
    }
}
