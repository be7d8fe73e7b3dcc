/*
 * Extends ParentSettingModel with a chainable builder for the title and click listener, plus
 * optional callbacks that run when the model is bound to or unbound from its Holder in an Epoxy
 * controller. Each setter calls onMutation before writing a field, so Epoxy can notice changes
 * made after the model was added. handlePreBind and handlePostBind then check that the state still
 * matches what it was at addTo time. equals and hashCode compare title and clickListener by value
 * but the two callbacks only by whether they are set, and Epoxy's diffing relies on both methods.
 */
package nz.qualario.ui;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nz.qualario.R;

public class ParentSettingModel_ extends ParentSettingModel
    implements GeneratedModel<ParentSettingModel.Holder>, ParentSettingModelBuilder {
  /**
   * Null unless onBind was called; handlePostBind then skips the callback, and reset sets it back
   * to null.
   */
  private OnModelBoundListener<ParentSettingModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ParentSettingModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;

  public ParentSettingModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the superclass has added the model, so the debug validation applies to a model
    // already registered with the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder object, final int position) {
    // Throws if any field was changed between addTo and this bind at the given position; the
    // message tells this case apart from a change made during bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) { 
      // The listener runs before the second validation, so a listener that mutates the model is
      // reported by the check that follows.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public ParentSettingModel_ onBind(
      OnModelBoundListener<ParentSettingModel_, Holder> listener) {
    // Called before the field is written, so Epoxy can reject the change once the model has been
    // added to a controller; every setter below follows the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(Holder object) {
    // The base model's unbind runs first, so the listener sees the holder after that work is done.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public ParentSettingModel_ onUnbind(
      OnModelUnboundListener<ParentSettingModel_, Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public ParentSettingModel_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return this.title;
  }

  public ParentSettingModel_ clickListener(Function0<Unit> clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public Function0<Unit> clickListener() {
    return this.clickListener;
  }

  /**
   * The id, layout, spanSizeOverride, show and hide overloads only delegate and narrow the return
   * type, so a chain keeps the ParentSettingModel_ type and can still reach title and
   * clickListener.
   */
  public ParentSettingModel_ id(long id) {
    super.id(id);
    return this;
  }

  public ParentSettingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public ParentSettingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  public ParentSettingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public ParentSettingModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  public ParentSettingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  public ParentSettingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public ParentSettingModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ParentSettingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ParentSettingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ParentSettingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public ParentSettingModel_ reset() {
    // Clears this class's four fields before the superclass resets its own state; the model then
    // compares equal to a fresh one with the same base state.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.title = null;
    this.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ParentSettingModel_)) return false;
    // The base model's own state must match before any field of this class is looked at.
    if (!super.equals(o)) return false;
    ParentSettingModel_ that = (ParentSettingModel_) o;
    // Only presence is compared: two models with different non-null bound listeners are equal, so
    // changing just a listener does not make Epoxy see a different model.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe comparison: two null titles match, but a null and a non-null title do not.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals by mixing in 1 or 0 for each listener's presence. For example, a base hash of
    // 7 with a bound listener gives 31 * 7 + 1 = 218.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ParentSettingModel_{" +
        "title=" + title +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used as the layout whenever layout(int) was not called on this model.
    return R.layout.view_parent_setting;
  }
}
