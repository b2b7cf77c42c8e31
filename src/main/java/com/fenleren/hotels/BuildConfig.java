package com.fenleren.hotels;

/**
 * Build constants, in the form the Android build generates them. This build is not the Qubit
 * production one.
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.fenleren.hotels";
  public static final boolean IS_QUBIT_PROD = false;
}
