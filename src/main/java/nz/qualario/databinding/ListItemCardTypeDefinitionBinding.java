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
 * A view binding for {@link android.widget.TextView} represented by the {@code list_item_card_type_definition.xml} layout file.
 */
@SuppressWarnings("unused")
public final class ListItemCardTypeDefinitionBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    @NonNull
    private final TextView rootView;

    /**
     * The {@link TextView} inside this {@link ListItemCardTypeDefinitionBinding}.
     */

    @NonNull
    public final TextView text;

    private ListItemCardTypeDefinitionBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Inflates the {@link ListItemCardTypeDefinitionBinding} represented by {@code list_item_card_type_definition.xml}
     *
     * @param inflater the layout inflater to use when inflating the binding.
     */
    @NonNull
    public static ListItemCardTypeDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the {@link ListItemCardTypeDefinitionBinding} represented by {@code list_item_card_type_definition.xml}
     *
     * @param inflater the layout inflater to use when inflating the binding.
     * @param parent   optional parent view to be the parent of the generated hierarchy.
     */
    @NonNull
    public static ListItemCardTypeDefinitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_card_type_definition, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the {@link ListItemCardTypeDefinitionBinding} represented by {@code list_item_card_type_definition.xml}
     *
     * @param rootView view representing {@code list_item_card_type_definition.xml}
     */
    @NonNull
    public static ListItemCardTypeDefinitionBinding bind(@NonNull View rootView) {
        // This check is needed because casting null succeeds in Java. No child lookup would
        // otherwise fail, so a null root would give a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The whole layout is one TextView, so text and rootView are the same object. A root of
        // any other type throws ClassCastException.
        TextView text = (TextView) rootView;

        return new ListItemCardTypeDefinitionBinding((TextView) rootView, text);
    }
}
