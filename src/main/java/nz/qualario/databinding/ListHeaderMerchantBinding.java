/*
 * Gives typed access to the merchant list header: a LinearLayout root plus fifteen child views,
 * mostly TextViews, with two images, a map Button, two nested LinearLayouts and a plain
 * placeholder View. Callers get an instance either from inflate, which inflates detached, attaches
 * on request and delegates to bind, or from bind on a view already holding the layout. bind
 * resolves every child before the constructor runs, so a binding never exists with a missing
 * field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nz.qualario.R;

public final class ListHeaderMerchantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView callText;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout fadeInContainer;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final Button mapButton;

  @NonNull
  public final ImageView merchantImage;

  @NonNull
  public final View merchantPlaceholder;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView openingHoursText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final TextView statusText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ListHeaderMerchantBinding(@NonNull LinearLayout rootView, @NonNull TextView addressText,
      @NonNull TextView callText, @NonNull TextView categoryText, @NonNull ImageView coverImage,
      @NonNull LinearLayout fadeInContainer, @NonNull TextView followText,
      @NonNull TextView likeText, @NonNull Button mapButton, @NonNull ImageView merchantImage,
      @NonNull View merchantPlaceholder, @NonNull TextView nameText,
      @NonNull TextView openingHoursText, @NonNull TextView shareText,
      @NonNull LinearLayout statusContainer, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.callText = callText;
    this.categoryText = categoryText;
    this.coverImage = coverImage;
    this.fadeInContainer = fadeInContainer;
    this.followText = followText;
    this.likeText = likeText;
    this.mapButton = mapButton;
    this.merchantImage = merchantImage;
    this.merchantPlaceholder = merchantPlaceholder;
    this.nameText = nameText;
    this.openingHoursText = openingHoursText;
    this.shareText = shareText;
    this.statusContainer = statusContainer;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is done by addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.list_header_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderMerchantBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in the order of the fields; the first one that returns null leaves the
    // block, and later views are not looked up at all.
    missingId: {
      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.call_text;
      TextView callText = ViewBindings.findChildViewById(rootView, id);
      if (callText == null) {
        break missingId;
      }

      id = R.id.category_text;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.fade_in_container;
      LinearLayout fadeInContainer = ViewBindings.findChildViewById(rootView, id);
      if (fadeInContainer == null) {
        break missingId;
      }

      id = R.id.follow_text;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.map_button;
      // findChildViewById returns whatever view has this id, typed by this assignment; a view with
      // the id but another class throws ClassCastException here instead of returning null.
      Button mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.merchant_image;
      ImageView merchantImage = ViewBindings.findChildViewById(rootView, id);
      if (merchantImage == null) {
        break missingId;
      }

      id = R.id.merchant_placeholder;
      // Held as a plain View, so any view class with this id satisfies the lookup.
      View merchantPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (merchantPlaceholder == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.opening_hours_text;
      TextView openingHoursText = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursText == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.status_container;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all fifteen locals are non-null; the root cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new ListHeaderMerchantBinding((LinearLayout) rootView, addressText, callText,
          categoryText, coverImage, fadeInContainer, followText, likeText, mapButton, merchantImage,
          merchantPlaceholder, nameText, openingHoursText, shareText, statusContainer, statusText);
    }
    // Reached only by a break. For example, if cover_image is missing, the first three lookups
    // succeed, id is R.id.cover_image, and the message ends in ":id/cover_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
