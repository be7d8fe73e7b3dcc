/*
 * Binds the about screen: a CoordinatorLayout root with a toolbar and eight text views, each
 * exposed as a final field. inflate creates the view tree and passes it to bind. bind finds the
 * nine children by id below the root in a fixed order, and calls the private constructor only
 * after every one has been found. The fields are set once, so a binding stays tied to the view
 * tree it was made from.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nz.qualario.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView licensesText;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView rulesOfUseText;

  @NonNull
  public final TextView termsAndConditionsText;

  /**
   * The AppCompat Toolbar class, not the platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView whatIsNewText;

  private FragmentAboutBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView emailText,
      @NonNull TextView licensesText, @NonNull TextView privacyPolicyText,
      @NonNull TextView rateText, @NonNull TextView rulesOfUseText,
      @NonNull TextView termsAndConditionsText, @NonNull Toolbar toolbar,
      @NonNull TextView versionText, @NonNull TextView whatIsNewText) {
    this.rootView = rootView;
    this.emailText = emailText;
    this.licensesText = licensesText;
    this.privacyPolicyText = privacyPolicyText;
    this.rateText = rateText;
    this.rulesOfUseText = rulesOfUseText;
    this.termsAndConditionsText = termsAndConditionsText;
    this.toolbar = toolbar;
    this.versionText = versionText;
    this.whatIsNewText = whatIsNewText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is left to addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Nine lookups in a fixed order. If rate_text is absent, email_text, licenses_text and
    // privacy_policy_text have already been found, the exception names rate_text, and the five
    // later ids are never checked.
    missingId: {
      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.licenses_text;
      TextView licensesText = ViewBindings.findChildViewById(rootView, id);
      if (licensesText == null) {
        break missingId;
      }

      id = R.id.privacy_policy_text;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.rules_of_use_text;
      TextView rulesOfUseText = ViewBindings.findChildViewById(rootView, id);
      if (rulesOfUseText == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_text;
      TextView termsAndConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // R.id.toolbar is one app-wide constant shared with other layouts, so only the search below
      // this rootView scopes the lookup.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.what_is_new_text;
      TextView whatIsNewText = ViewBindings.findChildViewById(rootView, id);
      if (whatIsNewText == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root and throws ClassCastException otherwise.
      return new FragmentAboutBinding((CoordinatorLayout) rootView, emailText, licensesText,
          privacyPolicyText, rateText, rulesOfUseText, termsAndConditionsText, toolbar, versionText,
          whatIsNewText);
    }
    // Turns the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
