/*
 * Wraps the transaction list header, a LinearLayout root with three TextViews exposed as fields.
 * The inflate overloads inflate the layout, attach it on request and pass the root to bind, which
 * looks up the three views in field order and builds the binding only when all are present.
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

import nz.qualario.R;

public final class ListHeaderTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView businessesText;

  @NonNull
  public final TextView redeemsText;

  @NonNull
  public final TextView scansText;

  private ListHeaderTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView businessesText, @NonNull TextView redeemsText,
      @NonNull TextView scansText) {
    this.rootView = rootView;
    this.businessesText = businessesText;
    this.redeemsText = redeemsText;
    this.scansText = scansText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it; attachToParent true with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.list_header_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run businesses, redeems, scans; the first missing one leaves the block and the rest
    // are skipped.
    missingId: {
      id = R.id.businesses_text;
      TextView businessesText = ViewBindings.findChildViewById(rootView, id);
      if (businessesText == null) {
        break missingId;
      }

      id = R.id.redeems_text;
      TextView redeemsText = ViewBindings.findChildViewById(rootView, id);
      if (redeemsText == null) {
        break missingId;
      }

      id = R.id.scans_text;
      TextView scansText = ViewBindings.findChildViewById(rootView, id);
      if (scansText == null) {
        break missingId;
      }

      // All three TextViews were found; the cast requires the layout root to be a LinearLayout.
      return new ListHeaderTransactionBinding((LinearLayout) rootView, businessesText, redeemsText,
          scansText);
    }
    // For example, if only scans_text is missing, the first two lookups succeed, id is
    // R.id.scans_text, and the message ends in ":id/scans_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
