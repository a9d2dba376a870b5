package com.dradero.dragon;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  /**
   * Permission name string scoped to the application id, used for push message delivery.
   */
  public static final class permission {
    public static final String C2D_MESSAGE="com.dradero.dragon.permission.C2D_MESSAGE";
  }
}
