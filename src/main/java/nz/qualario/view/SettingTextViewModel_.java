/*
 * Epoxy model that configures a SettingTextView inflated from the view_text_setting layout with
 * four attributes: text, input type, a text-changed callback and a required title. Each setter
 * records its attribute in a bit set, calls onMutation and returns the model for chaining, and
 * addTo refuses a model whose title was never set. bind(object) pushes every value to the view,
 * while bind(object, previousModel) pushes only the values that differ from the previous model.
 * equals and hashCode treat the callbacks only by whether they are null, and unbind detaches the
 * text callback from the view.
 */
package nz.qualario.view;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nz.qualario.R;

public class SettingTextViewModel_ extends EpoxyModel<SettingTextView> implements GeneratedModel<SettingTextView>, SettingTextViewModelBuilder {
    private OnModelBoundListener<SettingTextViewModel_, SettingTextView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SettingTextViewModel_, SettingTextView> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * Bits 0 to 3 mark text, inputType, textChangedListener and title as set; only bit 3 is ever
     * read, in addTo, and reset clears them all.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);
    private String text_String = null;
    /**
     * Stays 0 unless inputType(int) is called, and bind still passes that 0 to setInputType.
     */
    private int inputType_Int = 0;
    private Function1<? super String, Unit> textChangedListener_Function1 = null;
    private String title_String;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // This check runs after super.addTo and addWithDebugValidation, so the exception for a
        // missing title comes only after those calls have already run.
        if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    /**
     * The layout used unless layout(int) sets another one.
     */
    protected int getDefaultLayout() {
        return R.layout.view_text_setting;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final SettingTextView object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Sets all four values every time, with no comparison against an earlier state.
     */
    public void bind(SettingTextView object) {
        super.bind(object);
        object.setTextChangedListener(textChangedListener_Function1);
        object.setTitle(title_String);
        object.setInputType(inputType_Int);
        object.setText(text_String);
    }

    @Override
    public void bind(SettingTextView object, EpoxyModel previousModel) {
        // A previous model of another type, or null, gives nothing to compare, so every value is
        // pushed.
        if (!(previousModel instanceof SettingTextViewModel_)) {
            bind(object);
            return;
        }
        SettingTextViewModel_ that = (SettingTextViewModel_) previousModel;
        super.bind(object);
        // Only a change between null and non-null reaches the view, so replacing one non-null
        // callback with another leaves the old one on the view.
        if ((textChangedListener_Function1 == null) != (that.textChangedListener_Function1 == null)) {
            object.setTextChangedListener(textChangedListener_Function1);
        }
        // A null-safe comparison: for a previous title "A", a new "A" makes no call and a new "B"
        // calls setTitle("B"); text below is handled the same way.
        if (title_String != null ? !title_String.equals(that.title_String) : that.title_String != null) {
            object.setTitle(title_String);
        }
        if (inputType_Int != that.inputType_Int) {
            object.setInputType(inputType_Int);
        }
        if (text_String != null ? !text_String.equals(that.text_String) : that.text_String != null) {
            object.setText(text_String);
        }
    }

    @Override
    public void handlePostBind(final SettingTextView object, final int position) {
        // The bound listener runs before the check, so the check also catches changes the listener
        // makes to this model.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public SettingTextViewModel_ onBind(OnModelBoundListener<SettingTextViewModel_, SettingTextView> listener) {
        // onMutation runs before the field is written so the base class can check the change; the
        // listener setters below follow the same order.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(SettingTextView object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        // Clearing the callback stops a view that is later reused from reporting edits to this
        // model's function.
        object.setTextChangedListener(null);
    }

    public SettingTextViewModel_ onUnbind(OnModelUnboundListener<SettingTextViewModel_, SettingTextView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    public SettingTextViewModel_ text(String text) {
        // The bit is set even when text is null, so it records that the setter was called, not
        // that a value exists.
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.text_String = text;
        return this;
    }

    public String text() {
        return text_String;
    }

    public SettingTextViewModel_ inputType(int inputType) {
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.inputType_Int = inputType;
        return this;
    }

    public int inputType() {
        return inputType_Int;
    }

    public SettingTextViewModel_ textChangedListener(Function1<? super String, Unit> textChangedListener) {
        assignedAttributes_epoxyGeneratedModel.set(2);
        onMutation();
        this.textChangedListener_Function1 = textChangedListener;
        return this;
    }

    public Function1<? super String, Unit> textChangedListener() {
        return textChangedListener_Function1;
    }

    public SettingTextViewModel_ title(String title) {
        // Title is the only attribute that rejects null, and this check throws before the bit or
        // the field changes.
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(3);
        onMutation();
        this.title_String = title;
        return this;
    }

    public String title() {
        return title_String;
    }

    @Override
    public SettingTextViewModel_ id(long id) {
            super.id(id);
            return this;
    }

    @Override
    public SettingTextViewModel_ id(Number... ids) {
            super.id(ids);
            return this;
    }

    @Override
    public SettingTextViewModel_ id(long id1, long id2) {
            super.id(id1, id2);
            return this;
    }

    @Override
    public SettingTextViewModel_ id(CharSequence key) {
            super.id(key);
            return this;
    }

    @Override
    public SettingTextViewModel_ id(CharSequence key1, CharSequence... key2) {
            super.id(key1, key2);
            return this;
    }

    @Override
    public SettingTextViewModel_ id(CharSequence key, long id1) {
            super.id(key, id1);
            return this;
    }

    @Override
    public SettingTextViewModel_ layout(int arg0) {
            super.layout(arg0);
            return this;
    }

    @Override
    public SettingTextViewModel_ spanSizeOverride(SpanSizeOverrideCallback arg0) {
            super.spanSizeOverride(arg0);
            return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the item fill a full row when the list uses a grid.
        return totalSpanCount;
    }

    @Override
    public SettingTextViewModel_ show() {
            super.show();
            return this;
    }

    @Override
    public SettingTextViewModel_ show(boolean arg0) {
            super.show(arg0);
            return this;
    }

    @Override
    public SettingTextViewModel_ hide() {
            super.hide();
            return this;
    }

    @Override
    public SettingTextViewModel_ reset() {
        // Restores the field initial values, so title is null again and addTo will throw until
        // title is set once more.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        text_String = null;
        inputType_Int = 0;
        textChangedListener_Function1 = null;
        title_String = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SettingTextViewModel_)) return false;
        if (!super.equals(o)) return false;

        SettingTextViewModel_ that = (SettingTextViewModel_) o;

        // Listeners count as equal when both are null or both are non-null; hashCode below adds 1
        // or 0 for each to stay consistent with this.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (text_String != null ? !text_String.equals(that.text_String) : that.text_String != null) {
            return false;
        }
        if (inputType_Int != that.inputType_Int) {
            return false;
        }
        if ((textChangedListener_Function1 == null) != (that.textChangedListener_Function1 == null)) {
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
        result = 31 * result + (text_String != null ? text_String.hashCode() : 0);
        // The input type is folded in as its raw int value.
        result = 31 * result + inputType_Int;
        result = 31 * result + (textChangedListener_Function1 != null ? 1 : 0);
        result = 31 * result + (title_String != null ? title_String.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The bound and unbound listeners are left out of this text; the base class description
        // follows after the closing brace.
        return "SettingTextViewModel_{" +
                "text_String=" + text_String +
                ", inputType_Int=" + inputType_Int +
                ", textChangedListener_Function1=" + textChangedListener_Function1 +
                ", title_String=" + title_String +
                "}" + super.toString();
    }
}
