/*
 * Holds the API host, read once from HostConfig when this class is first loaded.
 */
package com.pelmevex.app135356.base.retrofit;

import config.HostConfig;

public class HostManager {
    public static final String HOST = HostConfig.getHost();
}
