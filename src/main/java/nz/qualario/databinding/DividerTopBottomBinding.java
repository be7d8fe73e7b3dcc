/*
 * Binds a layout that is inflated straight into a caller's parent and has no child views to look
 * up.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nz.qualario.R;

public final class DividerTopBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DividerTopBottomBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerTopBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, hence the explicit check naming the
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.divider_top_bottom, parent);
    // The binding's root is the parent itself, not a view from the layout, because inflate with a
    // parent attaches the content into it.
    return bind(parent);
  }

  @NonNull
  public static DividerTopBottomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerTopBottomBinding(rootView);
  }
}
