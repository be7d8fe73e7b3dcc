/*
 * Wraps the bottom shadow layout, a single View whose root is also exposed as shadowView. bind
 * checks for null and stores the same view in both fields, with no cast and no child lookup, so
 * any View type is accepted.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nz.qualario.R;

public final class ViewBottomShadowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * shadowView is the root itself, not a child, so getRoot and shadowView return the same object.
   */
  @NonNull
  public final View shadowView;

  private ViewBottomShadowBinding(@NonNull View rootView, @NonNull View shadowView) {
    this.rootView = rootView;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because the inflater is told not to attach
   * and the add happens here.
   */
  @NonNull
  public static ViewBottomShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomShadowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewBottomShadowBinding(rootView, rootView);
  }
}
