/*
 * Callback for a screen that lets the user redeem a given reward.
 */
package nz.qualario.ui

import nz.qualario.model.Reward

interface RedeemHandler {
    fun onRedeemReward(reward: Reward)
}
