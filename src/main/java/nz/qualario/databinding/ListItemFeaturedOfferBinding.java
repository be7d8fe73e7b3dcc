package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

import nz.qualario.R;

/**
 * A view binding for {@link androidx.cardview.widget.CardView} represented by the {@code list_item_featured_offer.xml} layout file.
 */
@SuppressWarnings("unused")
public final class ListItemFeaturedOfferBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    @NonNull
    private final CardView rootView;

    /**
     * The {@link CardView} inside this {@link ListItemFeaturedOfferBinding}.
     */

    @NonNull
    public final CardView cardView;

    /**
     * The {@link TextView} inside this {@link ListItemFeaturedOfferBinding}.
     */

    @NonNull
    public final TextView descriptionLeftText;

    /**
     * The {@link TextView} inside this {@link ListItemFeaturedOfferBinding}.
     */

    @NonNull
    public final TextView descriptionRightText;

    /**
     * The {@link FrameLayout} inside this {@link ListItemFeaturedOfferBinding}.
     */

    @NonNull
    public final FrameLayout discountContainer;

    /**
     * The {@link TextView} inside this {@link ListItemFeaturedOfferBinding}.
     */

    @NonNull
    public final TextView discountText;

    /**
     * The {@link TextView} inside this {@link ListItemFeaturedOfferBinding}.
     */

    @NonNull
    public final TextView offText;

    /**
     * The {@link ImageView} inside this {@link ListItemFeaturedOfferBinding}.
     */

    @NonNull
    public final ImageView offerImage;

    /**
     * The {@link AutofitTextView} inside this {@link ListItemFeaturedOfferBinding}.
     */

    @NonNull
    public final AutofitTextView titleLeftText;

    /**
     * The {@link TextView} inside this {@link ListItemFeaturedOfferBinding}.
     */

    @NonNull
    public final TextView titleRightText;

    /**
     * All views are non-null when passed here, because bind returns a binding only after every
     * lookup succeeded.
     */
    private ListItemFeaturedOfferBinding(@NonNull CardView rootView, @NonNull CardView cardView,
                                         @NonNull TextView descriptionLeftText,
                                         @NonNull TextView descriptionRightText,
                                         @NonNull FrameLayout discountContainer,
                                         @NonNull TextView discountText,
                                         @NonNull TextView offText,
                                         @NonNull ImageView offerImage,
                                         @NonNull AutofitTextView titleLeftText,
                                         @NonNull TextView titleRightText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.descriptionLeftText = descriptionLeftText;
        this.descriptionRightText = descriptionRightText;
        this.discountContainer = discountContainer;
        this.discountText = discountText;
        this.offText = offText;
        this.offerImage = offerImage;
        this.titleLeftText = titleLeftText;
        this.titleRightText = titleRightText;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates the {@link ListItemFeaturedOfferBinding} represented by {@code list_item_featured_offer.xml}
     *
     * @param inflater the layout inflater to use when inflating the binding.
     */
    @NonNull
    public static ListItemFeaturedOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the {@link ListItemFeaturedOfferBinding} represented by {@code list_item_featured_offer.xml}
     *
     * @param inflater the layout inflater to use when inflating the binding.
     * @param parent   optional parent view to be the parent of the generated hierarchy.
     */
    @NonNull
    public static ListItemFeaturedOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_featured_offer, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the {@link ListItemFeaturedOfferBinding} represented by {@code list_item_featured_offer.xml}
     *
     * @param rootView view representing {@code list_item_featured_offer.xml}
     */
    @NonNull
    public static ListItemFeaturedOfferBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before every lookup, so after a break it names the missing view. Only the
        // first miss in this order is reported.
        missingId: {
            // The cast runs before any lookup, so a root that is not a CardView fails at once with
            // ClassCastException. cardView and rootView are the same object.
            CardView cardView = (CardView) rootView;

            id = R.id.description_left_text;
            TextView descriptionLeftText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLeftText == null) break missingId;

            id = R.id.description_right_text;
            TextView descriptionRightText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionRightText == null) break missingId;

            id = R.id.discount_container;
            FrameLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
            if (discountContainer == null) break missingId;

            id = R.id.discount_text;
            TextView discountText = ViewBindings.findChildViewById(rootView, id);
            if (discountText == null) break missingId;

            id = R.id.off_text;
            TextView offText = ViewBindings.findChildViewById(rootView, id);
            if (offText == null) break missingId;

            id = R.id.offer_image;
            ImageView offerImage = ViewBindings.findChildViewById(rootView, id);
            if (offerImage == null) break missingId;

            id = R.id.title_left_text;
            // The view with this ID must really be an AutofitTextView. A plain TextView is found
            // but fails the cast with ClassCastException, not the missing-view error.
            AutofitTextView titleLeftText = ViewBindings.findChildViewById(rootView, id);
            if (titleLeftText == null) break missingId;

            id = R.id.title_right_text;
            TextView titleRightText = ViewBindings.findChildViewById(rootView, id);
            if (titleRightText == null) break missingId;

            // Reached only when all eight children were found.
            return new ListItemFeaturedOfferBinding((CardView) rootView, cardView,
                    descriptionLeftText, descriptionRightText, discountContainer, discountText, offText,
                    offerImage, titleLeftText, titleRightText);
        }
        // Only reachable through break missingId. The message carries the resource name of the ID
        // that had no view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
