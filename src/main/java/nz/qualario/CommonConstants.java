/*
 * Collects fixed settings shared by the app: switches for analytics, crash reporting and logcat
 * output, barcode and map zoom sizes, contact and help addresses, an auth token key and image URL
 * templates. Constants extends this class to add server endpoints.
 */
package nz.qualario;

import android.util.Log;

public class CommonConstants {

	public static final boolean ANALYTICS_ENABLED = true;
	/**
	 * Log.INFO is the android.util.Log priority constant, so this holds a log priority level, not
	 * a count.
	 */
	public static final int CRASHLYTICS_LOG_LEVEL = Log.INFO;
	public static final boolean CRASHLYTICS_ENABLED = true;

	public static final Integer TWO_D_BARCODE_SIZE = 250;
	public static final Integer ONE_D_BARCODE_WIDTH = 2000;
	public static final Integer ONE_D_BARCODE_HEIGHT = 1;

	public static final String HAWK_PASSWORD = "HAWK_PASSWORD_PLACEHOLDER";

	public static final float DEFAULT_ZOOM = 14;
	public static final float CLUSTER_ZOOM = 2;

	public static final boolean LOGCAT_ENABLED = false;

	public static final String CONTACT_EMAIL = "team@app.example";
	public static final String CLIENT_ID = "CLIENT_ID_PLACEHOLDER";
	public static final String PRIVACY_POLICY_URL = "https://app.example/privacy-policy";
	public static final String TERMS_CONDITIONS_URL = "https://app.example/terms-and-conditions";
	public static final String ACCOUNT_DELETION_URL = "https://forms.example";
	public static final String RULES_OF_USE_URL = "https://support.app.example/hc/en-us/articles/115006563607-Universal-Offer-Fine-Print";
	public static final String REDEEM_HELP_URL = "https://support.app.example/hc/en-us/articles/115000623211";

	public static final String TOKEN_KEY = "sc_auth_token";
	/**
	 * The image templates contain brace-delimited tokens such as {id} and {width}, which callers
	 * must replace before requesting the URL. IMAGE_URL sizes the image by width and
	 * IMAGE_URL_HEIGHT sizes it by height.
	 */
	public static final String IMAGE_URL = "https://cdn.app.example/images/index/{id}?w={width}";
	public static final String IMAGE_URL_HEIGHT = "https://cdn.app.example/images/index/{id}?h={height}";
	public static final String MERCHANT_LOGO_URL = "https://cdn.app.example/images/merchantlogo/{id}?size={width}";
	public static final String USER_IMAGE_URL = "https://cdn.app.example/images/profile-picture/{id}?v={version}";
}
