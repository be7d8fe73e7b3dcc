package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nz.qualario.R;

/**
 * A view binding for {@link android.widget.FrameLayout} represented by the {@code list_item_map.xml} layout file.
 */
@SuppressWarnings("unused")
public final class ListItemMapBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The {@link FrameLayout} inside this {@link ListItemMapBinding}.
     */

    @NonNull
    public final FrameLayout mapFragmentContainer;

    private ListItemMapBinding(@NonNull FrameLayout rootView,
                               @NonNull FrameLayout mapFragmentContainer) {
        this.rootView = rootView;
        this.mapFragmentContainer = mapFragmentContainer;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the {@link ListItemMapBinding} represented by {@code list_item_map.xml}
     *
     * @param inflater the layout inflater to use when inflating the binding.
     */
    @NonNull
    public static ListItemMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the {@link ListItemMapBinding} represented by {@code list_item_map.xml}
     *
     * @param inflater the layout inflater to use when inflating the binding.
     * @param parent   optional parent view to be the parent of the generated hierarchy.
     */
    @NonNull
    public static ListItemMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_map, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the {@link ListItemMapBinding} represented by {@code list_item_map.xml}
     *
     * @param rootView view representing {@code list_item_map.xml}
     */
    @NonNull
    public static ListItemMapBinding bind(@NonNull View rootView) {
        // This explicit check is needed because casting null succeeds and nothing is looked up, so
        // a null root would otherwise give null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The container is the root itself, so mapFragmentContainer and rootView are the same
        // object. A non-FrameLayout root throws ClassCastException.
        FrameLayout mapFragmentContainer = (FrameLayout) rootView;

        return new ListItemMapBinding((FrameLayout) rootView, mapFragmentContainer);
    }
}
