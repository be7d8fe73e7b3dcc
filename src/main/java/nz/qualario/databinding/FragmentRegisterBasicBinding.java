/*
 * Builds a holder of typed references to the views of the basic registration layout. Either
 * inflate overload inflates that layout and passes the root to bind. bind looks up each required
 * child by id and returns the holder only when every lookup succeeds. Otherwise it throws, naming
 * the missing view. Each field is final and set once by the private constructor, so a holder never
 * changes after bind returns it.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import nz.qualario.R;

/**
 * Typed handles to the views of fragment_register_basic. coordinatorLayout is the root itself.
 */
public final class FragmentRegisterBasicBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameTil;

  @NonNull
  public final EditText lastNameEditText;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordTil;

  @NonNull
  public final TextView termsAndConditionsText;

  /**
   * Private and called only from bind, so every instance has all fields non-null. rootView and
   * coordinatorLayout are also the same object.
   */
  private FragmentRegisterBasicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button continueButton, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EditText firstNameEditText, @NonNull TextInputLayout firstNameTil,
      @NonNull EditText lastNameEditText, @NonNull EditText passwordEditText,
      @NonNull TextInputLayout passwordTil, @NonNull TextView termsAndConditionsText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.coordinatorLayout = coordinatorLayout;
    this.firstNameEditText = firstNameEditText;
    this.firstNameTil = firstNameTil;
    this.lastNameEditText = lastNameEditText;
    this.passwordEditText = passwordEditText;
    this.passwordTil = passwordTil;
    this.termsAndConditionsText = termsAndConditionsText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object as the public coordinatorLayout field.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done below, so the returned root is always
    // the inflated view.
    View root = inflater.inflate(R.layout.fragment_register_basic, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown while
    // the inflated root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBasicBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in a fixed order and the block exits at the first miss, so only that id is
    // reported. For example, with both first_name_til and password_til absent, the message names
    // first_name_til and password_til is never checked.
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The root itself carries this id, so it is cast rather than looked up. A root of another
      // type fails here with ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.first_name_edit_text;
      EditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.first_name_til;
      TextInputLayout firstNameTil = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTil == null) {
        break missingId;
      }

      id = R.id.last_name_edit_text;
      EditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_til;
      TextInputLayout passwordTil = ViewBindings.findChildViewById(rootView, id);
      if (passwordTil == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_text;
      TextView termsAndConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsText == null) {
        break missingId;
      }

      // rootView is cast again here, so the root and coordinatorLayout arguments are the same
      // object.
      return new FragmentRegisterBasicBinding((CoordinatorLayout) rootView, continueButton,
          coordinatorLayout, firstNameEditText, firstNameTil, lastNameEditText, passwordEditText,
          passwordTil, termsAndConditionsText);
    }
    // For example, the message ends in "id/continue_button" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown for a missing view, not an IllegalStateException. Callers
    // that catch by type must expect NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
