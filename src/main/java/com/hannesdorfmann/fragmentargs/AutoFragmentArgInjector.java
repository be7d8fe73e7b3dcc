/*
 * Passes a fragment to the static injectArguments method of its matching Builder by comparing the
 * object's canonical class name with eleven fixed names. The first exact match casts the object,
 * calls that Builder and returns. Because matching uses the exact name, a subclass of a listed
 * fragment has a different canonical name and gets no injection.
 */
package com.hannesdorfmann.fragmentargs;

/**
 * The registry FragmentArgs.inject loads by this name: it hands each fragment to its Builder's
 * injectArguments, which fills the @Arg fields. A class not listed here is left untouched.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

  @Override
  public void inject(Object target) {
    // getCanonicalName returns null for anonymous or local classes. Each check calls equals on the
    // literal, so a null name matches nothing instead of throwing. A null target throws
    // NullPointerException on this line.
    String targetName = target.getClass().getCanonicalName();

    // The name check runs before the cast, so the cast only happens when the runtime class is
    // exactly CardFragment.
    if ("nz.qualario.ui.CardFragment".equals(targetName)) {
      nz.qualario.ui.CardFragmentBuilder.injectArguments((nz.qualario.ui.CardFragment) target);
      // Returning here stops after the first match. The eleven names are all distinct, so at most
      // one Builder runs per call.
      return;
    }

    if ("nz.qualario.ui.CardTypePickerFragment".equals(targetName)) {
      nz.qualario.ui.CardTypePickerFragmentBuilder.injectArguments((nz.qualario.ui.CardTypePickerFragment) target);
      return;
    }

    if ("nz.qualario.ui.ImageFragment".equals(targetName)) {
      nz.qualario.ui.ImageFragmentBuilder.injectArguments((nz.qualario.ui.ImageFragment) target);
      return;
    }

    if ("nz.qualario.ui.ImagePagerFragment".equals(targetName)) {
      nz.qualario.ui.ImagePagerFragmentBuilder.injectArguments((nz.qualario.ui.ImagePagerFragment) target);
      return;
    }

    if ("nz.qualario.ui.LoginEmailFragment".equals(targetName)) {
      nz.qualario.ui.LoginEmailFragmentBuilder.injectArguments((nz.qualario.ui.LoginEmailFragment) target);
      return;
    }

    if ("nz.qualario.ui.LoginPasswordFragment".equals(targetName)) {
      nz.qualario.ui.LoginPasswordFragmentBuilder.injectArguments((nz.qualario.ui.LoginPasswordFragment) target);
      return;
    }

    if ("nz.qualario.ui.MerchantMapFragment".equals(targetName)) {
      nz.qualario.ui.MerchantMapFragmentBuilder.injectArguments((nz.qualario.ui.MerchantMapFragment) target);
      return;
    }

    if ("nz.qualario.ui.RatingFragment".equals(targetName)) {
      nz.qualario.ui.RatingFragmentBuilder.injectArguments((nz.qualario.ui.RatingFragment) target);
      return;
    }

    if ("nz.qualario.ui.RegisterBasicFragment".equals(targetName)) {
      nz.qualario.ui.RegisterBasicFragmentBuilder.injectArguments((nz.qualario.ui.RegisterBasicFragment) target);
      return;
    }

    if ("nz.qualario.ui.SearchResultFragment".equals(targetName)) {
      nz.qualario.ui.SearchResultFragmentBuilder.injectArguments((nz.qualario.ui.SearchResultFragment) target);
      return;
    }

    if ("nz.qualario.ui.SubSettingsFragment".equals(targetName)) {
      nz.qualario.ui.SubSettingsFragmentBuilder.injectArguments((nz.qualario.ui.SubSettingsFragment) target);
      // Any name that falls through this last check leaves the method with nothing done.
      return;
    }
  }
}
