/*
 * Optionally stores a new card number in a Bundle and attaches it to a LoginEmailFragment;
 * injectArguments hands the number back through setNewCardNumber.
 */
package nz.qualario.ui;

import android.os.Bundle;

public final class LoginEmailFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public LoginEmailFragmentBuilder newCardNumber(String newCardNumber) {
    mArguments.putString("newCardNumber", newCardNumber);
    return this;
  }

  /**
   * Unlike the image builders, this ignores a missing Bundle or a missing key without error, so
   * setNewCardNumber is called only when newCardNumber was set.
   */
  public static final void injectArguments(LoginEmailFragment target) {
    Bundle args = target.getArguments();
    if (args != null) {
      if (args.containsKey("newCardNumber")) {
        target.setNewCardNumber((String) args.getString("newCardNumber"));
      }
      return;
    }
  }

  public LoginEmailFragment build() {
    LoginEmailFragment loginEmailFragment = new LoginEmailFragment();
    loginEmailFragment.setArguments(mArguments);
    return loginEmailFragment;
  }

  public <F extends LoginEmailFragment> F build(F loginEmailFragment) {
    loginEmailFragment.setArguments(mArguments);
    return loginEmailFragment;
  }
}
