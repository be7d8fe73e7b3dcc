/*
 * Wraps the search list header, a FrameLayout root with one TextView for the region name. Both
 * inflate overloads lead to bind, which finds that TextView and fails with the view's resource
 * name if it is absent.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nz.qualario.R;

public final class ListHeaderSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView regionNameText;

  private ListHeaderSearchBinding(@NonNull FrameLayout rootView,
      @NonNull TextView regionNameText) {
    this.rootView = rootView;
    this.regionNameText = regionNameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.list_header_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderSearchBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, breaking out of this block can only mean region_name_text was not
    // found.
    missingId: {
      id = R.id.region_name_text;
      TextView regionNameText = ViewBindings.findChildViewById(rootView, id);
      if (regionNameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ListHeaderSearchBinding((FrameLayout) rootView, regionNameText);
    }
    // The message ends in ":id/region_name_text" when this path is taken.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
