/*
 * Gives EpoxyController builder-style helpers: each one creates a new model, runs the caller's
 * lambda on it, and adds it to the controller.
 */
package nz.qualario.ui

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.switchSetting(modelInitializer: SwitchSettingModelBuilder.() -> Unit) {
    SwitchSettingModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.parentSetting(modelInitializer: ParentSettingModelBuilder.() -> Unit) {
    ParentSettingModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.header(modelInitializer: HeaderModelBuilder.() -> Unit) {
    HeaderModel_().apply(modelInitializer).addTo(this)
}
