/*
 * Passes the EmailSetting a SubSettingsFragment needs through its argument Bundle. The builder
 * stores the setting under the key "parentSetting", and build attaches the Bundle to a fragment.
 * Later, injectArguments reads the setting back from the same key into the fragment's
 * parentSetting field.
 */
package nz.qualario.ui;

import android.os.Bundle;

import nz.qualario.model.EmailSetting;

public final class SubSettingsFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public SubSettingsFragmentBuilder(EmailSetting parentSetting) {
    mArguments.putSerializable("parentSetting", parentSetting);
  }

  /**
   * Shortcut that makes a builder and a new fragment in one step.
   */
  public static SubSettingsFragment newSubSettingsFragment(EmailSetting parentSetting) {
    return new SubSettingsFragmentBuilder(parentSetting)
    .build();
  }

  /**
   * Fails when the fragment has no arguments or lacks the key. A key stored with a null setting is
   * still present, so it passes the check and sets parentSetting to null.
   */
  public static final void injectArguments(SubSettingsFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("parentSetting")) {
      throw new IllegalStateException("required argument parentSetting is not set");
    }
    fragment.parentSetting = (EmailSetting) args.getSerializable("parentSetting");
  }

  public SubSettingsFragment build() {
    SubSettingsFragment fragment = new SubSettingsFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches the arguments to a fragment the caller made, such as a subclass, and returns it with
   * its own type.
   */
  public <F extends SubSettingsFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
