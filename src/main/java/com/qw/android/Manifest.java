/*
 * Declares the JPush message permission name as a string constant.
 */
package com.qw.android;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.qw.android.permission.JPUSH_MESSAGE";
  }
}
