/*
 * Holds string key constants, each built by putting one shared version prefix in front of a fixed
 * name.
 */
package nz.qualario;

public class CacheKeys {
    /**
     * Changing this prefix changes every key at once. For example, USER goes from "v4_user" to
     * "v5_user", so values stored under the old keys are no longer found by these names.
     */
    private static final String VERSION = "v4_";

    public static final String USER = VERSION + "user";
    public static final String CARD = VERSION + "card";
    public static final String AVATAR_CACHE_BUSTER = VERSION + "avatar_cache_buster";
    public static final String PREMIUM_SUBSCRIBED = VERSION + "premium_subscribed";
    public static final String NEARBY_MERCHANT = VERSION + "nearby_merchant";
    public static final String ALL_MERCHANT = VERSION + "all_merchant";
    public static final String MY_MERCHANT = VERSION + "my_merchant";
    public static final String TRANSACTION = VERSION + "transaction";
    public static final String REGION = VERSION + "region";
    public static final String CATEGORY = VERSION + "category";
    public static final String NEARBY_OFFER = VERSION + "nearby_offer";
    public static final String FEATURED_OFFER = VERSION + "featured_offer";
    public static final String MY_OFFER = VERSION + "my_offer";
    public static final String SEARCH_HISTORY = VERSION + "search_history";
    public static final String LOCATION_PERMISSION_REQUESTED = VERSION + "location_permission_requested";
}
