package com.pelmevex.app135356.activity.Pai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelmevex.app135356.activity.Chat.BaiduMapActivity;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.MapAddressResultData;

public final class MapAddressFetcher {

    private MapAddressFetcher() {
    }

    /**
     * Opens the map address screen at the given position. That screen only shows the position,
     * so no address reaches the listener.
     */
    public static void start(Context context, String cacheKey, String latitude, String longitude, boolean isShortLink,
            String selectAddressHeaderTitle, GetDataListener<MapAddressResultData> listener) {
        Intent intent = new Intent(context, BaiduMapActivity.class);
        intent.putExtra("cache_key", cacheKey);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("is_short_link", isShortLink);
        intent.putExtra("title", selectAddressHeaderTitle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the map address screen at the given position for the given source (its cache key).
     */
    public static void fetchAddress(Activity activity, String latitude, String longitude, String source,
            GetDataListener<MapAddressResultData> listener) {
        start(activity, source, latitude, longitude, false, "", listener);
    }

    /**
     * Opens the map address screen at the given position, with the address as its cache key.
     */
    public static void fetch(Context context, String latitude, String longitude, String address, boolean isShortLink,
            String selectAddressHeaderTitle, GetDataListener<MapAddressResultData> listener) {
        start(context, address, latitude, longitude, isShortLink, selectAddressHeaderTitle, listener);
    }

    public static void fetchAddress(Context context, String latitude, String longitude, String address, boolean isShortLink,
            String selectAddressHeaderTitle, GetDataListener<MapAddressResultData> listener) {
        fetch(context, latitude, longitude, address, isShortLink, selectAddressHeaderTitle, listener);
    }

    public static void showLocation(Context context, String latitude, String longitude, String address, boolean isShortLink,
            String selectAddressHeaderTitle, GetDataListener<MapAddressResultData> listener) {
        fetch(context, latitude, longitude, address, isShortLink, selectAddressHeaderTitle, listener);
    }
}
