/*
 * Binds a search history row: a LinearLayout root holding a required image view and a text view,
 * built through inflate or bind and rejected with an exception if either child is missing.
 */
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

public final class ListItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView removeBottom;

  @NonNull
  public final TextView text1;

  private ListItemSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView removeBottom, @NonNull TextView text1) {
    this.rootView = rootView;
    this.removeBottom = removeBottom;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the explicit addView decides attachment, so bind
    // receives the row itself.
    View root = inflater.inflate(R.layout.list_item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.remove_bottom;
      ImageView removeBottom = ViewBindings.findChildViewById(rootView, id);
      if (removeBottom == null) {
        break missingId;
      }

      // This child uses the platform id android.R.id.text1 rather than an app id, so the layout
      // must declare it as @android:id/text1.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both children are found.
      return new ListItemSearchHistoryBinding((LinearLayout) rootView, removeBottom, text1);
    }
    // For a missing text1 the name comes from the platform package, so the message ends in
    // android:id/text1 instead of an nz.qualario id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
