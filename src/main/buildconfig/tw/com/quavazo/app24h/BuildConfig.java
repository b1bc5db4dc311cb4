/**
 * Build constants of the app, as the Android Gradle plugin would generate them for a debug build.
 */
package tw.com.quavazo.app24h;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "tw.com.quavazo.app24h";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "4.16.19";
}
