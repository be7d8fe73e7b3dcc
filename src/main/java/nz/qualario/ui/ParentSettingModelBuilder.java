package nz.qualario.ui;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A builder interface for {@link ParentSettingModel_}
 */
public interface ParentSettingModelBuilder {

    /**
     * id */
    ParentSettingModel_ id(long id);

    /**
     * id */
    ParentSettingModel_ id(long id1, long id2);

    /**
     * id */
    ParentSettingModel_ id(CharSequence key);

    /**
     * id */
    ParentSettingModel_ id(CharSequence key, long id);

    /**
     * id */
    ParentSettingModel_ id(CharSequence key, CharSequence... otherKeys);

    /**
     * id */
    ParentSettingModel_ id(Number... ids);

    /**
     * layout */
    ParentSettingModel_ layout(int layoutRes);

    /**
     * spanSizeOverride */
    ParentSettingModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * title */
    ParentSettingModel_ title(String title);

    /**
     * clickListener */
    ParentSettingModel_ clickListener(
            Function0<Unit> clickListener);

    /**
     * onBind */
    ParentSettingModel_ onBind(
            OnModelBoundListener<ParentSettingModel_, ParentSettingModel.Holder> listener);

    /**
     * onUnbind */
    ParentSettingModel_ onUnbind(
            OnModelUnboundListener<ParentSettingModel_, ParentSettingModel.Holder> listener);
}
