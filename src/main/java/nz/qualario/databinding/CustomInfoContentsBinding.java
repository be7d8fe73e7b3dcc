/*
 * Binds the info-contents layout: a LinearLayout root holding seven text views, three images and
 * two containers, each exposed as a typed final field. inflate builds the view tree and passes it
 * to bind. bind looks up all twelve children in a fixed order and only then calls the private
 * constructor, so a returned binding never holds a missing view. The class keeps no other state.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import nz.qualario.R;

public final class CustomInfoContentsBinding implements ViewBinding {
  /**
   * Held privately and reached through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout availableContainer;

  @NonNull
  public final TextView availableText;

  @NonNull
  public final FlexboxLayout countsContainer;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView logoImage;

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

  private CustomInfoContentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout availableContainer, @NonNull TextView availableText,
      @NonNull FlexboxLayout countsContainer, @NonNull TextView locationText,
      @NonNull ImageView logoImage, @NonNull TextView nameText, @NonNull TextView offerCountText,
      @NonNull ImageView offersImage, @NonNull TextView openingHoursText,
      @NonNull TextView pointsText, @NonNull TextView rewardCountText,
      @NonNull ImageView rewardsImage) {
    this.rootView = rootView;
    this.availableContainer = availableContainer;
    this.availableText = availableText;
    this.countsContainer = countsContainer;
    this.locationText = locationText;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.offerCountText = offerCountText;
    this.offersImage = offersImage;
    this.openingHoursText = openingHoursText;
    this.pointsText = pointsText;
    this.rewardCountText = rewardCountText;
    this.rewardsImage = rewardsImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInfoContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInfoContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive layout parameters from it without
    // attaching. When attachToParent is true the parent must be non-null, because the next step
    // adds the view to it directly.
    View root = inflater.inflate(R.layout.custom_info_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInfoContentsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in the order below and stop at the first failure, so only the earliest missing
    // view is reported. If logo_image and rewards_image were both absent, id would hold
    // R.id.logo_image, and the message would end with the name that getResourceName gives for it.
    missingId: {
      id = R.id.available_container;
      // findChildViewById searches below rootView, so the root's own id never satisfies a lookup.
      LinearLayout availableContainer = ViewBindings.findChildViewById(rootView, id);
      if (availableContainer == null) {
        break missingId;
      }

      id = R.id.available_text;
      TextView availableText = ViewBindings.findChildViewById(rootView, id);
      if (availableText == null) {
        break missingId;
      }

      id = R.id.counts_container;
      FlexboxLayout countsContainer = ViewBindings.findChildViewById(rootView, id);
      if (countsContainer == null) {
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

      // The cast assumes the layout's root is a LinearLayout. Calling bind on any other view type
      // fails here with ClassCastException, after all children were found.
      return new CustomInfoContentsBinding((LinearLayout) rootView, availableContainer,
          availableText, countsContainer, locationText, logoImage, nameText, offerCountText,
          offersImage, openingHoursText, pointsText, rewardCountText, rewardsImage);
    }
    // Turns the int id back into its resource name, so the exception names the layout element
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
