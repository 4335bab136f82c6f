package com.soltenia.drasanex.drasanex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.soltenia.drasanex.drasanex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Lens";
  public static final int VERSION_CODE = 800;
  public static final String VERSION_NAME = "22.6.8";
  public static final String CHANNEL = "";
}
