/*
 * Packs rating-screen arguments into an Android Bundle and unpacks them into a RatingFragment.
 * notificationId and token are required through the constructor, while content, merchantId and
 * merchantName are optional chained setters. injectArguments is called on the fragment to read
 * them back. It throws IllegalStateException when the bundle is missing or lacks a required key,
 * and it calls a setter only for each optional key that is present.
 */
package nz.qualario.ui;

import android.os.Bundle;

public final class RatingFragmentBuilder {
    /**
     * Both build methods pass this same bundle to setArguments, so every optional setter must be
     * called before build.
     */
    private final Bundle mArguments = new Bundle();

    public RatingFragmentBuilder(String notificationId, String token) {
        mArguments.putString("notificationId", notificationId);
        mArguments.putString("token", token);
    }

    public static RatingFragment newRatingFragment(String notificationId, String token) {
        return new RatingFragmentBuilder(notificationId, token).build();
    }

    public RatingFragmentBuilder content(String content) {
        mArguments.putString("content", content);
        return this;
    }

    public RatingFragmentBuilder merchantId(String merchantId) {
        mArguments.putString("merchantId", merchantId);
        return this;
    }

    public RatingFragmentBuilder merchantName(String merchantName) {
        mArguments.putString("merchantName", merchantName);
        return this;
    }

    public static final void injectArguments(RatingFragment target) {
        Bundle args = target.getArguments();
        if (args == null) {
            // Reached when the fragment was created without setArguments, for example through its
            // constructor instead of this builder.
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (args != null && args.containsKey("merchantId")) {
            java.lang.String param = args.getString("merchantId");
            // merchantId is applied before the required keys are checked, so a bundle that later
            // fails on notificationId has already set the merchant id.
            target.setMerchantId(param);
        }
        // Only the key's presence is checked: a key stored with a null value passes and assigns
        // null.
        if (!args.containsKey("notificationId")) {
            throw new IllegalStateException("required argument notificationId is not set");
        }
        target.notificationId = args.getString("notificationId");
        if (args != null && args.containsKey("content")) {
            java.lang.String param = args.getString("content");
            target.setContent(param);
        }
        if (!args.containsKey("token")) {
            throw new IllegalStateException("required argument token is not set");
        }
        target.token = args.getString("token");
        if (args != null && args.containsKey("merchantName")) {
            java.lang.String param = args.getString("merchantName");
            target.setMerchantName(param);
        }
    }

    public RatingFragment build() {
        RatingFragment fragment = new RatingFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Lets a subclass instance receive the same arguments, and the generic return keeps the
     * caller's subclass type.
     */
    public <F extends RatingFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
