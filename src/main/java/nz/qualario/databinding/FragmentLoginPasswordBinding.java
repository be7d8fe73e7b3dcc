/*
 * Turns the fragment_login_password layout into an object holding typed references to its sign-in
 * views. Both inflate overloads inflate the layout and hand the root to bind. bind first casts the
 * root, then looks up each required child in a fixed order and throws on the first one it cannot
 * find. The resulting instance only keeps the views for as long as the caller holds it and does no
 * further work.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import nz.qualario.R;

/**
 * Typed handles to the views of fragment_login_password. coordinatorLayout is the root itself.
 */
public final class FragmentLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordTil;

  @NonNull
  public final Button signInButton;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field is ever
   * null.
   */
  private FragmentLoginPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Button forgotPasswordButton,
      @NonNull EditText passwordEditText, @NonNull TextInputLayout passwordTil,
      @NonNull Button signInButton) {
    this.rootView = rootView;
    // Holds the same object as rootView, since bind takes both from the one root view.
    this.coordinatorLayout = coordinatorLayout;
    this.forgotPasswordButton = forgotPasswordButton;
    this.passwordEditText = passwordEditText;
    this.passwordTil = passwordTil;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent only supplying layout parameters, and
    // attaching is done by hand below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPasswordBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The root itself carries this id, so it is cast rather than looked up. A root of another
      // type fails here with ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Lookups run in this order, so the first absent view is the one reported: if both
      // password_til and sign_in_button are missing, the message names password_til.
      id = R.id.forgot_password_button;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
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

      id = R.id.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every argument is non-null.
      return new FragmentLoginPasswordBinding((CoordinatorLayout) rootView, coordinatorLayout,
          forgotPasswordButton, passwordEditText, passwordTil, signInButton);
    }
    // For example, the message ends in "id/forgot_password_button" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
