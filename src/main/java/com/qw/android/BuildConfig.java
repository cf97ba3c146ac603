package com.qw.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.qw.android";
  public static final String BUILD_TYPE = "rls";
  public static final String FLAVOR = "wenyao-scdt";
  public static final int VERSION_CODE = 132;
  public static final String VERSION_NAME = "4.8.5";
}
