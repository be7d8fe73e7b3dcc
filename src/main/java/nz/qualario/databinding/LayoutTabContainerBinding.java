/*
 * Wraps the tab container layout, whose root is a TouchDelegateFrameLayout and which exposes no
 * child views, so bind only checks and casts the root. Inflation goes through the same inflate,
 * optional attach, then bind path as the other layouts.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nz.qualario.R;
import nz.qualario.view.TouchDelegateFrameLayout;

public final class LayoutTabContainerBinding implements ViewBinding {
  @NonNull
  private final TouchDelegateFrameLayout rootView;

  private LayoutTabContainerBinding(@NonNull TouchDelegateFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TouchDelegateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params without attaching it;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_tab_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if rootView is any other view type.
    return new LayoutTabContainerBinding((TouchDelegateFrameLayout) rootView);
  }
}
