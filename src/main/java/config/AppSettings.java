/*
 * Returns the web root, which is the same base URL as HostConfig.getHost.
 */
package config;

public class AppSettings {

    public static String getWebRoot() {
        return HostConfig.getHost();
    }
}
