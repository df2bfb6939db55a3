/*
 * Exposes the app's custom JPush message permission name as a constant.
 */
package com.rentenia.zhshwallet;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.rentenia.zhshwallet.permission.JPUSH_MESSAGE";
  }
}
