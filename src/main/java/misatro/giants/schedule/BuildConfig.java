package misatro.giants.schedule;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "misatro.giants.schedule";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "V70";
  public static final int VERSION_CODE = 70;
}
