/*
 * Wraps the progress dialog layout, whose root is a ProgressBar with no bound children. inflate
 * builds R.layout.progress_dialog, and bind checks for null and casts the root to ProgressBar.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nz.qualario.R;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private ProgressDialogBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater sees parent only for layout params, and the attaching happens here, so
   * attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is any view other than a ProgressBar, this cast throws ClassCastException.
    return new ProgressDialogBinding((ProgressBar) rootView);
  }
}
