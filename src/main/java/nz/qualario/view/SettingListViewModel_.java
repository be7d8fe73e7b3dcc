/*
 * Holds the values for one settings row shown by a SettingListView: a list of options, the
 * selected key, a callback that takes a String, and a title that must be set. It copies these
 * values onto the view when Epoxy binds it. Adding through addTo fails unless a title was set.
 * bind then pushes every value, or, when it gets an earlier model of this class, only the values
 * that differ. The bound and unbound listeners run around binding, and unbind removes the item
 * callback from the view. The callback counts in equality and hashing only by whether it is set,
 * and this also shapes the base class's check that the model did not change after it was added.
 */
package nz.qualario.view;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.BitSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nz.qualario.R;

public class SettingListViewModel_ extends EpoxyModel<SettingListView> implements GeneratedModel<SettingListView>, SettingListViewModelBuilder {
  /**
   * Bits 0 to 3 mark calls to options, selectedKey, itemChangedListener and title, in that order.
   * Only bit 3 is read, in addTo, and reset clears them all.
   */
  private final BitSet assignedAttributes_ = new BitSet(4);

  private OnModelBoundListener<SettingListViewModel_, SettingListView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SettingListViewModel_, SettingListView> onModelUnboundListener_epoxyGeneratedModel;

  private List<SettingListView.Option> options_List = null;

  private String selectedKey_String = null;

  /**
   * The view calls this with a String. Only its null-ness is compared anywhere in this class.
   */
  private Function1<? super String, Unit> itemChangedListener_Function1 = null;

  private String title_String = null;

  public SettingListViewModel_() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    // Title is the only required value. The check comes after both base-class add steps, so a
    // model with no title throws from addTo.
    if (!assignedAttributes_.get(3)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public void handlePreBind(final EpoxyViewHolder holder, final SettingListView object,
      final int position) {
    // The base class compares the state now with the state recorded when the model was added, so a
    // setter called in between makes this throw.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public void bind(SettingListView object) {
    super.bind(object);
    // Pushes every value without comparison, nulls included: the callback, then the selected key,
    // then the options, then the title.
    object.setItemChangedListener(itemChangedListener_Function1);
    object.setSelectedKey(selectedKey_String);
    object.setOptions(options_List);
    object.setTitle(title_String);
  }

  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public void bind(SettingListView object, EpoxyModel previousModel) {
    // Anything other than an earlier model of this class, null included, means every value is
    // pushed.
    if (!(previousModel instanceof SettingListViewModel_)) {
      bind(object);
      return;
    }
    SettingListViewModel_ that = (SettingListViewModel_) previousModel;
    super.bind(object);
    // Only a change in null-ness reaches the view. Swapping one non-null callback for another
    // calls no setter, and the view keeps the one it already had.
    if ((itemChangedListener_Function1 == null) != (that.itemChangedListener_Function1 == null)) {
      object.setItemChangedListener(itemChangedListener_Function1);
    }
    // Each value is compared on its own. If only the selected key changed, for example from "a" to
    // "b", only setSelectedKey runs.
    if (selectedKey_String != null ? !selectedKey_String.equals(that.selectedKey_String) : that.selectedKey_String != null) {
      object.setSelectedKey(selectedKey_String);
    }
    // List.equals compares elements in order using their own equals. A new list holding equal
    // options in the same order skips setOptions, while the same options in a different order
    // trigger it.
    if (options_List != null ? !options_List.equals(that.options_List) : that.options_List != null) {
      object.setOptions(options_List);
    }
    if (title_String != null ? !title_String.equals(that.title_String) : that.title_String != null) {
      object.setTitle(title_String);
    }
  }

  @Override
  public void handlePostBind(final SettingListView object, int position) {
    // The bound listener runs before the second state check, so a listener that changes this model
    // makes that check throw.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SettingListViewModel_ onBind(
      OnModelBoundListener<SettingListViewModel_, SettingListView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SettingListView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Removing the callback stops the view from reporting item changes to this model after
    // unbinding.
    object.setItemChangedListener(null);
  }

  @Override
  public SettingListViewModel_ onUnbind(
      OnModelUnboundListener<SettingListViewModel_, SettingListView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public SettingListViewModel_ options(List<SettingListView.Option> options) {
    this.assignedAttributes_.set(0);
    // onMutation runs before the store, so the base class can refuse changes to a model already
    // added. A null or empty list is accepted.
    onMutation();
    this.options_List = options;
    return this;
  }

  public List<SettingListView.Option> options() {
    return options_List;
  }

  @Override
  @SuppressWarnings("unchecked")
  public SettingListViewModel_ selectedKey(String selectedKey) {
    this.assignedAttributes_.set(1);
    onMutation();
    this.selectedKey_String = selectedKey;
    return this;
  }

  public String selectedKey() {
    return selectedKey_String;
  }

  @Override
  @SuppressWarnings("unchecked")
  public SettingListViewModel_ itemChangedListener(
      Function1<? super String, Unit> itemChangedListener) {
    this.assignedAttributes_.set(2);
    onMutation();
    this.itemChangedListener_Function1 = itemChangedListener;
    return this;
  }

  public Function1<? super String, Unit> itemChangedListener() {
    return itemChangedListener_Function1;
  }

  @Override
  @SuppressWarnings("unchecked")
  public SettingListViewModel_ title(String title) {
    // The check comes before any state changes, so bit 3 being set means title_String is non-null
    // until reset.
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.assignedAttributes_.set(3);
    onMutation();
    this.title_String = title;
    return this;
  }

  public String title() {
    return title_String;
  }

  @Override
  public SettingListViewModel_ id(long id) {
    // The id overloads pass their arguments to the base class and return this, so they chain with
    // the typed setters.
    super.id(id);
    return this;
  }

  @Override
  public SettingListViewModel_ id(Number... arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public SettingListViewModel_ id(long arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public SettingListViewModel_ id(CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public SettingListViewModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public SettingListViewModel_ id(CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public SettingListViewModel_ layout(int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public SettingListViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public SettingListViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SettingListViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SettingListViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SettingListViewModel_ reset() {
    // Clears listeners, bits and values for reuse. addTo then fails again until title is set.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    assignedAttributes_.clear();
    options_List = null;
    selectedKey_String = null;
    itemChangedListener_Function1 = null;
    title_String = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SettingListViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SettingListViewModel_ that = (SettingListViewModel_) o;
    // Listeners count here only by presence, which matches hashCode adding 1 or 0 for each.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (options_List != null ? !options_List.equals(that.options_List) : that.options_List != null) {
      return false;
    }
    if (selectedKey_String != null ? !selectedKey_String.equals(that.selectedKey_String) : that.selectedKey_String != null) {
      return false;
    }
    if ((itemChangedListener_Function1 == null) != (that.itemChangedListener_Function1 == null)) {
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
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // Each term is folded in as 31 * result + value. Options add the list's own hash and the
    // callback adds 1 or 0, so equal models hash equally.
    result = 31 * result + (options_List != null ? options_List.hashCode() : 0);
    result = 31 * result + (selectedKey_String != null ? selectedKey_String.hashCode() : 0);
    result = 31 * result + (itemChangedListener_Function1 != null ? 1 : 0);
    result = 31 * result + (title_String != null ? title_String.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SettingListViewModel_{"
        + "options_List=" + options_List
        + ", selectedKey_String=" + selectedKey_String
        + ", itemChangedListener_Function1=" + itemChangedListener_Function1
        + ", title_String=" + title_String
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_list_setting;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning totalSpanCount makes the row span the whole grid line: with 2 spans, it takes
    // both.
    return totalSpanCount;
  }
}
