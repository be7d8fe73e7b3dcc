/*
 * Kotlin DSL helpers that build a generated Epoxy model, let the caller configure it through its
 * builder interface, and add it to the receiving controller.
 */
package nz.qualario.view

import com.airbnb.epoxy.EpoxyController

/**
 * Create a new [SettingTextViewModel] and add it to this [com.airbnb.epoxy.EpoxyController].
 */
 inline fun EpoxyController.settingTextView( crossinline modelInitializer: SettingTextViewModelBuilder.() -> Unit) {
    // Configured first, then added, so the controller receives the finished model.
    SettingTextViewModel_()
        .apply { modelInitializer() }
        .addTo(this)
}

inline fun EpoxyController.settingDateView(crossinline modelInitializer: SettingDateViewModelBuilder.() -> Unit) {
    SettingDateViewModel_()
        .apply { modelInitializer() }
        .addTo(this)
}

inline fun EpoxyController.settingListView(crossinline modelInitializer: SettingListViewModelBuilder.() -> Unit) {
    SettingListViewModel_()
        .apply { modelInitializer() }
        .addTo(this)
}
