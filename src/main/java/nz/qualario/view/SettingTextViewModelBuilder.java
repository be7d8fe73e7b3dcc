/*
 * Declares the chainable setters that configure a SettingTextViewModel_. They cover its bound and
 * unbound listeners, the text, an int input type, a callback that takes a String, the title, and
 * the id, layout and span overrides, and each returns the model so calls can be chained.
 */
package nz.qualario.view;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface SettingTextViewModelBuilder {
  SettingTextViewModel_ onBind(
      OnModelBoundListener<SettingTextViewModel_, SettingTextView> listener);

  SettingTextViewModel_ onUnbind(
      OnModelUnboundListener<SettingTextViewModel_, SettingTextView> listener);

  SettingTextViewModel_ text(String text);

  SettingTextViewModel_ inputType(int inputType);

  SettingTextViewModel_ textChangedListener(
      Function1<? super String, Unit> textChangedListener);

  SettingTextViewModel_ title(String title);

  /**
   * The six id overloads let a row be keyed by numbers, by character sequences, or by a mix of
   * both.
   */
  SettingTextViewModel_ id(long id);

  SettingTextViewModel_ id(long id1, long id2);

  SettingTextViewModel_ id(CharSequence id);

  SettingTextViewModel_ id(CharSequence id1, long id2);

  SettingTextViewModel_ id(CharSequence key1, CharSequence... otherKeys);

  SettingTextViewModel_ id(Number... ids);

  SettingTextViewModel_ layout(int layoutRes);

  SettingTextViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
