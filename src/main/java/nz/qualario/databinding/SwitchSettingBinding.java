/*
 * Wraps the switch setting layout, whose root is itself a Switch, so bind makes no child lookup.
 * Both inflate forms build R.layout.switch_setting and go through bind, which checks for null and
 * casts.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nz.qualario.R;

public final class SwitchSettingBinding implements ViewBinding {
  @NonNull
  private final Switch rootView;

  /**
   * switchView and the root are the same Switch, so state set through one is seen through the
   * other.
   */
  @NonNull
  public final Switch switchView;

  private SwitchSettingBinding(@NonNull Switch rootView, @NonNull Switch switchView) {
    this.rootView = rootView;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public Switch getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchSettingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root is not a Switch, before the constructor
    // runs.
    Switch switchView = (Switch) rootView;

    return new SwitchSettingBinding((Switch) rootView, switchView);
  }
}
