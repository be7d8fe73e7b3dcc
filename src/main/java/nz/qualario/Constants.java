/*
 * Adds the API, member site, analytics property and CDN image base addresses on top of
 * CommonConstants, so code reading Constants sees both sets.
 */
package nz.qualario;

public class Constants extends CommonConstants {

	public static final String API_URL = "https://api.app.example/";
	public static final String MEMBER_URL = "https://member.app.example/";
	public static final String GOOGLE_ANALYTICS_PROPERTY_ID = "GA_PROPERTY_ID_PLACEHOLDER";
    public static final String CDN_URL = "https://cdn.app.example/images/";
}
