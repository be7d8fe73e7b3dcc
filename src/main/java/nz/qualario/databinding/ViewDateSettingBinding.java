/*
 * Wraps the date setting layout, whose root is a SettingDateView with no bound children. Both
 * inflate forms build R.layout.view_date_setting and go through bind, which checks for null and
 * casts.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nz.qualario.R;
import nz.qualario.view.SettingDateView;

public final class ViewDateSettingBinding implements ViewBinding {
  @NonNull
  private final SettingDateView rootView;

  private ViewDateSettingBinding(@NonNull SettingDateView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SettingDateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params and the add is done here, so attachToParent
   * set to true needs a non-null parent.
   */
  @NonNull
  public static ViewDateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_date_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDateSettingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout root is not a SettingDateView, this cast throws ClassCastException.
    return new ViewDateSettingBinding((SettingDateView) rootView);
  }
}
