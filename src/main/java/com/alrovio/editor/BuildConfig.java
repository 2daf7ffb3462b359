package com.alrovio.editor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.alrovio.editor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "alrovio";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "1.8.1";
  public static final boolean PRO = false;
  public static final boolean FULL_VERSION = true;
}
