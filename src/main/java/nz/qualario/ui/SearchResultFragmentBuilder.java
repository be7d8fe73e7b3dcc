/*
 * Packs a required Filter and an optional tab index into a Bundle for a SearchResultFragment.
 * injectArguments reads them back and throws IllegalStateException when the bundle or the filter
 * key is missing. It applies tabIndex through its setter only when that key was put.
 */
package nz.qualario.ui;

import android.os.Bundle;

import nz.qualario.model.Filter;

public final class SearchResultFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    public SearchResultFragmentBuilder(Filter filter) {
        // The filter is stored as a Serializable, so Filter must implement Serializable for this
        // call to compile.
        mArguments.putSerializable("filter", filter);
    }

    public static SearchResultFragment newSearchResultFragment(Filter filter) {
        return new SearchResultFragmentBuilder(filter).build();
    }

    public SearchResultFragmentBuilder tabIndex(Integer tabIndex) {
        // putInt takes an int, so a null tabIndex throws NullPointerException when it is unboxed
        // here.
        mArguments.putInt("tabIndex", tabIndex);
        return this;
    }

    public static final void injectArguments(SearchResultFragment target) {
        Bundle args = target.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (!args.containsKey("filter")) {
            throw new IllegalStateException("required argument filter is not set");
        }
        // The cast restores the Filter type that the constructor stored; a filter key that was put
        // with null assigns null here.
        target.filter = (nz.qualario.model.Filter) args.getSerializable("filter");
        if (args != null && args.containsKey("tabIndex")) {
            // getInt returns an int that is boxed back to Integer for setTabIndex.
            java.lang.Integer param = args.getInt("tabIndex");
            target.setTabIndex(param);
        }
    }

    public SearchResultFragment build() {
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    public <F extends SearchResultFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
