/*
 * Binds an offer detail card holding five required text views: description, fine print, name,
 * terms and validity period. bind resolves each by id beneath the root, throws with the resource
 * name of the first missing one, and only then builds the immutable instance.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nz.qualario.R;

public final class ListItemOfferDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView finePrintText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView termsAndConditionsText;

  @NonNull
  public final TextView validPeriodText;

  private ListItemOfferDetailBinding(@NonNull CardView rootView,
      @NonNull TextView descriptionText, @NonNull TextView finePrintText,
      @NonNull TextView nameText, @NonNull TextView termsAndConditionsText,
      @NonNull TextView validPeriodText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.finePrintText = finePrintText;
    this.nameText = nameText;
    this.termsAndConditionsText = termsAndConditionsText;
    this.validPeriodText = validPeriodText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater; the explicit addView attaches it, so
   * bind always receives the card, not the parent.
   */
  @NonNull
  public static ListItemOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_offer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOfferDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    // Unlike the offer and reward bindings there is no cardView field, so the CardView cast
    // happens only at the return, after all five lookups succeed; a wrong root type then throws
    // ClassCastException there.
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.fine_print_text;
      TextView finePrintText = ViewBindings.findChildViewById(rootView, id);
      if (finePrintText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_text;
      TextView termsAndConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsText == null) {
        break missingId;
      }

      id = R.id.valid_period_text;
      TextView validPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (validPeriodText == null) {
        break missingId;
      }

      // Argument order must match the constructor; all five children are TextView, so a swap would
      // compile and show text in the wrong place.
      return new ListItemOfferDetailBinding((CardView) rootView, descriptionText, finePrintText,
          nameText, termsAndConditionsText, validPeriodText);
    }
    // Example: if terms_and_conditions_text is absent, the three lookups before it succeeded and
    // id still holds its value, so the message ends in nz.qualario:id/terms_and_conditions_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
