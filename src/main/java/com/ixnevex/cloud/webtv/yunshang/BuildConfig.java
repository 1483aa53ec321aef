package com.ixnevex.cloud.webtv.yunshang;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixnevex.cloud.webtv.qingchengyan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qingchengyan";
  public static final int VERSION_CODE = 91;
  public static final String VERSION_NAME = "5.2.1";
}
