/*
 * Binds the navigation header layout, a LinearLayout root holding an avatar image, membership
 * level text, name text, and a saving amount text with its own container. inflate builds
 * R.layout.navigation_header and passes the root to bind, which looks up five children by id in a
 * fixed order and throws naming the first one that is absent. All six references are final, so a
 * binding reflects the view tree as it was when bind ran.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import me.grantland.widget.AutofitTextView;

import nz.qualario.R;

public final class NavigationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView membershipLevelText;

  @NonNull
  public final AutofitTextView nameText;

  @NonNull
  public final AutofitTextView savingAmountText;

  /**
   * savingContainer and savingAmountText are each looked up from the root, so bind does not check
   * that the amount text sits inside this container.
   */
  @NonNull
  public final LinearLayout savingContainer;

  private NavigationHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull TextView membershipLevelText,
      @NonNull AutofitTextView nameText, @NonNull AutofitTextView savingAmountText,
      @NonNull LinearLayout savingContainer) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.membershipLevelText = membershipLevelText;
    this.nameText = nameText;
    this.savingAmountText = savingAmountText;
    this.savingContainer = savingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the inflated root; if attachToParent is true and parent is
   * null, addView throws NullPointerException.
   */
  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // The order of checks decides which id is reported: if both name_text and saving_container are
    // missing, only name_text appears in the message, because the break happens at its check.
    missingId: {
      id = R.id.avatar_image;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.membership_level_text;
      TextView membershipLevelText = ViewBindings.findChildViewById(rootView, id);
      if (membershipLevelText == null) {
        break missingId;
      }

      id = R.id.name_text;
      AutofitTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.saving_amount_text;
      AutofitTextView savingAmountText = ViewBindings.findChildViewById(rootView, id);
      if (savingAmountText == null) {
        break missingId;
      }

      id = R.id.saving_container;
      LinearLayout savingContainer = ViewBindings.findChildViewById(rootView, id);
      if (savingContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found, so a wrong root
      // type shows up here as ClassCastException rather than as a missing view.
      return new NavigationHeaderBinding((LinearLayout) rootView, avatarImage, membershipLevelText,
          nameText, savingAmountText, savingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
