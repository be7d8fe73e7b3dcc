/*
 * Epoxy model for one switch row with a title, a checked flag and a check-changed callback. Each
 * property setter calls onMutation before writing and returns this, so calls can be chained. The
 * controller adds the model through addTo, which also registers it for debug validation. Binding
 * then runs handlePreBind, the superclass bind and handlePostBind, which calls the optional bound
 * listener. Unbinding runs the superclass unbind and then the optional unbound listener. equals
 * and hashCode decide whether two models count as unchanged when Epoxy diffs them, and reset puts
 * every property back to its default.
 */
package nz.qualario.ui;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nz.qualario.R;

public class SwitchSettingModel_ extends SwitchSettingModel implements GeneratedModel<SwitchSettingModel.Holder>,
    SwitchSettingModelBuilder {
  /**
   * Set through onBind and called from handlePostBind; equals and hashCode look only at whether it
   * is set, not at which listener it is.
   */
  private OnModelBoundListener<SwitchSettingModel_, SwitchSettingModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Set through onUnbind and called from unbind, after the superclass has finished its own unbind
   * work.
   */
  private OnModelUnboundListener<SwitchSettingModel_, SwitchSettingModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for the checks that validateStateHasNotChangedSinceAdded runs in the two
    // bind hooks below.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SwitchSettingModel.Holder object, final int position) {
    // Runs before the view is bound and reports any property that changed between addTo and
    // binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SwitchSettingModel.Holder object, int position) {
    // The listener runs before the second check, so a listener that changes the model during bind
    // is reported by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public SwitchSettingModel_ onBind(
      OnModelBoundListener<SwitchSettingModel_, SwitchSettingModel.Holder> listener) {
    // Every setter calls onMutation before it writes, so Epoxy can report changes made after the
    // model was added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SwitchSettingModel.Holder object) {
    // Calling the superclass first means the listener sees the holder only after the base unbind
    // has run.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public SwitchSettingModel_ onUnbind(
      OnModelUnboundListener<SwitchSettingModel_, SwitchSettingModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SwitchSettingModel_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  @Override
  public SwitchSettingModel_ checked(boolean checked) {
    onMutation();
    // The checked state is kept by the superclass through setChecked and read back through
    // getChecked, not stored in a field of this class.
    super.setChecked(checked);
    return this;
  }

  public boolean checked() {
    return super.getChecked();
  }

  @Override
  public SwitchSettingModel_ checkChangedListener(
      Function1<? super Boolean, Unit> checkChangedListener) {
    onMutation();
    this.checkChangedListener = checkChangedListener;
    return this;
  }

  public Function1<? super Boolean, Unit> checkChangedListener() {
    return checkChangedListener;
  }

  @Override
  public SwitchSettingModel_ id(long id) {
    // Like each id overload below, this lets EpoxyModel compute the id and only narrows the return
    // type so chaining keeps this class.
    super.id(id);
    return this;
  }

  @Override
  public SwitchSettingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SwitchSettingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SwitchSettingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SwitchSettingModel_ id(CharSequence key, CharSequence... other) {
    super.id(key, other);
    return this;
  }

  @Override
  public SwitchSettingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SwitchSettingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SwitchSettingModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SwitchSettingModel_ show() {
    // show and hide delegate to the superclass in the same way, only narrowing the return type.
    super.show();
    return this;
  }

  @Override
  public SwitchSettingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SwitchSettingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SwitchSettingModel.Holder createNewHolder() {
    // A new holder is created for each view that Epoxy inflates for this model.
    return new SwitchSettingModel.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout has not been given another resource.
    return R.layout.switch_setting;
  }

  @Override
  public SwitchSettingModel_ reset() {
    // Clears every property this class adds (listeners and title null, checked false) before the
    // superclass resets its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    this.title = null;
    super.setChecked(false);
    this.checkChangedListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SwitchSettingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SwitchSettingModel_ that = (SwitchSettingModel_) o;
    // The bind and unbind listeners are compared only by whether they are null, so passing a new
    // instance on each rebuild does not make two models unequal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (getChecked() != that.getChecked()) {
      return false;
    }
    // The check-changed callback uses its own equals, so a new callback instance with default
    // identity equality makes otherwise equal models differ.
    if (checkChangedListener != null ? !checkChangedListener.equals(that.checkChangedListener) : that.checkChangedListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Follows equals: each listener adds 1 or 0 for being present, and checked adds 1 or 0, so
    // equal models always get equal hashes.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (getChecked() ? 1 : 0);
    result = 31 * result + (checkChangedListener != null ? checkChangedListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listeners set through onBind and onUnbind are left out, and the superclass text comes
    // after the closing brace.
    return "SwitchSettingModel_{"
        + "title=" + title
        + ", checked=" + getChecked()
        + ", checkChangedListener=" + checkChangedListener
        + "}"
        + super.toString();
  }
}
