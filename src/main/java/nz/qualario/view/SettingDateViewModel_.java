/*
 * Holds the values for one settings row shown by a SettingDateView: a date, a callback that takes
 * a Date, and a title that must be set. It copies these values onto the view when Epoxy binds it.
 * A controller adds the model through addTo, which fails if no title was set. bind then pushes all
 * three values, or, when it gets an earlier model of this class, only the values that differ. The
 * bound and unbound listeners run around these steps, and unbind removes the date callback from
 * the view. equals and hashCode look at listeners only by whether they are set, and this also
 * decides what the base class counts as a change after the model was added.
 */
package nz.qualario.view;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.BitSet;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nz.qualario.R;

public class SettingDateViewModel_ extends EpoxyModel<SettingDateView> implements GeneratedModel<SettingDateView>, SettingDateViewModelBuilder {
  /**
   * Records which setters have been called: bit 0 for date, bit 1 for dateChangedListener and bit
   * 2 for title. Only bit 2 is ever checked, in addTo, and reset clears all three.
   */
  private final BitSet assignedAttributes_ = new BitSet(3);

  private OnModelBoundListener<SettingDateViewModel_, SettingDateView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SettingDateViewModel_, SettingDateView> onModelUnboundListener_epoxyGeneratedModel;

  private Date date_Date = null;

  /**
   * The view calls this with a Date. Equality, hashing and the diffing bind only ask whether it is
   * null, so two different callbacks count as the same value.
   */
  private Function1<? super Date, Unit> dateChangedListener_Function1 = null;

  private String title_String = null;

  public SettingDateViewModel_() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    // Title is the only required value. The check runs after both base-class add steps, so a model
    // with no title still throws from addTo itself.
    if (!assignedAttributes_.get(2)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public void handlePreBind(final EpoxyViewHolder holder, final SettingDateView object,
      final int position) {
    // The base class compares the current state with the state it recorded when the model was
    // added, so a setter called in between makes this throw.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public void bind(SettingDateView object) {
    super.bind(object);
    // Sets every value with no comparison, nulls included: the callback first, then date, then
    // title.
    object.setDateChangedListener(dateChangedListener_Function1);
    object.setDate(date_Date);
    object.setTitle(title_String);
  }

  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public void bind(SettingDateView object, EpoxyModel previousModel) {
    // An earlier model of another class (or null) gives nothing to compare against, so every value
    // is pushed.
    if (!(previousModel instanceof SettingDateViewModel_)) {
      bind(object);
      return;
    }
    SettingDateViewModel_ that = (SettingDateViewModel_) previousModel;
    super.bind(object);
    // Only a change in null-ness updates the view. Old null to new set, or the reverse, calls the
    // setter. Replacing one non-null callback with another calls nothing and leaves the view's
    // callback as it was.
    if ((dateChangedListener_Function1 == null) != (that.dateChangedListener_Function1 == null)) {
      object.setDateChangedListener(dateChangedListener_Function1);
    }
    // Null-safe comparison: earlier date null and new date set gives true, so setDate runs; both
    // null gives false, so nothing is called.
    if (date_Date != null ? !date_Date.equals(that.date_Date) : that.date_Date != null) {
      object.setDate(date_Date);
    }
    if (title_String != null ? !title_String.equals(that.title_String) : that.title_String != null) {
      object.setTitle(title_String);
    }
  }

  @Override
  public void handlePostBind(final SettingDateView object, int position) {
    // The bound listener runs before the second state check, so a listener that changes this model
    // makes that check throw.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SettingDateViewModel_ onBind(
      OnModelBoundListener<SettingDateViewModel_, SettingDateView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SettingDateView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Removing the callback stops the view from reporting date changes to this model once it has
    // been unbound.
    object.setDateChangedListener(null);
  }

  @Override
  public SettingDateViewModel_ onUnbind(
      OnModelUnboundListener<SettingDateViewModel_, SettingDateView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public SettingDateViewModel_ date(Date date) {
    // onMutation runs before the value is stored, so the base class can refuse a change to a model
    // that is already added. A null date is accepted.
    this.assignedAttributes_.set(0);
    onMutation();
    this.date_Date = date;
    return this;
  }

  public Date date() {
    return date_Date;
  }

  @Override
  @SuppressWarnings("unchecked")
  public SettingDateViewModel_ dateChangedListener(Function1<? super Date, Unit> dateChangedListener) {
    this.assignedAttributes_.set(1);
    onMutation();
    this.dateChangedListener_Function1 = dateChangedListener;
    return this;
  }

  public Function1<? super Date, Unit> dateChangedListener() {
    return dateChangedListener_Function1;
  }

  @Override
  @SuppressWarnings("unchecked")
  public SettingDateViewModel_ title(String title) {
    // Null is rejected before any state changes, so while bit 2 is set, title_String holds a
    // non-null value until reset.
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.assignedAttributes_.set(2);
    onMutation();
    this.title_String = title;
    return this;
  }

  public String title() {
    return title_String;
  }

  @Override
  public SettingDateViewModel_ id(long id) {
    // Each id overload passes its arguments to the base class and returns this, so it chains with
    // the typed setters.
    super.id(id);
    return this;
  }

  @Override
  public SettingDateViewModel_ id(Number... arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public SettingDateViewModel_ id(long arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public SettingDateViewModel_ id(CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public SettingDateViewModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public SettingDateViewModel_ id(CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public SettingDateViewModel_ layout(int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public SettingDateViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public SettingDateViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SettingDateViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SettingDateViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SettingDateViewModel_ reset() {
    // Clears listeners, bits and values so the model can be reused. After this, addTo fails again
    // until title is set.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    assignedAttributes_.clear();
    date_Date = null;
    dateChangedListener_Function1 = null;
    title_String = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SettingDateViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SettingDateViewModel_ that = (SettingDateViewModel_) o;
    // Listeners count here only by whether they are present, which matches hashCode adding 1 or 0
    // for them.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (date_Date != null ? !date_Date.equals(that.date_Date) : that.date_Date != null) {
      return false;
    }
    if ((dateChangedListener_Function1 == null) != (that.dateChangedListener_Function1 == null)) {
      return false;
    }
    if (title_String != null ? !title_String.equals(that.title_String) : that.title_String != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each term is folded in as 31 * result + value. Presence of a listener adds 1 and absence
    // adds 0, so models with different non-null listeners hash the same, as equals requires.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (date_Date != null ? date_Date.hashCode() : 0);
    result = 31 * result + (dateChangedListener_Function1 != null ? 1 : 0);
    result = 31 * result + (title_String != null ? title_String.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SettingDateViewModel_{"
        + "date_Date=" + date_Date
        + ", dateChangedListener_Function1=" + dateChangedListener_Function1
        + ", title_String=" + title_String
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_date_setting;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning totalSpanCount makes the row fill a whole grid line: with 3 spans, it takes all 3.
    return totalSpanCount;
  }
}
