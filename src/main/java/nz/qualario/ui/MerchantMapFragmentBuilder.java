package nz.qualario.ui;

import android.os.Bundle;

import nz.qualario.model.Filter;

/**
 * Builder class for {@link MerchantMapFragment}.
 */
public final class MerchantMapFragmentBuilder {
    /**
     * One Bundle serves every fragment built by this builder, so two build calls hand the same
     * Bundle object to both fragments.
     */
    private final Bundle mArguments = new Bundle();

    public MerchantMapFragmentBuilder(Filter filter) {
        // The key "filter" must match the key read back in injectArguments.
        mArguments.putSerializable("filter", filter);
    }

    /**
     * Creates a new {@link MerchantMapFragment}, setting required arguments.
     */
    public static MerchantMapFragment newMerchantMapFragment(Filter filter) {
        return new MerchantMapFragmentBuilder(filter).build();
    }

    /**
     * @see #newMerchantMapFragment
     */
    public static final void injectArguments(MerchantMapFragment injectionTarget) {
        Bundle args = injectionTarget.getArguments();
        // Fails fast when the fragment was created without the builder, e.g. a plain new
        // MerchantMapFragment().
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }
        // This is a key check, not a null check. A filter stored as null passes and leaves the
        // field null.
        if (!args.containsKey("filter")) {
            throw new IllegalStateException("required argument filter is not set");
        }
        // Throws ClassCastException if something other than a Filter was stored under "filter".
        injectionTarget.filter = (Filter) args.getSerializable("filter");
    }

    /**
     * Instantiates a new fragment instance and setting arguments.
     */
    public MerchantMapFragment build() {
        MerchantMapFragment fragment = new MerchantMapFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Set the arguments on the supplied fragment.
     *
     * @param fragment the fragment upon which to set the arguments
     */
    public <F extends MerchantMapFragment> F build(F fragment) {
        // Keeps the subclass type of the fragment passed in and returns that same instance.
        fragment.setArguments(mArguments);
        return fragment;
    }
}
