/*
 * Declares the chainable setters of a section-header row model; each returns HeaderModel_ so calls
 * can be strung together in one expression.
 */
package nz.qualario.ui;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * A title header row to divide sections of a view
 */
public interface HeaderModelBuilder {

    HeaderModel_ onBind(
            OnModelBoundListener<HeaderModel_, HeaderModel.Holder> listener
    );

    HeaderModel_ onUnbind(
            OnModelUnboundListener<HeaderModel_, HeaderModel.Holder> listener
    );

    HeaderModel_ text(String text);

    HeaderModel_ showDivider(boolean showDivider);

    HeaderModel_ id(long id);

    HeaderModel_ id(long id, long idSuffix);

    HeaderModel_ id(CharSequence id);

    HeaderModel_ id(CharSequence id, long idSuffix);

    /**
     * Id overloads accept a number, text, or a base with suffixes; combining them into one id is
     * left to EpoxyModel.
     */
    HeaderModel_ id(CharSequence id, CharSequence... idSuffixes);

    HeaderModel_ id(Number... ids);

    HeaderModel_ layout(int layoutRes);

    HeaderModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
