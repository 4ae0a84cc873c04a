/*
 * Supplies one shared IMapServiceProvider. Its getLocation answers at once from the newest last
 * known location among the enabled providers and never requests a fresh fix. A missing permission
 * or no stored location goes to locationError. Otherwise a LocationResultEntity holding latitude
 * and longitude goes to locationSuccess.
 */
package mapservice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.qianfanyun.base.entity.LocationResultEntity;
import com.qianfanyun.base.map.IMapServiceProvider;
import com.qianfanyun.base.map.LocationListener;

/** The map service: the device's last known location from its location providers. */
public class MapServiceFactory {

    private static final IMapServiceProvider PROVIDER = new IMapServiceProvider() {
        @SuppressLint("MissingPermission")
        @Override
        public void getLocation(Context context, LocationListener listener) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            try {
                // getProviders(true) lists only enabled providers, and among their stored fixes
                // the one with the latest time wins.
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            } catch (SecurityException e) {
                listener.locationError(e.getMessage());
                return;
            }
            // Reached both when no provider is enabled and when none has a stored fix.
            if (best == null) {
                listener.locationError("no location");
                return;
            }
            LocationResultEntity result = new LocationResultEntity();
            result.setLatitude(best.getLatitude());
            result.setLongitude(best.getLongitude());
            listener.locationSuccess(result);
        }
    };

    public static IMapServiceProvider getProvider() {
        return PROVIDER;
    }
}
