/*
 * Holds the custom push-message permission name as a compile-time string constant.
 */
package com.ixsario.amaster;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.ixsario.amaster.permission.JPUSH_MESSAGE";
  }
}
