package com.qianfanyun.base.map;

import android.content.Context;

public interface IMapServiceProvider {

    /** One location fix, reported to listener. */
    void getLocation(Context context, LocationListener listener);
}
