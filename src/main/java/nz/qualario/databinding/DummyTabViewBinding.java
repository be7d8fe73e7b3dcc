/*
 * Wraps the dummy tab layout's root view without looking up any children, so bind accepts any
 * non-null view of any type.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nz.qualario.R;

public final class DummyTabViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DummyTabViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. When attaching is asked for, it happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dummy_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyTabViewBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null at run time, so this check fails early with the argument name
    // instead of building a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DummyTabViewBinding(rootView);
  }
}
