package nz.qualario;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "nz.qualario";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1402281515;

  public static final String VERSION_NAME = "4.10";

  public static final String BUILD_TIME = "2024-02-28T02:15Z";

  public static final String PROXY_HOST = null;

  public static final Integer PROXY_PORT = null;

  public static final String GIT_SHA = "b89757c";
}
