package com.pelmevex.app135356;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.pelmevex.app135356";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "demoflavor";
  public static final int VERSION_CODE = 12702;
  public static final String VERSION_NAME = "7.9.7";
}
