package io.github.galmelia.chilaxbooking;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "io.github.galmelia.spyfall";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "spyfall";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.0.4";
}
