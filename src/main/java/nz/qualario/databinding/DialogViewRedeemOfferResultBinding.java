/*
 * Binds the redeem-offer result dialog: a ScrollView root over date-time, merchant and offer text
 * views, an image, and positive and negative buttons. inflate produces the tree, and bind resolves
 * the six children in a fixed order, building the binding only after all are found. The fields are
 * final, so a binding always refers to the views it was created with.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nz.qualario.R;

public final class DialogViewRedeemOfferResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dateTimeText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView merchantNameText;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final TextView offerNameText;

  @NonNull
  public final Button positiveButton;

  private DialogViewRedeemOfferResultBinding(@NonNull ScrollView rootView,
      @NonNull TextView dateTimeText, @NonNull ImageView imageView,
      @NonNull TextView merchantNameText, @NonNull Button negativeButton,
      @NonNull TextView offerNameText, @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.dateTimeText = dateTimeText;
    this.imageView = imageView;
    this.merchantNameText = merchantNameText;
    this.negativeButton = negativeButton;
    this.offerNameText = offerNameText;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewRedeemOfferResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewRedeemOfferResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The view is attached only by the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_view_redeem_offer_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewRedeemOfferResultBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups go date_time_text, imageView, merchant_name_text, negative_button, offer_name_text,
    // positive_button. With both buttons missing, the exception reports negative_button because it
    // is checked first.
    missingId: {
      id = R.id.date_time_text;
      TextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.merchant_name_text;
      TextView merchantNameText = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameText == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.offer_name_text;
      TextView offerNameText = ViewBindings.findChildViewById(rootView, id);
      if (offerNameText == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // Casting to ScrollView makes bind fail with ClassCastException if it is handed a view of
      // another type, even when all children were found.
      return new DialogViewRedeemOfferResultBinding((ScrollView) rootView, dateTimeText, imageView,
          merchantNameText, negativeButton, offerNameText, positiveButton);
    }
    // Maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
