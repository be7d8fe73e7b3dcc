/*
 * Binds the card-entry screen: a CoordinatorLayout root holding a toolbar, a done button, a second
 * CoordinatorLayout, and two text inputs, each an EditText with a TextInputLayout. inflate creates
 * the tree and hands it to bind. bind looks up all seven children by id below the root and builds
 * the binding only after every one is found. Callers get typed fields in place of separate id
 * lookups.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import nz.qualario.R;

public final class FragmentCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText cardNumberEditText;

  /**
   * The EditText and its TextInputLayout are looked up independently; bind does not check that one
   * sits inside the other.
   */
  @NonNull
  public final TextInputLayout cardNumberTil;

  /**
   * A separate CoordinatorLayout found by id below the root, so it is a different view from the
   * one getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final EditText storeNameEditText;

  @NonNull
  public final TextInputLayout storeNameTil;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText cardNumberEditText, @NonNull TextInputLayout cardNumberTil,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Button doneButton,
      @NonNull EditText storeNameEditText, @NonNull TextInputLayout storeNameTil,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cardNumberEditText = cardNumberEditText;
    this.cardNumberTil = cardNumberTil;
    this.coordinatorLayout = coordinatorLayout;
    this.doneButton = doneButton;
    this.storeNameEditText = storeNameEditText;
    this.storeNameTil = storeNameTil;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is left detached without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent, but attaching is left to addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Checked in the order card_number_edit_text, card_number_til, coordinator_layout,
    // done_button, store_name_edit_text, store_name_til, toolbar. With done_button absent, the
    // exception names done_button and the last three are never looked up.
    missingId: {
      id = R.id.card_number_edit_text;
      EditText cardNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberEditText == null) {
        break missingId;
      }

      id = R.id.card_number_til;
      TextInputLayout cardNumberTil = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTil == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.store_name_edit_text;
      EditText storeNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameEditText == null) {
        break missingId;
      }

      id = R.id.store_name_til;
      TextInputLayout storeNameTil = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTil == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a CoordinatorLayout.
      return new FragmentCardBinding((CoordinatorLayout) rootView, cardNumberEditText, cardNumberTil,
          coordinatorLayout, doneButton, storeNameEditText, storeNameTil, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
