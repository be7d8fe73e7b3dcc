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
 * Typed handles to the views of fragment_login_email. coordinatorLayout is the root itself, so
 * snackbars shown on it anchor to the whole screen.
 */
public final class FragmentLoginEmailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button accountButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextInputLayout emailTil;

  private FragmentLoginEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button accountButton, @NonNull Button continueButton,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull EditText emailEditText,
      @NonNull TextInputLayout emailTil) {
    this.rootView = rootView;
    this.accountButton = accountButton;
    this.continueButton = continueButton;
    this.coordinatorLayout = coordinatorLayout;
    this.emailEditText = emailEditText;
    this.emailTil = emailTil;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done below, so the returned root is always
    // the inflated view.
    View root = inflater.inflate(R.layout.fragment_login_email, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginEmailBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.account_button;
      Button accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The root itself carries this id, so it is cast rather than looked up. A root of another
      // type fails here with ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.email_edit_text;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_til;
      TextInputLayout emailTil = ViewBindings.findChildViewById(rootView, id);
      if (emailTil == null) {
        break missingId;
      }

      return new FragmentLoginEmailBinding((CoordinatorLayout) rootView, accountButton,
          continueButton, coordinatorLayout, emailEditText, emailTil);
    }
    // For example, the message ends in "id/account_button" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
