package config;

public class ServerConfig {

    /** The site's address, ending with "/": the pages under store-view/ are served from it. */
    public static String getServerUrl() {
        return HostConfig.getHost();
    }
}
