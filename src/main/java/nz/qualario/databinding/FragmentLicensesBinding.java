package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nz.qualario.R;

/**
 * Typed handles to the toolbar and the child fragment container of fragment_licenses. The root
 * must be a LinearLayout, since bind casts it.
 */
public final class FragmentLicensesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout licenseFragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  private FragmentLicensesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout licenseFragmentContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.licenseFragmentContainer = licenseFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done below, so the returned root is always
    // the inflated view.
    View root = inflater.inflate(R.layout.fragment_licenses, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicensesBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.license_fragment_container;
      FrameLayout licenseFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (licenseFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the layout root is not a LinearLayout.
      return new FragmentLicensesBinding((LinearLayout) rootView, licenseFragmentContainer,
          toolbar);
    }
    // For example, the message ends in "id/license_fragment_container" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
