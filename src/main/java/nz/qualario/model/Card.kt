package nz.qualario.model

import java.io.Serializable

data class Card(
        val cardNumber: String,
        val id: String,
        val cardType: String?,
        val cardName: String?,
        val cardFormat: CardFormat?): Serializable {
    /**
     * Splits cardNumber into groups of four: "123456789" gives "1234 5678 9". Eight digits end
     * without a trailing space.
     */
    val cardNumberFormatted: String
        get() {
            var built = StringBuilder(cardNumber)
            // The length grows with each inserted space, so it is checked on every pass
            var i = 4
            while (i < built.length) {
                built = built.insert(i, " ")
                i += 5
            }
            return built.toString()
        }
}
