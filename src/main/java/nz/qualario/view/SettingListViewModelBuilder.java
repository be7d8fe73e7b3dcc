/*
 * Declares the chainable setters that configure a SettingListViewModel_. They cover its bound and
 * unbound listeners, the option list, the selected key, a callback that takes a String, the title,
 * and the id, layout and span overrides, and each returns the model so calls can be chained.
 */
package nz.qualario.view;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface SettingListViewModelBuilder {
  SettingListViewModel_ onBind(
      OnModelBoundListener<SettingListViewModel_, SettingListView> listener);

  SettingListViewModel_ onUnbind(
      OnModelUnboundListener<SettingListViewModel_, SettingListView> listener);

  SettingListViewModel_ options(List<SettingListView.Option> options);

  SettingListViewModel_ selectedKey(String selectedKey);

  SettingListViewModel_ itemChangedListener(
      Function1<? super String, Unit> itemChangedListener);

  /**
   * SettingListViewModel_ rejects a null title here and refuses to be added to a controller if
   * this setter was never called.
   */
  SettingListViewModel_ title(String title);

  SettingListViewModel_ id(long id);

  SettingListViewModel_ id(long id1, long id2);

  SettingListViewModel_ id(CharSequence id);

  SettingListViewModel_ id(CharSequence id1, long id2);

  SettingListViewModel_ id(CharSequence key1, CharSequence... otherKeys);

  SettingListViewModel_ id(Number... ids);

  SettingListViewModel_ layout(int layoutRes);

  SettingListViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
