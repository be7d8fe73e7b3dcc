package nz.qualario.ui;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builder methods for {@link SwitchSettingModel_}.
 */
public interface SwitchSettingModelBuilder {
  /**
   * @param id Model identifier
   */
  SwitchSettingModel_ id(long id);

  /**
   * @param id Model identifier
   */
  SwitchSettingModel_ id(long id1, long id2);

  /**
   * @param key Key used to generate an ID.
   * @see #id(long)
   */
  SwitchSettingModel_ id(CharSequence key);

  /**
   * @param key   Key used to generate an ID.
   * @param other Other keys that contribute to the uniqueness of the ID.
   * @see #id(long)
   */
  SwitchSettingModel_ id(CharSequence key, CharSequence... other);

  /**
   * @param key      Key used to generate an ID.
   * @param formatId A number used together with the key to generate the id.
   * @see #id(long)
   */
  SwitchSettingModel_ id(CharSequence key, long formatId);

  /**
   * @param ids Model identifier inputs to hash.
   * @see #id(long)
   */
  SwitchSettingModel_ id(Number... ids);

  /**
   * @param title Title shown next to the switch.
   */
  SwitchSettingModel_ title(String title);

  /**
   * @param checked Whether this switch is checked.
   */
  SwitchSettingModel_ checked(boolean checked);

  /**
   * @param checkChangedListener Called when the check state changes.
   */
  SwitchSettingModel_ checkChangedListener(
      Function1<? super Boolean, Unit> checkChangedListener);

  /**
   * @param layoutRes Layout resource for the model.
   */
  SwitchSettingModel_ layout(int layoutRes);

  /**
   * @param onBind Listener called after the model is bound.
   */
  SwitchSettingModel_ onBind(
      OnModelBoundListener<SwitchSettingModel_, SwitchSettingModel.Holder> onBind);

  /**
   * @param onUnbind Model unbind listener to execute after super.unbind().
   */
  SwitchSettingModel_ onUnbind(
      OnModelUnboundListener<SwitchSettingModel_, SwitchSettingModel.Holder> onUnbind);

  /**
   * @param spanSizeOverride Override the size that this model uses in span count aware layout
   *                         managers (e.g. GridLayoutManager).
   */
  SwitchSettingModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
