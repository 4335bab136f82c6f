package com.soltenia.drasanex.commons.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public class FGBuildConfig {
    /**
     * Generated values, where BUILD_TYPE reads debug while the commons BuildConfig reads release.
     */
    public static final String APPLICATION_ID = "com.drasanex.hulian";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 214;
    public static final String VERSION_NAME = "1.6.3";
    // Field from the project
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    // Field from the project
    public static final String FILE_KEY = "6de";
    // Field from the project
    public static final String MESSAGE = "I am the base apk";
    // Field from the project
    public static final String PLATFORM = "all";
    // Field from the project
    public static final String TINKER_ID = "3c925fb";
}
