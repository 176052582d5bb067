package valmeMex.valmeMex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "whitelabelNonfedramp";
  public static final String APPLICATION_ID = "com.appsheet.whitelabel.guid_a1e6dbf0_2482_4e51_988b_38353ff66081";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "15.9.1";
  public static final String W_APPLICATION_GUID = "a1e6dbf0-2482-4e51-988b-38353ff66081";
  public static final boolean W_IS_WHITELABEL = true;
  public static final String W_WLG = "appsheet-a1e6dbf0-2482-4e51-988b-38353ff66081";
  public static final int W_VERSION_NUMBER = 4;
  public static final String ENCODED_FIREBASE_API_KEY = "QUw3IHB7PhLsQRGskU0uJ5cpuX05IYW0KGHGzGBPsIxLAA76SnK7";
  public static final String FLAVOR_dim = "whitelabel";
  public static final String FLAVOR_compliance = "nonfedramp";
}
