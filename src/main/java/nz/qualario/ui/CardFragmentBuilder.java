/*
 * Carries a Card to a CardFragment: the builder puts it in a Bundle under "card" and sets that
 * Bundle as the fragment's arguments, and injectArguments reads it back into the fragment's card
 * field.
 */
package nz.qualario.ui;

import android.os.Bundle;

import nz.qualario.model.Card;

public final class CardFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public CardFragmentBuilder(Card card) {
    mArguments.putSerializable("card", card);
  }

  /**
   * Shortcut for a one-off builder; each call makes a new Bundle.
   */
  public static CardFragment newCardFragment(Card card) {
    return new CardFragmentBuilder(card).build();
  }

  /**
   * Injects the arguments into the specified fragment.
   */
  public static final void injectArguments(CardFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // A Bundle without the key throws; a key present but mapped to null passes and leaves card
    // null.
    if (!args.containsKey("card")) {
      throw new IllegalStateException("required argument card is not set");
    }
    fragment.card = (Card) args.getSerializable("card");
  }

  public CardFragment build() {
    CardFragment fragment = new CardFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Adds the arguments to the specified fragment.
   */
  public <F extends CardFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
