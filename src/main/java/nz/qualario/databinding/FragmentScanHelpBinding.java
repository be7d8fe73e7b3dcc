package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nz.qualario.R;

/**
 * Typed handles to the close button and the help image of fragment_scan_help. The root must be a
 * FrameLayout, since bind casts it.
 */
public final class FragmentScanHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView scanHelpImage;

  private FragmentScanHelpBinding(@NonNull FrameLayout rootView, @NonNull Button closeButton,
      @NonNull ImageView scanHelpImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.scanHelpImage = scanHelpImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done below, so the returned root is always
    // the inflated view.
    View root = inflater.inflate(R.layout.fragment_scan_help, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanHelpBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.scan_help_image;
      ImageView scanHelpImage = ViewBindings.findChildViewById(rootView, id);
      if (scanHelpImage == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the layout root is not a FrameLayout.
      return new FragmentScanHelpBinding((FrameLayout) rootView, closeButton, scanHelpImage);
    }
    // For example, the message ends in "id/close_button" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
