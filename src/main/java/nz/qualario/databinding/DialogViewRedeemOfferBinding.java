/*
 * Gives typed access to the redeem-offer dialog layout: three text views, a progress bar, a
 * SlideLayout and a FrameLayout under a LinearLayout root. Callers inflate or bind a view tree.
 * bind finds all six children by id, in a fixed order, and builds the binding only when none is
 * absent. Otherwise it throws NullPointerException naming the first missing id.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.romychab.slidetounlock.SlideLayout;

import nz.qualario.R;

public final class DialogViewRedeemOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView merchantNameText;

  @NonNull
  public final TextView offerNameText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Looked up separately from sliderLayout; both must exist under the root, whatever their
   * nesting.
   */
  @NonNull
  public final FrameLayout sliderChild;

  @NonNull
  public final SlideLayout sliderLayout;

  private DialogViewRedeemOfferBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionText, @NonNull TextView merchantNameText,
      @NonNull TextView offerNameText, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout sliderChild, @NonNull SlideLayout sliderLayout) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.merchantNameText = merchantNameText;
    this.offerNameText = offerNameText;
    this.progressBar = progressBar;
    this.sliderChild = sliderChild;
    this.sliderLayout = sliderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewRedeemOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewRedeemOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by the addView call below. A true
    // attachToParent with a null parent therefore fails there with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_view_redeem_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewRedeemOfferBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // If progress_bar is missing, description_text, merchant_name_text and offer_name_text have
    // already been found, and the exception names progress_bar. slider_child and slider_layout are
    // then never checked.
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.merchant_name_text;
      TextView merchantNameText = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameText == null) {
        break missingId;
      }

      id = R.id.offer_name_text;
      TextView offerNameText = ViewBindings.findChildViewById(rootView, id);
      if (offerNameText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.slider_child;
      FrameLayout sliderChild = ViewBindings.findChildViewById(rootView, id);
      if (sliderChild == null) {
        break missingId;
      }

      id = R.id.slider_layout;
      SlideLayout sliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A different root type passes every child lookup but
      // throws ClassCastException at this cast.
      return new DialogViewRedeemOfferBinding((LinearLayout) rootView, descriptionText,
          merchantNameText, offerNameText, progressBar, sliderChild, sliderLayout);
    }
    // Turns the stored id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
