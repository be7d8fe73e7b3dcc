/*
 * Serializable balance of available points, possibly null, with visit and redeem counts.
 */
package nz.qualario.model

import java.io.Serializable

data class Balance(
        var pointsAvailable: Int?,
        var visits: Int,
        var redeems: Int
): Serializable
