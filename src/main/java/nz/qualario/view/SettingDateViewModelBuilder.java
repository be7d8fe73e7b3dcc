package nz.qualario.view;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Generated file. Do not modify! 
 */
public interface SettingDateViewModelBuilder {
  /**
   * Every setter returns the same model type so that calls can be chained.
   */
  SettingDateViewModel_ layout(int layoutRes);

  /**
   * The id overloads combine their parts into one model id. Ids must be unique among the models
   * shown together.
   */
  SettingDateViewModel_ id(long id);

  SettingDateViewModel_ id(long id1, long id2);

  SettingDateViewModel_ id(CharSequence id);

  SettingDateViewModel_ id(CharSequence id1, long id2);

  SettingDateViewModel_ id(CharSequence id1, CharSequence... id2);

  SettingDateViewModel_ id(Number... ids);

  SettingDateViewModel_ title(String title);

  SettingDateViewModel_ date(Date date);

  /**
   * Called with the newly chosen date.
   */
  SettingDateViewModel_ dateChangedListener(
      Function1<? super Date, Unit> dateChangedListener);

  /**
   * @param onModelBoundListener called when model is bound to a view.
   */
  SettingDateViewModel_ onBind(
      OnModelBoundListener<SettingDateViewModel_, SettingDateView> onModelBoundListener);

  /**
   * @param onModelUnboundListener called when model is unbound from a view.
   */
  SettingDateViewModel_ onUnbind(
      OnModelUnboundListener<SettingDateViewModel_, SettingDateView> onModelUnboundListener);

  /**
   * @param spanSizeCallback override size of this model in relation to a spanned grid.
   */
  SettingDateViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
