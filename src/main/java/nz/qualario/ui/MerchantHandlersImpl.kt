/*
 * Turns each merchant-detail action into an outgoing intent, an in-app browser page, a toast or a
 * fragment transaction, and records a click event for every action except sharing. Each handler
 * reads only the merchant fields it needs. Several of those fields are asserted non-null with !!,
 * so an action should only be offered when its field is present. Browser and toast actions go
 * through the hosting fragment's activity, so that fragment must be attached, while intent actions
 * use the given context.
 */
package nz.qualario.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.transition.TransitionInflater
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import nz.qualario.R
import nz.qualario.cache.UserCache
import nz.qualario.model.Merchant
import nz.qualario.util.TrackingUtils
import nz.qualario.util.openChromeTab
import nz.qualario.util.showToast
import timber.log.Timber

class MerchantHandlersImpl(val context: Context,
                           val fragment: Fragment,
                           val userCache: UserCache,
                           val topFragmentManager: FragmentManager)
    : MerchantHandlers {

    override fun onEmail(merchant: Merchant) {
        // Precondition: email must be non-null, or the !! on the next line throws before any
        // activity starts. The address travels both in the mailto URI and, as an array, in
        // EXTRA_EMAIL.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", merchant.email, null))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(merchant.email!!))
        // When no app can send email, the failure is only logged, and the click below is still
        // tracked.
        try {
            context.startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            Timber.w(anfe, "No activity found to handle email intent")
        }
        TrackingUtils.trackClick("Merchant Email")
    }

    override fun onFacebook(merchant: Merchant) {
        fragment.activity!!.openChromeTab(merchant.facebookUrl!!)
        TrackingUtils.trackClick("Merchant Facebook")
    }

    override fun onTwitter(merchant: Merchant) {
        fragment.activity!!.openChromeTab("https://twitter.com/${merchant.twitter}")
        TrackingUtils.trackClick("Merchant Twitter")
    }

    override fun onWebsite(merchant: Merchant) {
        merchant.website?.let {
            val url = if (it.startsWith("http://") || it.startsWith("https://")) it else "http://$it"
            fragment.activity!!.openChromeTab(url)
            TrackingUtils.trackClick("Merchant Website")
        }
    }

    override fun onShare(merchant: Merchant) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Visit ${merchant.name} at ${merchant.addressFormatted} with Perkbook")
        sendIntent.type = "text/plain"
        // Unlike the other handlers, sharing records no click event.
        context.startActivity(sendIntent)
    }

    override fun onLike(merchant: Merchant) {
        // An already-liked merchant only gets a toast. Otherwise the like page is built from the
        // merchant's webCode and the cached user's id. Either way the click is tracked.
        if (merchant.facebookLiked) {
            fragment.activity!!.showToast("You have liked ${merchant.name}", Toast.LENGTH_SHORT)
        } else {
            val likeUrl = "https://member.perkbook.example/like/${merchant.webCode}/${userCache.user.id}"
            fragment.activity!!.openChromeTab(likeUrl)
        }
        TrackingUtils.trackClick("Merchant Like")
    }

    override fun onGetUber(merchant: Merchant) {
        Toast.makeText(context, "Get Uber to ${merchant.addressFormatted}", Toast.LENGTH_SHORT).show()
        TrackingUtils.trackClick("Merchant Uber")
    }

    override fun onShowMap(merchant: Merchant) {

        // Without both coordinates the map app searches by address text. Otherwise the query pins the
        // coordinates and labels the pin with the merchant name.
        val mapIntent = if (merchant.latitude == null || merchant.longitude == null) {
            Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=%s".format(merchant.addressFormatted)))
        } else {
            // Example: latitude -36.8485, longitude 174.7633 and name "Cafe" give
            // "geo:0,0?q=-36.848500,174.763300(Cafe)", because %f prints six decimals.
            Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=%f,%f(%s)".format(merchant.latitude, merchant.longitude, merchant.name)))
        }
        context.startActivity(mapIntent)
        TrackingUtils.trackClick("Merchant Show Map")
    }

    override fun onShowMerchant(merchant: Merchant, imageView: ImageView) {
        val merchantFragment = MerchantFragment.newInstance(merchant)
        // The same transition resource is set as the return transition on the current fragment and
        // the enter transition on the new one, so the shared image animates both ways.
        fragment.sharedElementReturnTransition = TransitionInflater.from(fragment.activity).inflateTransition(R.transition.change_image_trans)
        merchantFragment.sharedElementEnterTransition = TransitionInflater.from(fragment.activity).inflateTransition(R.transition.change_image_trans)
        topFragmentManager.beginTransaction()
                .addSharedElement(imageView, fragment.getString(R.string.transition_end))
                .replace(R.id.content_view, merchantFragment)
                .addToBackStack(MerchantFragment.TAG)
                .commit()
        TrackingUtils.trackClick("Show Merchant")
    }

    override fun onPhone(merchant: Merchant) {
        val uri = Uri.parse("tel:%s".format(merchant.phoneNumber))
        // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed
        // without the user.
        val intent = Intent(Intent.ACTION_DIAL, uri)
        context.startActivity(intent)
        TrackingUtils.trackClick("Merchant Phone")
    }
}
