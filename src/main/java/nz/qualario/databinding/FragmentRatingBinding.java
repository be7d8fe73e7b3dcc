/*
 * Wraps the inflated fragment_rating layout. inflate builds the view tree and hands it to bind,
 * which looks up each required child by id. bind either returns one object holding all of them or
 * throws, naming the first one not found. Lookups run in a fixed order, so the reported id is the
 * earliest missing one in that order, not necessarily the only one. The binding holds references
 * only and reads no view state.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import nz.qualario.R;

/**
 * Typed handles to the views of fragment_rating: the eleven score views rating_0 to rating_10, the
 * row holding them, and the feedback form that replaces that row. All are required.
 */
public final class FragmentRatingBinding implements ViewBinding {
  /**
   * rootView and the public fields are final and set once in the constructor, so a binding always
   * points at the views of the tree it was bound to. A fresh inflate needs a new binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final Button feedbackButton;

  @NonNull
  public final LinearLayout feedbackContainer;

  @NonNull
  public final EditText feedbackEditText;

  @NonNull
  public final TextInputLayout feedbackTil;

  @NonNull
  public final TextView feedbackTitleText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * rating0 through rating10 are separate fields rather than an array, so code that handles every
   * score must name all eleven.
   */
  @NonNull
  public final TextView rating0;

  @NonNull
  public final TextView rating1;

  @NonNull
  public final TextView rating2;

  @NonNull
  public final TextView rating3;

  @NonNull
  public final TextView rating4;

  @NonNull
  public final TextView rating5;

  @NonNull
  public final TextView rating6;

  @NonNull
  public final TextView rating7;

  @NonNull
  public final TextView rating8;

  @NonNull
  public final TextView rating9;

  @NonNull
  public final TextView rating10;

  /**
   * ratingContainer and feedbackContainer are both found under the same root. bind only requires
   * that both exist; it does not set which one is visible.
   */
  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final Button skipButton;

  /**
   * Arguments are sorted by view id, except that rating10 follows rating9. Swapping two TextView
   * arguments still compiles but binds the wrong views.
   */
  private FragmentRatingBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage,
      @NonNull TextView contentText, @NonNull Button feedbackButton,
      @NonNull LinearLayout feedbackContainer, @NonNull EditText feedbackEditText,
      @NonNull TextInputLayout feedbackTil, @NonNull TextView feedbackTitleText,
      @NonNull ProgressBar progressBar, @NonNull TextView rating0, @NonNull TextView rating1,
      @NonNull TextView rating2, @NonNull TextView rating3, @NonNull TextView rating4,
      @NonNull TextView rating5, @NonNull TextView rating6, @NonNull TextView rating7,
      @NonNull TextView rating8, @NonNull TextView rating9, @NonNull TextView rating10,
      @NonNull LinearLayout ratingContainer, @NonNull Button skipButton) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentText = contentText;
    this.feedbackButton = feedbackButton;
    this.feedbackContainer = feedbackContainer;
    this.feedbackEditText = feedbackEditText;
    this.feedbackTil = feedbackTil;
    this.feedbackTitleText = feedbackTitleText;
    this.progressBar = progressBar;
    this.rating0 = rating0;
    this.rating1 = rating1;
    this.rating2 = rating2;
    this.rating3 = rating3;
    this.rating4 = rating4;
    this.rating5 = rating5;
    this.rating6 = rating6;
    this.rating7 = rating7;
    this.rating8 = rating8;
    this.rating9 = rating9;
    this.rating10 = rating10;
    this.ratingContainer = ratingContainer;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done below, so the returned root is always
    // the inflated view.
    View root = inflater.inflate(R.layout.fragment_rating, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      // addView runs before bind. If bind then throws, the view stays attached to parent even
      // though no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Each step sets id before searching, so when a break leaves the block, id still names the
    // view that failed. If all twenty-one views are found, the block returns and the code after it
    // never runs.
    missingId: {
      id = R.id.avatar_image;
      // The result is assigned straight to an ImageView. A view of another type under avatar_image
      // therefore throws ClassCastException here instead of being reported as missing.
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.feedback_button;
      Button feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.feedback_container;
      LinearLayout feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.feedback_edit_text;
      EditText feedbackEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = R.id.feedback_til;
      TextInputLayout feedbackTil = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTil == null) {
        break missingId;
      }

      id = R.id.feedback_title_text;
      TextView feedbackTitleText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitleText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The eleven score lookups run in order from 0 to 10, so a layout lacking several of them
      // reports the lowest-numbered one. For example, with rating_3 and rating_7 both absent, the
      // message names rating_3.
      id = R.id.rating_0;
      TextView rating0 = ViewBindings.findChildViewById(rootView, id);
      if (rating0 == null) {
        break missingId;
      }

      id = R.id.rating_1;
      TextView rating1 = ViewBindings.findChildViewById(rootView, id);
      if (rating1 == null) {
        break missingId;
      }

      id = R.id.rating_2;
      TextView rating2 = ViewBindings.findChildViewById(rootView, id);
      if (rating2 == null) {
        break missingId;
      }

      id = R.id.rating_3;
      TextView rating3 = ViewBindings.findChildViewById(rootView, id);
      if (rating3 == null) {
        break missingId;
      }

      id = R.id.rating_4;
      TextView rating4 = ViewBindings.findChildViewById(rootView, id);
      if (rating4 == null) {
        break missingId;
      }

      id = R.id.rating_5;
      TextView rating5 = ViewBindings.findChildViewById(rootView, id);
      if (rating5 == null) {
        break missingId;
      }

      id = R.id.rating_6;
      TextView rating6 = ViewBindings.findChildViewById(rootView, id);
      if (rating6 == null) {
        break missingId;
      }

      id = R.id.rating_7;
      TextView rating7 = ViewBindings.findChildViewById(rootView, id);
      if (rating7 == null) {
        break missingId;
      }

      id = R.id.rating_8;
      TextView rating8 = ViewBindings.findChildViewById(rootView, id);
      if (rating8 == null) {
        break missingId;
      }

      id = R.id.rating_9;
      TextView rating9 = ViewBindings.findChildViewById(rootView, id);
      if (rating9 == null) {
        break missingId;
      }

      id = R.id.rating_10;
      TextView rating10 = ViewBindings.findChildViewById(rootView, id);
      if (rating10 == null) {
        break missingId;
      }

      id = R.id.rating_container;
      LinearLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      // skip_button is the last lookup, so it is reported missing only when all twenty earlier
      // views were found.
      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the layout root is not a LinearLayout.
      return new FragmentRatingBinding((LinearLayout) rootView, avatarImage, contentText,
          feedbackButton, feedbackContainer, feedbackEditText, feedbackTil, feedbackTitleText,
          progressBar, rating0, rating1, rating2, rating3, rating4, rating5, rating6, rating7,
          rating8, rating9, rating10, ratingContainer, skipButton);
    }
    // For example, the message ends in "id/avatar_image" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not a resource exception, so a caller
    // catching a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
