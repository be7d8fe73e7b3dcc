/*
 * Binds a merchant suggestion row whose whole layout is a single TextView, so no child lookup is
 * needed and the root serves as both getRoot and text1.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nz.qualario.R;

public final class ListItemMerchantSuggestionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private ListItemMerchantSuggestionBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMerchantSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMerchantSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_merchant_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMerchantSuggestionBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime and casting null succeeds, so without this check a
    // null root would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView; text1 and rootView are the
    // same object.
    TextView text1 = (TextView) rootView;

    return new ListItemMerchantSuggestionBinding((TextView) rootView, text1);
  }
}
