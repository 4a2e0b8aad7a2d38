package com.lantarix.yanyu.aligames;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lantarix.yanyu.aligames";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 735700;
  public static final String VERSION_NAME = "1.125.73570";
}
