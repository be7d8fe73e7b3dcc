/*
 * Holds typed references to the views of the transaction list item layout, a card whose root is
 * also exposed as the cardView field. inflate builds the view tree from
 * R.layout.list_item_transaction and hands it to bind, which finds four children by id in a fixed
 * order and throws with the resource name of the first one that is absent. Callers either inflate
 * through this class or pass an already inflated view to bind, and either way they get an object
 * whose final fields never change.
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

public final class ListItemTransactionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView amountText;

  /**
   * cardView is the same object as the root, set from the cast in bind, so getRoot and cardView
   * return one view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  private ListItemTransactionBinding(@NonNull CardView rootView, @NonNull TextView amountText,
      @NonNull CardView cardView, @NonNull TextView descriptionText, @NonNull ImageView image,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.cardView = cardView;
    this.descriptionText = descriptionText;
    this.image = image;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to fit the root's layout params to it, and the add is done here,
   * so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ListItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTransactionBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Each step sets id before its lookup, so after a break id holds the view that was missing; a
    // missing image, for example, gives a message ending in ":id/image", and the title_text check
    // after it never runs.
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a CardView, and it runs only after
      // amount_text has been found.
      CardView cardView = (CardView) rootView;

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ListItemTransactionBinding((CardView) rootView, amountText, cardView,
          descriptionText, image, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
