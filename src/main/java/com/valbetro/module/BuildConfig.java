package com.valbetro.module;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "zone.cloudboda";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "F500_BODA";
  public static final int VERSION_CODE = 740319;
  public static final String VERSION_NAME = "74.3.19";
  public static final int MIN_SDK_VERSION = 24;

  public static final int SITE_ID = 500;
  public static final int SPEC_VERSION = 74;
  public static final int REV_VERSION = 3;
  public static final int UPDATE_TYPE = 1;
}
