/*
 * Wraps the home list header, a PercentFrameLayout root holding a card RecyclerView and a
 * PageIndicatorView, and hands both to the caller as fields. bind looks the two views up in a
 * fixed order and builds the binding only when both exist; the inflate overloads inflate detached,
 * attach on request, then call bind.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.PageIndicatorView;

import nz.qualario.R;

public final class ListHeaderHomeBinding implements ViewBinding {
  @NonNull
  private final PercentFrameLayout rootView;

  @NonNull
  public final RecyclerView cardRecyclerView;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  private ListHeaderHomeBinding(@NonNull PercentFrameLayout rootView,
      @NonNull RecyclerView cardRecyclerView, @NonNull PageIndicatorView pageIndicatorView) {
    this.rootView = rootView;
    this.cardRecyclerView = cardRecyclerView;
    this.pageIndicatorView = pageIndicatorView;
  }

  @Override
  @NonNull
  public PercentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it, so a null parent works
    // as long as attachToParent is false.
    View root = inflater.inflate(R.layout.list_header_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card list first; if both views are missing, id still holds card_recycler_view
    // when the block is left, so the error names only that first gap.
    missingId: {
      id = R.id.card_recycler_view;
      RecyclerView cardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardRecyclerView == null) {
        break missingId;
      }

      id = R.id.page_indicator_view;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a PercentFrameLayout and throws ClassCastException
      // otherwise.
      return new ListHeaderHomeBinding((PercentFrameLayout) rootView, cardRecyclerView,
          pageIndicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
