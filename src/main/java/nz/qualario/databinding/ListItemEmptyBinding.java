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

import nz.qualario.R;

/**
 * A view binding for {@link android.widget.FrameLayout} represented by the {@code list_item_empty.xml} layout file.
 */
@SuppressWarnings("unused")
public final class ListItemEmptyBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The {@link CardView} inside this {@link ListItemEmptyBinding}.
     */

    @NonNull
    public final CardView emptyViewContainer;

    /**
     * The {@link ImageView} inside this {@link ListItemEmptyBinding}.
     */

    @NonNull
    public final ImageView emptyViewImage;

    /**
     * The {@link TextView} inside this {@link ListItemEmptyBinding}.
     */

    @NonNull
    public final TextView emptyViewText;

    private ListItemEmptyBinding(@NonNull FrameLayout rootView,
                                 @NonNull CardView emptyViewContainer,
                                 @NonNull ImageView emptyViewImage,
                                 @NonNull TextView emptyViewText) {
        this.rootView = rootView;
        this.emptyViewContainer = emptyViewContainer;
        this.emptyViewImage = emptyViewImage;
        this.emptyViewText = emptyViewText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the {@link ListItemEmptyBinding} represented by {@code list_item_empty.xml}
     *
     * @param inflater the layout inflater to use when inflating the binding.
     */
    @NonNull
    public static ListItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the {@link ListItemEmptyBinding} represented by {@code list_item_empty.xml}
     *
     * @param inflater the layout inflater to use when inflating the binding.
     * @param parent   optional parent view to be the parent of the generated hierarchy.
     */
    @NonNull
    public static ListItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_empty, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the {@link ListItemEmptyBinding} represented by {@code list_item_empty.xml}
     *
     * @param rootView view representing {@code list_item_empty.xml}
     */
    @NonNull
    public static ListItemEmptyBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break names the view that was not found. Lookups stop
        // at the first miss in this order.
        missingId: {
            id = R.id.empty_view_container;
            // This is a CardView child of the FrameLayout root, not the root itself.
            CardView emptyViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewContainer == null) break missingId;

            id = R.id.empty_view_image;
            ImageView emptyViewImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewImage == null) break missingId;

            id = R.id.empty_view_text;
            TextView emptyViewText = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewText == null) break missingId;

            // Reached only when all three children were found. A root that is not a FrameLayout
            // fails here with ClassCastException.
            return new ListItemEmptyBinding((FrameLayout) rootView, emptyViewContainer, emptyViewImage,
                    emptyViewText);
        }
        // Only reachable via break missingId. The message gives the resource name of the missing
        // ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
