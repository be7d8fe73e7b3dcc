package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import nz.qualario.R;

/**
 * A view binding for {@link androidx.cardview.widget.CardView} represented by the {@code list_item_about.xml} layout file.
 */
@SuppressWarnings("unused")
public final class ListItemAboutBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    @NonNull
    private final CardView rootView;

    /**
     * The {@link TextView} inside this {@link ListItemAboutBinding}.
     */

    @NonNull
    public final TextView addressText;

    /**
     * The {@link CardView} inside this {@link ListItemAboutBinding}.
     */

    @NonNull
    public final CardView cardView;

    /**
     * The {@link TextView} inside this {@link ListItemAboutBinding}.
     */

    @NonNull
    public final TextView emailText;

    /**
     * The {@link TextView} inside this {@link ListItemAboutBinding}.
     */

    @NonNull
    public final TextView facebookText;

    /**
     * The {@link View} inside this {@link ListItemAboutBinding}.
     */

    @NonNull
    public final View mapDivider;

    /**
     * The {@link TextView} inside this {@link ListItemAboutBinding}.
     */

    @NonNull
    public final TextView mapHeaderText;

    /**
     * The {@link MapView} inside this {@link ListItemAboutBinding}.
     */

    @NonNull
    public final MapView mapView;

    /**
     * The {@link View} inside this {@link ListItemAboutBinding}.
     */

    @NonNull
    public final View openingHoursDivider;

    /**
     * The {@link TextView} inside this {@link ListItemAboutBinding}.
     */

    @NonNull
    public final TextView openingHoursHeaderText;

    /**
     * The {@link RecyclerView} inside this {@link ListItemAboutBinding}.
     */

    @NonNull
    public final RecyclerView openingHoursRecyclerView;

    /**
     * The {@link TextView} inside this {@link ListItemAboutBinding}.
     */

    @NonNull
    public final TextView phoneText;

    /**
     * The {@link TextView} inside this {@link ListItemAboutBinding}.
     */

    @NonNull
    public final TextView twitterText;

    /**
     * The {@link TextView} inside this {@link ListItemAboutBinding}.
     */

    @NonNull
    public final TextView websiteText;

    /**
     * Every view arrives already found and non-null. The constructor is private and only bind
     * calls it, so a binding never holds a partly resolved layout.
     */
    private ListItemAboutBinding(@NonNull CardView rootView,
                                 @NonNull TextView addressText, @NonNull CardView cardView,
                                 @NonNull TextView emailText,
                                 @NonNull TextView facebookText,
                                 @NonNull View mapDivider,
                                 @NonNull TextView mapHeaderText,
                                 @NonNull MapView mapView,
                                 @NonNull View openingHoursDivider,
                                 @NonNull TextView openingHoursHeaderText,
                                 @NonNull RecyclerView openingHoursRecyclerView,
                                 @NonNull TextView phoneText,
                                 @NonNull TextView twitterText,
                                 @NonNull TextView websiteText) {
        this.rootView = rootView;
        this.addressText = addressText;
        // This is the same object as rootView, because bind casts the root for both fields.
        this.cardView = cardView;
        this.emailText = emailText;
        this.facebookText = facebookText;
        this.mapDivider = mapDivider;
        this.mapHeaderText = mapHeaderText;
        this.mapView = mapView;
        this.openingHoursDivider = openingHoursDivider;
        this.openingHoursHeaderText = openingHoursHeaderText;
        this.openingHoursRecyclerView = openingHoursRecyclerView;
        this.phoneText = phoneText;
        this.twitterText = twitterText;
        this.websiteText = websiteText;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates the {@link ListItemAboutBinding} represented by {@code list_item_about.xml}
     *
     * @param inflater the layout inflater to use when inflating the binding.
     */
    @NonNull
    public static ListItemAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view gets no parent layout params and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the {@link ListItemAboutBinding} represented by {@code list_item_about.xml}
     *
     * @param inflater the layout inflater to use when inflating the binding.
     * @param parent   optional parent view to be the parent of the generated hierarchy.
     */
    @NonNull
    public static ListItemAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed to the inflater, which then returns the layout root itself. With
        // true it would return the parent, and bind would be run on the wrong view.
        View view = inflater.inflate(R.layout.list_item_about, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null despite @Nullable; otherwise
            // this throws NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the {@link ListItemAboutBinding} represented by {@code list_item_about.xml}
     *
     * @param rootView view representing {@code list_item_about.xml}
     */
    @NonNull
    public static ListItemAboutBinding bind(@NonNull View rootView) {
        // id always holds the ID of the latest lookup, so after a break it names the view that was
        // not found. Views are checked in this order, and only the first missing one is reported.
        int id;
        missingId: {
            id = R.id.address_text;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) break missingId;

            // The card is the root itself, cast rather than looked up. A root that is not a
            // CardView fails here with ClassCastException, not the missing-view error.
            CardView cardView = (CardView) rootView;

            id = R.id.email_text;
            TextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) break missingId;

            id = R.id.facebook_text;
            TextView facebookText = ViewBindings.findChildViewById(rootView, id);
            if (facebookText == null) break missingId;

            id = R.id.map_divider;
            View mapDivider = ViewBindings.findChildViewById(rootView, id);
            if (mapDivider == null) break missingId;

            id = R.id.map_header_text;
            TextView mapHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (mapHeaderText == null) break missingId;

            id = R.id.map_view;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) break missingId;

            id = R.id.opening_hours_divider;
            View openingHoursDivider = ViewBindings.findChildViewById(rootView, id);
            if (openingHoursDivider == null) break missingId;

            id = R.id.opening_hours_header_text;
            TextView openingHoursHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (openingHoursHeaderText == null) break missingId;

            id = R.id.opening_hours_recycler_view;
            RecyclerView openingHoursRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (openingHoursRecyclerView == null) break missingId;

            id = R.id.phone_text;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) break missingId;

            id = R.id.twitter_text;
            TextView twitterText = ViewBindings.findChildViewById(rootView, id);
            if (twitterText == null) break missingId;

            id = R.id.website_text;
            TextView websiteText = ViewBindings.findChildViewById(rootView, id);
            if (websiteText == null) break missingId;

            // Reached only when every lookup above returned a view.
            return new ListItemAboutBinding((CardView) rootView, addressText, cardView, emailText,
                    facebookText, mapDivider, mapHeaderText, mapView, openingHoursDivider,
                    openingHoursHeaderText, openingHoursRecyclerView, phoneText, twitterText,
                    websiteText);
        }
        // Reachable only through break missingId. The message carries the resource name of the
        // first ID that had no matching view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
