package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nz.qualario.R;

/**
 * A view binding for {@link android.widget.LinearLayout} represented by the {@code list_item_card.xml} layout file.
 */
@SuppressWarnings("unused")
public final class ListItemCardBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The {@link TextView} inside this {@link ListItemCardBinding}.
     */

    @NonNull
    public final TextView cardNameText;

    /**
     * The {@link TextView} inside this {@link ListItemCardBinding}.
     */

    @NonNull
    public final TextView cardNumberText;

    /**
     * The {@link ImageView} inside this {@link ListItemCardBinding}.
     */

    @NonNull
    public final ImageView qrImage;

    private ListItemCardBinding(@NonNull LinearLayout rootView,
                                @NonNull TextView cardNameText,
                                @NonNull TextView cardNumberText,
                                @NonNull ImageView qrImage) {
        this.rootView = rootView;
        this.cardNameText = cardNameText;
        this.cardNumberText = cardNumberText;
        this.qrImage = qrImage;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the {@link ListItemCardBinding} represented by {@code list_item_card.xml}
     *
     * @param inflater the layout inflater to use when inflating the binding.
     */
    @NonNull
    public static ListItemCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the {@link ListItemCardBinding} represented by {@code list_item_card.xml}
     *
     * @param inflater the layout inflater to use when inflating the binding.
     * @param parent   optional parent view to be the parent of the generated hierarchy.
     */
    @NonNull
    public static ListItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_card, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the {@link ListItemCardBinding} represented by {@code list_item_card.xml}
     *
     * @param rootView view representing {@code list_item_card.xml}
     */
    @NonNull
    public static ListItemCardBinding bind(@NonNull View rootView) {
        int id;
        // Each ID is stored in id before its lookup, so a break reports the view that was missing.
        // The checks run in this order and stop at the first miss.
        missingId: {
            id = R.id.card_name_text;
            TextView cardNameText = ViewBindings.findChildViewById(rootView, id);
            if (cardNameText == null) break missingId;

            id = R.id.card_number_text;
            TextView cardNumberText = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberText == null) break missingId;

            id = R.id.qr_image;
            ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
            if (qrImage == null) break missingId;

            // The root is cast only after all three children were found. A root that is not a
            // LinearLayout then fails with ClassCastException.
            return new ListItemCardBinding((LinearLayout) rootView, cardNameText, cardNumberText,
                    qrImage);
        }
        // Only reached through break missingId. The message names the missing ID's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
