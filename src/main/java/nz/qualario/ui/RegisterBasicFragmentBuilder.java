/*
 * Carries optional registration values, namely newCardNumber, cardNumber and email, in a Bundle
 * for a RegisterBasicFragment. Because no argument is required, injectArguments accepts a missing
 * bundle and calls each setter only when its key is present. The chained setters and build can be
 * called in any order before build.
 */
package nz.qualario.ui;

import android.os.Bundle;

public final class RegisterBasicFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public RegisterBasicFragmentBuilder() {
  }

  public static final void injectArguments(RegisterBasicFragment target) {
    Bundle args = target.getArguments();
    // With no arguments at all every check is false, and the fragment keeps whatever values its
    // fields already hold instead of throwing.
    if (args != null && args.containsKey("newCardNumber")) {
      java.lang.String param = args.getString("newCardNumber");
      target.setNewCardNumber(param);
    }
    if (args != null && args.containsKey("cardNumber")) {
      java.lang.String param = args.getString("cardNumber");
      target.setCardNumber(param);
    }
    if (args != null && args.containsKey("email")) {
      java.lang.String param = args.getString("email");
      target.setEmail(param);
    }
  }

  public RegisterBasicFragment build() {
    RegisterBasicFragment fragment = new RegisterBasicFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends RegisterBasicFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Putting null stores the key, so injectArguments later calls setNewCardNumber(null) rather than
   * skipping it.
   */
  public RegisterBasicFragmentBuilder newCardNumber(String newCardNumber) {
    mArguments.putString("newCardNumber", newCardNumber);
    return this;
  }

  public RegisterBasicFragmentBuilder cardNumber(String cardNumber) {
    mArguments.putString("cardNumber", cardNumber);
    return this;
  }

  public RegisterBasicFragmentBuilder email(String email) {
    mArguments.putString("email", email);
    return this;
  }
}
