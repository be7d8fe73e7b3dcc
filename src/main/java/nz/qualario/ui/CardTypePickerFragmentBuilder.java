/*
 * Passes a CardFormat and a card number to a CardTypePickerFragment through a Bundle under the
 * keys "cardFormat" and "cardNumber"; injectArguments copies both back into the fragment's fields
 * and throws if the arguments or either key are missing.
 */
package nz.qualario.ui;

import android.os.Bundle;

import nz.qualario.model.CardFormat;

public final class CardTypePickerFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public CardTypePickerFragmentBuilder(CardFormat cardFormat, String cardNumber) {
    mArguments.putSerializable("cardFormat", cardFormat);
    mArguments.putString("cardNumber", cardNumber);
  }

  public static CardTypePickerFragment newCardTypePickerFragment(CardFormat cardFormat,
      String cardNumber) {
    return new CardTypePickerFragmentBuilder(cardFormat, cardNumber).build();
  }

  /**
   * Injects the arguments into the specified fragment.
   */
  public static final void injectArguments(CardTypePickerFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("cardFormat")) {
      throw new IllegalStateException("required argument cardFormat is not set");
    }
    fragment.cardFormat = (CardFormat) args.getSerializable("cardFormat");
    // Checks run one after the other, so with both keys absent the cardFormat error is reported,
    // and with only cardNumber absent, cardFormat is already assigned when it throws.
    if (!args.containsKey("cardNumber")) {
      throw new IllegalStateException("required argument cardNumber is not set");
    }
    // Only key presence is checked, so a stored null number is accepted.
    fragment.cardNumber = args.getString("cardNumber");
  }

  public CardTypePickerFragment build() {
    CardTypePickerFragment fragment = new CardTypePickerFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Adds the arguments to the specified fragment.
   */
  public <F extends CardTypePickerFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
