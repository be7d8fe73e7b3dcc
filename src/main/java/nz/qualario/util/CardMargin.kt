/*
 * Ties each margin style to a dimension resource id held in dimen.
 */
package nz.qualario.util

import nz.qualario.R

enum class CardMargin(val dimen: Int) {
    SHOW_MARGIN(R.dimen.card_margin_show),
    HIDE_MARGIN(R.dimen.card_margin_hide),
    HIDE_BORDER(R.dimen.card_border_hide);
}
