/*
 * Binds the tab view layout, a FrameLayout root holding a TintableImageView and an
 * AutofitTextView. Both children use framework ids from android.R rather than ids from this app's
 * R class. inflate builds R.layout.tab_view and passes the root to bind, which finds both children
 * or throws naming the first one that is absent.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

import nz.qualario.R;
import nz.qualario.view.TintableImageView;

public final class TabViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TintableImageView icon;

  @NonNull
  public final AutofitTextView text1;

  private TabViewBinding(@NonNull FrameLayout rootView, @NonNull TintableImageView icon,
      @NonNull AutofitTextView text1) {
    this.rootView = rootView;
    this.icon = icon;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater fit the root's layout params to it; the adding is done here,
   * so attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // getResourceName returns names in package:type/entry form, and these ids belong to the
      // framework, so a missing icon gives "Missing required view with ID: android:id/icon" rather
      // than a name under this app's package.
      id = android.R.id.icon;
      TintableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.text1;
      AutofitTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new TabViewBinding((FrameLayout) rootView, icon, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
