/*
 * Binds a reward card: text views for name, description and points, a DoughnutView, and a
 * background view typed only as View. Both inflate overloads feed the card to bind, which collects
 * the children by id and throws on the first missing one.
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
import nz.qualario.view.DoughnutView;

public final class ListItemRewardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView descriptionText;

  /**
   * The generic lookup result is cast to DoughnutView on assignment, so the view with id
   * doughnut_view must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final DoughnutView doughnutView;

  @NonNull
  public final TextView nameText;

  /**
   * Plain View, so only the id matters for this lookup.
   */
  @NonNull
  public final View percentageBackground;

  @NonNull
  public final TextView pointsText;

  private ListItemRewardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView descriptionText, @NonNull DoughnutView doughnutView,
      @NonNull TextView nameText, @NonNull View percentageBackground,
      @NonNull TextView pointsText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.descriptionText = descriptionText;
    this.doughnutView = doughnutView;
    this.nameText = nameText;
    this.percentageBackground = percentageBackground;
    this.pointsText = pointsText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, attachment from the addView below; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRewardBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    missingId: {
      // The root cast precedes the lookups, so a non-CardView root throws ClassCastException
      // before any missing-child check; the result fills cardView.
      CardView cardView = (CardView) rootView;

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.doughnut_view;
      DoughnutView doughnutView = ViewBindings.findChildViewById(rootView, id);
      if (doughnutView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.percentage_background;
      View percentageBackground = ViewBindings.findChildViewById(rootView, id);
      if (percentageBackground == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      // Argument order must match the constructor; descriptionText, nameText and pointsText are
      // all TextView, so a swap would compile silently.
      return new ListItemRewardBinding((CardView) rootView, cardView, descriptionText, doughnutView,
          nameText, percentageBackground, pointsText);
    }
    // For a missing doughnut view the message ends in "nz.qualario:id/doughnut_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
