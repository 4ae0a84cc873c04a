package config;

/**
 * Whether young mode is on in this run of the app.
 */
public class YoungModeState {
    public static boolean isOpen;
}
