package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nz.qualario.R;

/**
 * A view binding for {@link android.widget.TextView} represented by the {@code list_item_category.xml} layout file.
 */
@SuppressWarnings("unused")
public final class ListItemCategoryBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    @NonNull
    private final TextView rootView;

    /**
     * The {@link TextView} inside this {@link ListItemCategoryBinding}.
     */

    @NonNull
    public final TextView text;

    private ListItemCategoryBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Inflates the {@link ListItemCategoryBinding} represented by {@code list_item_category.xml}
     *
     * @param inflater the layout inflater to use when inflating the binding.
     */
    @NonNull
    public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the {@link ListItemCategoryBinding} represented by {@code list_item_category.xml}
     *
     * @param inflater the layout inflater to use when inflating the binding.
     * @param parent   optional parent view to be the parent of the generated hierarchy.
     */
    @NonNull
    public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_category, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the {@link ListItemCategoryBinding} represented by {@code list_item_category.xml}
     *
     * @param rootView view representing {@code list_item_category.xml}
     */
    @NonNull
    public static ListItemCategoryBinding bind(@NonNull View rootView) {
        // This explicit check is required because a cast of null succeeds. Without it, a binding
        // with null views could be returned.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout is a single TextView, so text is the root itself, not a looked-up child.
        TextView text = (TextView) rootView;

        return new ListItemCategoryBinding((TextView) rootView, text);
    }
}
