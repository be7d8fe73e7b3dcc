package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nz.qualario.R;

/**
 * A view binding for {@link androidx.percentlayout.widget.PercentFrameLayout} represented by the {@code list_item_image.xml} layout file.
 */
@SuppressWarnings("unused")
public final class ListItemImageBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    @NonNull
    private final PercentFrameLayout rootView;

    /**
     * The {@link ImageView} inside this {@link ListItemImageBinding}.
     */

    @NonNull
    public final ImageView imageView;

    private ListItemImageBinding(@NonNull PercentFrameLayout rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @NonNull
    @Override
    public PercentFrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the {@link ListItemImageBinding} represented by {@code list_item_image.xml}
     *
     * @param inflater the layout inflater to use when inflating the binding.
     */
    @NonNull
    public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the {@link ListItemImageBinding} represented by {@code list_item_image.xml}
     *
     * @param inflater the layout inflater to use when inflating the binding.
     * @param parent   optional parent view to be the parent of the generated hierarchy.
     */
    @NonNull
    public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_image, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the {@link ListItemImageBinding} represented by {@code list_item_image.xml}
     *
     * @param rootView view representing {@code list_item_image.xml}
     */
    @NonNull
    public static ListItemImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup. If no view has this ID, the break below leads to the
            // missing-view exception.
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) break missingId;

            // The root is cast after the lookup. A root that is not a PercentFrameLayout fails
            // with ClassCastException.
            return new ListItemImageBinding((PercentFrameLayout) rootView, imageView);
        }
        // Only reachable via break missingId, so id here is always the image view ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
