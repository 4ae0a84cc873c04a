package location;

/**
 * Another entry to the app's location lookup.
 */
public class LocationProvider {

    public static LocationHelper getInstance() {
        return LocationHelper.getInstance();
    }
}
