/*
 * Epoxy model for a section-header row, adding bind listeners, fluent setters and state checks to
 * HeaderModel. Setters call onMutation before changing a field, and the pre- and post-bind hooks
 * validate that nothing changed since the model was added to a controller. equals and hashCode
 * cover text, the divider flag and only whether each listener is set, which is what Epoxy compares
 * when diffing rows.
 */
package nz.qualario.ui;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import nz.qualario.R;

/**
 * A title header row to divide sections of a view
 */
public class HeaderModel_ extends HeaderModel

        implements GeneratedModel<HeaderModel.Holder>,
        HeaderModelBuilder {

    /**
     * Called after each bind and cleared by reset.
     */
    private OnModelBoundListener<HeaderModel_, HeaderModel.Holder> onModelBoundListener;

    private OnModelUnboundListener<HeaderModel_, HeaderModel.Holder> onModelUnboundListener;

    /**
     * The debug add after the base add records this model's state so the later validation calls
     * can tell whether it changed.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final HeaderModel.Holder object,
            final int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public void handlePostBind(final HeaderModel.Holder object, int position) {
        // The listener runs before the validation below, so a listener that mutates this model is
        // reported as a change during bind.
        if (onModelBoundListener != null) {
            onModelBoundListener
                    .onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    @java.lang.Override
    public HeaderModel_ onBind(
            OnModelBoundListener<HeaderModel_, HeaderModel.Holder> listener
    ) {
        // onMutation runs before the field changes so an edit to a model already added can be
        // flagged; the text, divider and unbind-listener setters follow the same order.
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public void unbind(HeaderModel.Holder object) {
        super.unbind(object);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }
    }

    @java.lang.Override
    public HeaderModel_ onUnbind(
            OnModelUnboundListener<HeaderModel_, HeaderModel.Holder> listener
    ) {
        onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @java.lang.Override
    public HeaderModel_ text(String text) {
        onMutation();
        this.text = text;
        return this;
    }

    public String text() {
        return this.text;
    }

    @java.lang.Override
    public HeaderModel_ showDivider(boolean showDivider) {
        onMutation();
        // The divider flag is kept by the base class and reached through its setter and getter,
        // whereas text is a field assigned directly.
        super.setShowDivider(showDivider);
        return this;
    }

    public boolean showDivider() {
        return super.getShowDivider();
    }

    /**
     * The id, layout and span overloads only delegate to the base and narrow the return type for
     * chaining.
     */
    @java.lang.Override
    public HeaderModel_ id(long id) {
        super.id(id);
        return this;
    }

    @java.lang.Override
    public HeaderModel_ id(java.lang.Number... ids) {
        super.id(ids);
        return this;
    }

    @java.lang.Override
    public HeaderModel_ id(long id, long idSuffix) {
        super.id(id, idSuffix);
        return this;
    }

    @java.lang.Override
    public HeaderModel_ id(java.lang.CharSequence id) {
        super.id(id);
        return this;
    }

    @java.lang.Override
    public HeaderModel_ id(java.lang.CharSequence id, java.lang.CharSequence... idSuffixes) {
        super.id(id, idSuffixes);
        return this;
    }

    @java.lang.Override
    public HeaderModel_ id(java.lang.CharSequence id, long idSuffix) {
        super.id(id, idSuffix);
        return this;
    }

    @java.lang.Override
    public HeaderModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public HeaderModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public HeaderModel_ show() {
        super.show();
        return this;
    }

    @Override
    public HeaderModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HeaderModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * The layout below is used unless layout(int) chose another.
     */
    @Override
    protected HeaderModel.Holder createNewHolder() {
        return new HeaderModel.Holder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_section_header;
    }

    @Override
    public HeaderModel_ reset() {
        // Clears listeners, text and divider, then lets the base reset its own state.
        onModelBoundListener = null;
        onModelUnboundListener = null;
        this.text = null;
        super.setShowDivider(false);
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HeaderModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        HeaderModel_ that = (HeaderModel_) o;

        // Listeners match when both are set or both null, so replacing one listener with another
        // is not seen as a change.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        return getShowDivider() == that.getShowDivider();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each step multiplies by 31 and adds a field's share; a listener adds 1 when set.
        // Example: base hash 7, both listeners set, text null, no divider gives 7*31+1=218, then
        // 6759, 209529, 6495399.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (getShowDivider() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists this model's fields, then appends the base class's string.
        return "HeaderModel_{" +
                "text=" + text +
                ", showDivider=" + getShowDivider() +
                "}" + super.toString();
    }


}
