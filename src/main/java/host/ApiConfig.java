/*
 * baseUrl is read from HostConfig once, when this class is first loaded.
 */
package host;

import config.HostConfig;

public class ApiConfig {

    public static final String baseUrl = HostConfig.getHost();
}
