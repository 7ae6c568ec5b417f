/*
 * Holds the app's custom permission name as a compile-time String constant.
 */
package com.beldator.app;

public final class Manifest {
  
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.beldator.app.permission.JPUSH_MESSAGE";
  }
}
