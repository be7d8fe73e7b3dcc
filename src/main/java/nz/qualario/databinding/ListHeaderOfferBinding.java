/*
 * Gives typed access to the offer list header: a LinearLayout root plus fifteen child views, among
 * them a FrameLayout discount container, two nested LinearLayouts, two ImageViews and eleven
 * TextViews. inflate inflates detached, attaches when asked and calls bind; bind finds every child
 * in field order and only then builds the binding, so a caller holding a binding can use each
 * field without null checks.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nz.qualario.R;

public final class ListHeaderOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final FrameLayout discountContainer;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final LinearLayout fadeInContainer;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView merchantAddressText;

  @NonNull
  public final TextView merchantCategoryText;

  @NonNull
  public final LinearLayout merchantContainer;

  @NonNull
  public final ImageView merchantImage;

  @NonNull
  public final TextView merchantNameText;

  @NonNull
  public final TextView offText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView statusText;

  /**
   * Private; bind is the only caller and passes views it has already found, so no field is ever
   * null.
   */
  private ListHeaderOfferBinding(@NonNull LinearLayout rootView, @NonNull TextView callText,
      @NonNull ImageView coverImage, @NonNull FrameLayout discountContainer,
      @NonNull TextView discountText, @NonNull LinearLayout fadeInContainer,
      @NonNull TextView likeText, @NonNull TextView merchantAddressText,
      @NonNull TextView merchantCategoryText, @NonNull LinearLayout merchantContainer,
      @NonNull ImageView merchantImage, @NonNull TextView merchantNameText,
      @NonNull TextView offText, @NonNull TextView saveText, @NonNull TextView shareText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.callText = callText;
    this.coverImage = coverImage;
    this.discountContainer = discountContainer;
    this.discountText = discountText;
    this.fadeInContainer = fadeInContainer;
    this.likeText = likeText;
    this.merchantAddressText = merchantAddressText;
    this.merchantCategoryText = merchantCategoryText;
    this.merchantContainer = merchantContainer;
    this.merchantImage = merchantImage;
    this.merchantNameText = merchantNameText;
    this.offText = offText;
    this.saveText = saveText;
    this.shareText = shareText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, leaving the root unattached until the addView
    // below; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.list_header_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderOfferBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first missing view, leaving its id in id for the error path after
    // the block.
    missingId: {
      id = R.id.call_text;
      TextView callText = ViewBindings.findChildViewById(rootView, id);
      if (callText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.discount_container;
      // The assignment casts the found view, so a discount_container that is not a FrameLayout
      // throws ClassCastException rather than counting as missing.
      FrameLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.fade_in_container;
      LinearLayout fadeInContainer = ViewBindings.findChildViewById(rootView, id);
      if (fadeInContainer == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.merchant_address_text;
      TextView merchantAddressText = ViewBindings.findChildViewById(rootView, id);
      if (merchantAddressText == null) {
        break missingId;
      }

      id = R.id.merchant_category_text;
      TextView merchantCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (merchantCategoryText == null) {
        break missingId;
      }

      id = R.id.merchant_container;
      // merchant_container is a LinearLayout, so it is found and checked in the same way as the
      // text views.
      LinearLayout merchantContainer = ViewBindings.findChildViewById(rootView, id);
      if (merchantContainer == null) {
        break missingId;
      }

      id = R.id.merchant_image;
      ImageView merchantImage = ViewBindings.findChildViewById(rootView, id);
      if (merchantImage == null) {
        break missingId;
      }

      id = R.id.merchant_name_text;
      TextView merchantNameText = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameText == null) {
        break missingId;
      }

      id = R.id.off_text;
      TextView offText = ViewBindings.findChildViewById(rootView, id);
      if (offText == null) {
        break missingId;
      }

      id = R.id.save_text;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // All fifteen lookups succeeded by this point; the cast requires a LinearLayout root.
      return new ListHeaderOfferBinding((LinearLayout) rootView, callText, coverImage,
          discountContainer, discountText, fadeInContainer, likeText, merchantAddressText,
          merchantCategoryText, merchantContainer, merchantImage, merchantNameText, offText,
          saveText, shareText, statusText);
    }
    // For example, with every view present except save_text, thirteen lookups succeed, id is
    // R.id.save_text, and the message ends in ":id/save_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
