/*
 * Carries out offer actions for one user. Sharing sends a plain-text ACTION_SEND intent that names
 * the offer and its issuer, and liking opens a web page in a browser tab, built from the issuer's
 * web code and the user's id. Each action records a click afterwards.
 */
package nz.qualario.ui

import android.app.Activity
import android.content.Intent

import nz.qualario.model.Offer
import nz.qualario.model.User
import nz.qualario.util.TrackingUtils
import nz.qualario.util.openChromeTab

class OfferHandlersImpl(val activity: Activity, val user: User) : OfferHandlers {


    override fun onShare(offer: Offer) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT,
            "${offer.name} from ${offer.issuedBy.name}. " +
                    "Get this offer in the Perk App: https://perkapp.example/members/get-the-app")

        activity.startActivity(intent)

        TrackingUtils.trackClick("Offer Share")
    }

    override fun onLike(offer: Offer) {
        activity.openChromeTab("https://member.perkapp.example/like/${offer.issuedBy.webCode}/${user.id}")

        TrackingUtils.trackClick("Offer Like")
    }

}
