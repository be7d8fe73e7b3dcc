package nz.qualario.ui

/**
 * Determines how the map is shown for a merchant
 */
enum class MerchantDisplayMode {
    /**
     * Declaration order fixes ordinals, so reordering changes any stored or compared ordinal.
     */
    SHOW_MAP,
    SHOW_MAP_BUTTON,
    HIDE_MAP,
}
