/*
 * Turns the fragment_register_extended layout into an object holding typed references to its
 * registration views. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up five required children in a fixed order, stops at the first one that is missing and
 * throws with its resource name. The root is cast only after all five are found, so a missing
 * child is reported before a wrong root type.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nz.qualario.R;

/**
 * Typed handles to the views of fragment_register_extended. The root must be a LinearLayout, since
 * bind casts it.
 */
public final class FragmentRegisterExtendedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText birthdayEditText;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final RadioGroup genderRadioGroup;

  @NonNull
  public final RadioButton maleRadioButton;

  @NonNull
  public final Button skipButton;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every field.
   */
  private FragmentRegisterExtendedBinding(@NonNull LinearLayout rootView,
      @NonNull EditText birthdayEditText, @NonNull Button finishButton,
      @NonNull RadioGroup genderRadioGroup, @NonNull RadioButton maleRadioButton,
      @NonNull Button skipButton) {
    this.rootView = rootView;
    this.birthdayEditText = birthdayEditText;
    this.finishButton = finishButton;
    this.genderRadioGroup = genderRadioGroup;
    this.maleRadioButton = maleRadioButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached anywhere and the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps a single path into bind whether or not
    // the root is attached; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_register_extended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterExtendedBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // For example, if birthday_edit_text and skip_button are both missing, the block exits here
      // and the message names birthday_edit_text, since the later lookups never run.
      id = R.id.birthday_edit_text;
      EditText birthdayEditText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayEditText == null) {
        break missingId;
      }

      id = R.id.finish_button;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.gender_radio_group;
      RadioGroup genderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderRadioGroup == null) {
        break missingId;
      }

      // Found below the root, so it may sit inside gender_radio_group.
      id = R.id.male_radio_button;
      RadioButton maleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (maleRadioButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the layout root is not a LinearLayout.
      return new FragmentRegisterExtendedBinding((LinearLayout) rootView, birthdayEditText,
          finishButton, genderRadioGroup, maleRadioButton, skipButton);
    }
    // For example, the message ends in "id/birthday_edit_text" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view surfaces as an unchecked NullPointerException at bind time unless the caller
    // catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
