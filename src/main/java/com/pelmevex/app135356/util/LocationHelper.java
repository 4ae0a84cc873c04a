package com.pelmevex.app135356.util;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.pelmevex.app135356.entity.BaiduEntity;

/**
 * Asks a Baidu location client for one fix and hands it on as a BaiduEntity.
 */
public class LocationHelper {

    public interface LocationCallback {
        void response(BaiduEntity location);
    }

    /** One fix per call: the listener leaves the client once it has answered. */
    public void startLocation(final LocationClient client, final LocationCallback callback) {
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                client.unRegisterLocationListener(this);
                BaiduEntity entity = new BaiduEntity();
                entity.setLatitude(location.getLatitude());
                entity.setLongitude(location.getLongitude());
                entity.setErrorCode(location.getLocType());
                callback.response(entity);
            }
        });
        client.start();
    }
}
