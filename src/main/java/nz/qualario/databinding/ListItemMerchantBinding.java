/*
 * Wraps one inflated merchant row, a card with text, image, button, map and flexbox children, and
 * exposes every required child as a typed final field. Both inflate overloads end in bind, so bind
 * is the single place where children are resolved by id and the private constructor is reached. A
 * layout missing any required child never yields an instance, because bind throws instead of
 * returning. Fields are set once and never change, so one instance stays tied to one inflated view
 * tree.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.maps.MapView;

import nz.qualario.R;

public final class ListItemMerchantBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same CardView object as cardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout availableContainer;

  @NonNull
  public final TextView availableText;

  /**
   * Not looked up among the children: bind casts the root itself into this field, so changes made
   * through cardView act on the row root.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FlexboxLayout countsContainer;

  /**
   * getUberButton and wideGetUberButton are separate required views; bind throws if either id is
   * absent from the layout.
   */
  @NonNull
  public final Button getUberButton;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout mapButtonsContainer;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView offerCountText;

  @NonNull
  public final ImageView offersImage;

  @NonNull
  public final TextView openingHoursText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView rewardCountText;

  @NonNull
  public final ImageView rewardsImage;

  @NonNull
  public final Button showMapButton;

  @NonNull
  public final Button wideGetUberButton;

  /**
   * Private, so only bind creates instances, and only after every argument was checked non-null;
   * the body just stores them.
   */
  private ListItemMerchantBinding(@NonNull CardView rootView,
      @NonNull LinearLayout availableContainer, @NonNull TextView availableText,
      @NonNull CardView cardView, @NonNull TextView categoryText, @NonNull LinearLayout container,
      @NonNull FlexboxLayout countsContainer, @NonNull Button getUberButton,
      @NonNull TextView locationText, @NonNull ImageView logoImage,
      @NonNull LinearLayout mapButtonsContainer, @NonNull MapView mapView,
      @NonNull TextView nameText, @NonNull TextView offerCountText, @NonNull ImageView offersImage,
      @NonNull TextView openingHoursText, @NonNull TextView pointsText,
      @NonNull TextView rewardCountText, @NonNull ImageView rewardsImage,
      @NonNull Button showMapButton, @NonNull Button wideGetUberButton) {
    this.rootView = rootView;
    this.availableContainer = availableContainer;
    this.availableText = availableText;
    this.cardView = cardView;
    this.categoryText = categoryText;
    this.container = container;
    this.countsContainer = countsContainer;
    this.getUberButton = getUberButton;
    this.locationText = locationText;
    this.logoImage = logoImage;
    this.mapButtonsContainer = mapButtonsContainer;
    this.mapView = mapView;
    this.nameText = nameText;
    this.offerCountText = offerCountText;
    this.offersImage = offersImage;
    this.openingHoursText = openingHoursText;
    this.pointsText = pointsText;
    this.rewardCountText = rewardCountText;
    this.rewardsImage = rewardsImage;
    this.showMapButton = showMapButton;
    this.wideGetUberButton = wideGetUberButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater has nothing to build the card's layout params from; use
   * the three-argument form when the row's own layout params must apply.
   */
  @NonNull
  public static ListItemMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only to build layout params; attaching is done by the addView
   * below, so the view handed to bind is always the card itself and never the parent.
   */
  @NonNull
  public static ListItemMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_merchant, parent, false);
    // Passing true with a null parent throws NullPointerException here, before any binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from the merchant layout, whether inflated here or elsewhere; the
   * root must be a CardView.
   */
  @NonNull
  public static ListItemMerchantBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    // A failed lookup breaks out with id still holding the id that failed, which the code after
    // the block turns into a name; the return inside is reached only when all nineteen lookups
    // succeeded.
    missingId: {
      id = R.id.available_container;
      // findChildViewById searches the root's descendants rather than the root, so these ids must
      // sit on views inside the card; the declared variable type acts as a cast, so a view of
      // another class with this id throws ClassCastException.
      LinearLayout availableContainer = ViewBindings.findChildViewById(rootView, id);
      if (availableContainer == null) {
        break missingId;
      }

      id = R.id.available_text;
      TextView availableText = ViewBindings.findChildViewById(rootView, id);
      if (availableText == null) {
        break missingId;
      }

      // This cast sits between lookups: a row missing available_container or available_text
      // reports that id, while a non-CardView root with both present throws ClassCastException
      // here.
      CardView cardView = (CardView) rootView;

      id = R.id.category_text;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      // Only views under this row's root are searched, so another view with the id container
      // elsewhere on screen does not interfere.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.counts_container;
      FlexboxLayout countsContainer = ViewBindings.findChildViewById(rootView, id);
      if (countsContainer == null) {
        break missingId;
      }

      id = R.id.get_uber_button;
      Button getUberButton = ViewBindings.findChildViewById(rootView, id);
      if (getUberButton == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.map_buttons_container;
      LinearLayout mapButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapButtonsContainer == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.offer_count_text;
      TextView offerCountText = ViewBindings.findChildViewById(rootView, id);
      if (offerCountText == null) {
        break missingId;
      }

      id = R.id.offers_image;
      ImageView offersImage = ViewBindings.findChildViewById(rootView, id);
      if (offersImage == null) {
        break missingId;
      }

      id = R.id.opening_hours_text;
      TextView openingHoursText = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursText == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.reward_count_text;
      TextView rewardCountText = ViewBindings.findChildViewById(rootView, id);
      if (rewardCountText == null) {
        break missingId;
      }

      id = R.id.rewards_image;
      ImageView rewardsImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardsImage == null) {
        break missingId;
      }

      id = R.id.show_map_button;
      Button showMapButton = ViewBindings.findChildViewById(rootView, id);
      if (showMapButton == null) {
        break missingId;
      }

      id = R.id.wide_get_uber_button;
      Button wideGetUberButton = ViewBindings.findChildViewById(rootView, id);
      if (wideGetUberButton == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; many are TextView or Button, so a
      // swap still compiles and binds the wrong view to a field.
      return new ListItemMerchantBinding((CardView) rootView, availableContainer, availableText,
          cardView, categoryText, container, countsContainer, getUberButton, locationText,
          logoImage, mapButtonsContainer, mapView, nameText, offerCountText, offersImage,
          openingHoursText, pointsText, rewardCountText, rewardsImage, showMapButton,
          wideGetUberButton);
    }
    // getResourceName gives the full name. For example, if the map view is absent the message ends
    // in "nz.qualario:id/map_view".
    String missingId = rootView.getResources().getResourceName(id);
    // An exception rather than a null return, so no caller ever holds a partially bound row.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
