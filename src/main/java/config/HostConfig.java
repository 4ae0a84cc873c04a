package config;

import com.pelmevex.app135356.R;

public class HostConfig {

    /**
     * The API base URL: the system property "app.base.url" when set, otherwise R.string.base_url.
     * It always ends with "/".
     */
    public static String getHost() {
        String host = System.getProperty("app.base.url");
        if (host == null || host.isEmpty()) {
            host = AppConfig.getContext().getString(R.string.base_url);
        }
        return host.endsWith("/") ? host : host + "/";
    }
}
