/*
 * Binds the scan widget layout, a LinearLayout root that also serves as the container field and
 * holds views with ids empty_view_text and qrView. inflate builds R.layout.scan_widget and passes
 * the root to bind. bind casts the root, then checks the two children in order and throws with the
 * resource name of the first one that is absent.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nz.qualario.R;

public final class ScanWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * container is the root view itself, not a separate child, so the same LinearLayout can be
   * reached through both container and getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView emptyViewText;

  @NonNull
  public final ImageView qrView;

  private ScanWidgetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView emptyViewText, @NonNull ImageView qrView) {
    this.rootView = rootView;
    this.container = container;
    this.emptyViewText = emptyViewText;
    this.qrView = qrView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast runs before any lookup, so a root that is not a LinearLayout fails with
   * ClassCastException even when both children exist.
   */
  @NonNull
  public static ScanWidgetBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // If neither child is present, the message names empty_view_text, because its check comes
    // first and qrView is never looked up.
    missingId: {
      id = R.id.empty_view_text;
      TextView emptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewText == null) {
        break missingId;
      }

      id = R.id.qrView;
      ImageView qrView = ViewBindings.findChildViewById(rootView, id);
      if (qrView == null) {
        break missingId;
      }

      return new ScanWidgetBinding((LinearLayout) rootView, container, emptyViewText, qrView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
