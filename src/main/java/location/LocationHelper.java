/*
 * Finds one device location and converts coordinates between datums. getLocation takes the newest
 * last known fix among the GPS, network and passive providers. If that fix is no older than
 * MAX_AGE it is delivered at once; otherwise a single update is requested from the network or GPS
 * provider. deliver builds a LocationResultEntity, looking up an address on a new thread when
 * asked, and every failure goes to listener.locationError. convertLocationData works apart from
 * this and changes an entity's coordinates in place.
 */
package location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.qianfanyun.base.entity.LocationResultEntity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * One-shot location from the system's location providers. Coordinates come in WGS-84;
 * convertLocationData turns them into GCJ-02, the datum of the maps used in China.
 */
public class LocationHelper {

    private static final LocationHelper INSTANCE = new LocationHelper();
    /**
     * The order here does not decide which fix is used, because the newest fix among the three is
     * chosen.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER};
    private static final long MAX_AGE = 10 * 60 * 1000L;

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Same lookup, with no address.
     */
    public void getLocation(Context context, com.qianfanyun.base.map.LocationListener listener) {
        getLocation(context, listener, false);
    }

    /**
     * Answers with the newest location known to the system when it is at most ten minutes old,
     * otherwise with the next update from an enabled provider. With needAddress the address is
     * looked up as well, off the main thread, and the answer comes on the main thread.
     */
    public void getLocation(final Context context, final com.qianfanyun.base.map.LocationListener listener, final boolean needAddress) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without location permission the manager throws SecurityException, which is passed to the
        // listener as an error message.
        try {
            Location best = null;
            for (String provider : PROVIDERS) {
                Location location = manager.getLastKnownLocation(provider);
                // Example: a GPS fix with time 1000 and a network fix with time 1300 give the
                // network fix.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null && System.currentTimeMillis() - best.getTime() <= MAX_AGE) {
                deliver(context, listener, best, needAddress);
                return;
            }
            // Network is tried before GPS for the fresh update. Passive is never asked, and with
            // neither provider enabled a fixed error message is sent.
            String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                    : manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
            if (provider == null) {
                listener.locationError("定位服务未开启");
                return;
            }
            // With the main looper the callbacks run on the main thread, so the calling thread
            // needs no looper of its own.
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    deliver(context, listener, location, needAddress);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                    // A provider switched off while the update is awaited is reported as an error.
                    listener.locationError("定位服务已关闭");
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            listener.locationError("没有定位权限");
        }
    }

    /**
     * Answers on the calling thread; an address is looked up (a blocking network call) on a thread of its own, and
     * the answer comes back on the main thread.
     */
    private static void deliver(final Context context, final com.qianfanyun.base.map.LocationListener listener,
                                final Location location, boolean needAddress) {
        // Without an address the answer runs on the thread that called deliver. That is the
        // caller's thread for a cached fix and the main thread for a fresh update.
        if (!needAddress) {
            listener.locationSuccess(toEntity(context, location, false));
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final LocationResultEntity entity = toEntity(context, location, true);
            main.post(() -> listener.locationSuccess(entity));
        }).start();
    }

    private static LocationResultEntity toEntity(Context context, Location location, boolean needAddress) {
        LocationResultEntity entity = new LocationResultEntity();
        entity.setLatitude(location.getLatitude());
        entity.setLongitude(location.getLongitude());
        // With no Geocoder backend the entity carries coordinates only.
        if (needAddress && Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty() && list.get(0).getMaxAddressLineIndex() >= 0) {
                    entity.setAddress(list.get(0).getAddressLine(0));
                }
            } catch (IOException ignored) {
                // the address stays unset
            }
        }
        return entity;
    }

    /**
     * Converts the entity's coordinates from WGS-84 to GCJ-02 in place. Points outside China are
     * left as they are.
     */
    public void convertLocationData(LocationResultEntity entity) {
        double lat = entity.getLatitude();
        double lon = entity.getLongitude();
        // A box of longitude and latitude limits. For example, longitude 139.7 lies east of
        // 137.8347, so that point returns unchanged.
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return;
        }
        // a is the ellipsoid's semi-major axis in metres and ee its eccentricity squared.
        final double a = 6378245.0;
        final double ee = 0.00669342162296594323;
        // The offsets are computed relative to 105 E, 35 N and come out in metres, which the steps
        // below turn into degrees.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        // magic is 1 - ee·sin²(lat). The next lines use it for the meridian radius
        // a(1-ee)/magic^1.5 and the normal radius a/√magic.
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Metres become degrees when divided by radius·π/180. Longitude also scales by cos(lat),
        // since parallels get shorter away from the equator.
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        entity.setLatitude(lat + dLat);
        entity.setLongitude(lon + dLon);
    }

    /**
     * Northward offset in metres for x = lon - 105 and y = lat - 35: a polynomial plus sine terms
     * in x and y.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Eastward offset in metres for the same x and y, with its sine terms mostly in x.
     */
    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
