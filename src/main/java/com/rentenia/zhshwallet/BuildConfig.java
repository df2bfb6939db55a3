package com.rentenia.zhshwallet;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rentenia.zhshwallet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "2.4";
}
