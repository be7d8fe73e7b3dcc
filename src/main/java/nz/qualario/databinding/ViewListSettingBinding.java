/*
 * Wraps the list setting layout, whose root is a SettingListView with no bound children. Both
 * inflate forms build R.layout.view_list_setting and pass it to bind, which checks for null and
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
import nz.qualario.view.SettingListView;

public final class ViewListSettingBinding implements ViewBinding {
  @NonNull
  private final SettingListView rootView;

  private ViewListSettingBinding(@NonNull SettingListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SettingListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach and uses parent only for layout params, so attachToParent
   * set to true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ViewListSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_list_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListSettingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is any type other than SettingListView, this cast throws ClassCastException.
    return new ViewListSettingBinding((SettingListView) rootView);
  }
}
