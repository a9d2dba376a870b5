package com.dradero.dragon;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dradero.dragon";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "armProd";
  public static final String FLAVOR_abi = "arm";
  public static final String FLAVOR_ver = "prod";
  public static final int VERSION_CODE = 3001;
  public static final String VERSION_NAME = "";
}
