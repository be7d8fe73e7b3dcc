/*
 * Binds one opening-hours row: a LinearLayout root with a required day text and hours text, built
 * through inflate or bind and thrown away with an exception if either child is absent.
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

public final class ListItemOpeningHourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView hoursText;

  /**
   * Only bind calls this, after both lookups returned non-null.
   */
  private ListItemOpeningHourBinding(@NonNull LinearLayout rootView, @NonNull TextView dayText,
      @NonNull TextView hoursText) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.hoursText = hoursText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOpeningHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOpeningHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used just for layout params; attachment is the separate addView step, so bind
    // always gets the row itself.
    View root = inflater.inflate(R.layout.list_item_opening_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOpeningHourBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    // day_text is checked first, so a row lacking both children reports day_text.
    missingId: {
      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.hours_text;
      TextView hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      // The LinearLayout cast comes last; a root of another type passes both lookups and then
      // throws ClassCastException.
      return new ListItemOpeningHourBinding((LinearLayout) rootView, dayText, hoursText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
