/*
 * Collects up to three optional strings in a Bundle through chained setters: a card number, an
 * email and a new card number. It then attaches the Bundle to a LoginPasswordFragment, and
 * injectArguments passes each key that is present to the matching setter and skips absent keys.
 */
package nz.qualario.ui;

import android.os.Bundle;

public final class LoginPasswordFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public LoginPasswordFragmentBuilder cardNumber(String cardNumber) {
    mArguments.putString("cardNumber", cardNumber);
    return this;
  }

  public LoginPasswordFragmentBuilder email(String email) {
    mArguments.putString("email", email);
    return this;
  }

  public LoginPasswordFragmentBuilder newCardNumber(String newCardNumber) {
    mArguments.putString("newCardNumber", newCardNumber);
    return this;
  }

  /**
   * A fragment without arguments is left untouched rather than rejected; the setters run
   * newCardNumber, then cardNumber, then email, whatever order the builder calls were made in.
   */
  public static final void injectArguments(LoginPasswordFragment target) {
    Bundle args = target.getArguments();
    if (args != null) {
      if (args.containsKey("newCardNumber")) {
        target.setNewCardNumber((String) args.getString("newCardNumber"));
      }
      if (args.containsKey("cardNumber")) {
        target.setCardNumber((String) args.getString("cardNumber"));
      }
      if (args.containsKey("email")) {
        target.setEmail((String) args.getString("email"));
      }
      return;
    }
  }

  public LoginPasswordFragment build() {
    LoginPasswordFragment loginPasswordFragment = new LoginPasswordFragment();
    loginPasswordFragment.setArguments(mArguments);
    return loginPasswordFragment;
  }

  public <F extends LoginPasswordFragment> F build(F loginPasswordFragment) {
    loginPasswordFragment.setArguments(mArguments);
    return loginPasswordFragment;
  }
}
