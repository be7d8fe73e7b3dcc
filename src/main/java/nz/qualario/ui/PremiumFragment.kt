/*
 * Screen with a subscribe button whose visibility depends on both the server's user record and a
 * locally cached flag. Once the view exists, it loads the user, keeps it in the user field and
 * binds. A tap updates the server only when the user is not yet subscribed, then caches the flag
 * and hides the button. All Rx work goes into one CompositeSubscription that is cancelled when the
 * view is destroyed.
 */
package nz.qualario.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import nz.qualario.api.DataService
import nz.qualario.cache.CacheService
import nz.qualario.databinding.FragmentPremiumBinding
import nz.qualario.model.User
import nz.qualario.util.LeakUtils
import nz.qualario.util.Logger
import nz.qualario.util.TrackingUtils
import nz.qualario.util.Utils
import nz.qualario.util.applySchedulers
import nz.qualario.util.dismissAnimated
import nz.qualario.util.showSweetProgress

import rx.Observable
import rx.lang.kotlin.plusAssign
import rx.subscriptions.CompositeSubscription

class PremiumFragment : Fragment() {

    companion object {
        val TAG = "PremiumFragment"
    }

    @Inject lateinit var dataService: DataService
    @Inject lateinit var cacheService: CacheService

    private var _binding: FragmentPremiumBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var subscriptions: CompositeSubscription
    lateinit var user: User

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the services exist before any later lifecycle
        // callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPremiumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // A new container is created for each view, because the previous one was unsubscribed in
        // onDestroyView.
        subscriptions = CompositeSubscription()
        subscriptions += dataService.getUser()
            .applySchedulers()
            .doOnNext { user = it }
            .subscribe({
                // A missing cache entry counts as not subscribed.
                val subscribed = cacheService.getData<Boolean>("v4_premium_subscribed") ?: false
                bindView(user, subscribed)
            }, { e ->
                Logger.errorIgnoreNetwork(e, "Get user error")
                Utils.showSnackbarForNetworkError(view, e)
            })
    }

    private fun initView() {
        binding.subscribeButton.setOnClickListener {
            // Taps before the user has loaded are ignored, because the handler needs the user's id
            // and subscribed flag.
            if (!::user.isInitialized) return@setOnClickListener
            val progress = requireContext().showSweetProgress("Subscribing")
            // Already-subscribed users skip the network call. Both branches then save the cached
            // flag, so the button hides after either path.
            subscriptions += (if (!user.subscribed) {
                dataService.updateSubscription(user.id, true)
                    .map { null }
                    .doOnNext { user = user.copy(subscribed = true) }
                    .applySchedulers()
            } else {
                Observable.just(null)
            })
                .doOnNext { cacheService.saveData("v4_premium_subscribed", true) }
                .subscribe({
                    progress.dismissAnimated("Thanks, we'll keep you up to date!")
                    bindView(user, true)
                }, { e ->
                    progress.dismiss()
                    Logger.errorIgnoreNetwork(e, "Subscription error")
                    Utils.showSnackbarForNetworkError(view, e)
                })
        }
    }

    internal fun bindView(user: User, subscribed: Boolean) {
        // The button shows unless both flags are true. For example, a user the server marks
        // subscribed but with no cached entry still sees it.
        binding.subscribeButton.visibility = if (!user.subscribed || !subscribed) View.VISIBLE else View.GONE
    }

    // region Tracking

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        onVisibleChanged()
    }

    override fun onResume() {
        super.onResume()
        onVisibleChanged()
    }

    private fun onVisibleChanged() {
        // A page view is tracked only when the pager hint and actual visibility both hold, since
        // either callback can fire first.
        if (userVisibleHint && isVisible) {
            TrackingUtils.trackPageView("Premium")
        }
    }

    // endregion

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels pending requests so no callback touches the binding after it is cleared below.
        subscriptions.unsubscribe()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        LeakUtils.obtain(context).watch(this)
    }
}
