package com.soltenia.drasanex.commons;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG_DEBUG = false;
  public static final String API_HOST = "api.demo.example";
  public static final String HOST_VIDEO_CHAT = "live.demo.example";
  public static final String HOST_TEMP_VIDEO_CHAT = "live.demo.example";
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.soltenia.drasanex.commons";
}
