/*
 * Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient), whose fixes come
 * from Baidu's location service: start() reports one fix to the registered listeners, from the
 * newest location Android's location providers know (a failed fix when there is none, or no
 * permission).
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        BDLocation fix = new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, BDLocation.TypeServerError);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                fix = new BDLocation(best.getLatitude(), best.getLongitude(), BDLocation.TypeGpsLocation);
            }
        } catch (SecurityException ignored) {
            // no permission: the failed fix
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
