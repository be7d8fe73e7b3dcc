/*
 * Binds an offer card row: the card root plus text views for names, location and validity, an
 * image, and an overlay typed only as View. Both inflate overloads pass the inflated card to bind,
 * which refuses to return an instance unless every required child is found under it.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nz.qualario.R;

public final class ListItemOfferBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView merchantNameText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView offerImage;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View unavailableOverlay;

  @NonNull
  public final TextView validPeriodText;

  private ListItemOfferBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView locationText, @NonNull TextView merchantNameText,
      @NonNull TextView nameText, @NonNull ImageView offerImage, @NonNull View unavailableOverlay,
      @NonNull TextView validPeriodText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.locationText = locationText;
    this.merchantNameText = merchantNameText;
    this.nameText = nameText;
    this.offerImage = offerImage;
    this.unavailableOverlay = unavailableOverlay;
    this.validPeriodText = validPeriodText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same inflate-then-addView pattern as the other row bindings: attachToParent true with a null
   * parent throws at addView.
   */
  @NonNull
  public static ListItemOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOfferBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-CardView root throws ClassCastException ahead
      // of any missing-child report; the result fills cardView.
      CardView cardView = (CardView) rootView;

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.merchant_name_text;
      TextView merchantNameText = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameText == null) {
        break missingId;
      }

      // name_text is also used by other row layouts here; each bind searches only its own root, so
      // the shared id does not collide.
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.offer_image;
      ImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.unavailable_overlay;
      View unavailableOverlay = ViewBindings.findChildViewById(rootView, id);
      if (unavailableOverlay == null) {
        break missingId;
      }

      id = R.id.valid_period_text;
      TextView validPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (validPeriodText == null) {
        break missingId;
      }

      // cardView and the rootView argument are the same object; argument order must match the
      // constructor, where four parameters are TextView.
      return new ListItemOfferBinding((CardView) rootView, cardView, locationText, merchantNameText,
          nameText, offerImage, unavailableOverlay, validPeriodText);
    }
    // For a missing overlay the message ends in "nz.qualario:id/unavailable_overlay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
