/*
 * Holds the API base URL, read from HostConfig once at class load.
 */
package config;

public class ApiConfig {

    public static final String BASE_URL = HostConfig.getHost();
}
