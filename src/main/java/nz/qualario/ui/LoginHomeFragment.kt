/*
 * Entry login screen offering either a card scan or email entry. Scanning first requests camera
 * permission through RxPermissions, then starts a barcode scan whose result returns to
 * onActivityResult. That method looks up the scanned number with getUserStatus and moves on to the
 * password screen, to registration, or, on a 404, to the email screen with the card number carried
 * along. The latest status request is kept in subscriptions and cancelled in onStop.
 */
package nz.qualario.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.zxing.integration.android.IntentIntegrator
import com.tbruyelle.rxpermissions.RxPermissions

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import nz.qualario.R
import nz.qualario.api.ApiService
import nz.qualario.databinding.FragmentLoginHomeBinding
import nz.qualario.model.CardFormat
import nz.qualario.model.UserStatus
import nz.qualario.util.LeakUtils
import nz.qualario.util.Logger
import nz.qualario.util.applySchedulers
import nz.qualario.util.showSnackbar
import nz.qualario.util.TrackingUtils
import nz.qualario.util.Utils
import nz.qualario.view.ModalProgressDisplay

import retrofit2.Response

import rx.Subscription

class LoginHomeFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; binding throws when read while this is
     * null.
     */
    private var _binding: FragmentLoginHomeBinding? = null

    private val binding get() = _binding!!

    /**
     * Latest getUserStatus subscription; it stays null until a scan result arrives.
     */
    private var subscriptions: Subscription? = null

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var progressDisplay: ModalProgressDisplay

    /**
     * Used to ask for camera permission before the scanner opens.
     */
    @Inject
    lateinit var rxPermissions: RxPermissions

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        TrackingUtils.trackPageView("Login Home")

        // inflate view
        _binding =
            FragmentLoginHomeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // click listeners
        binding.cardButton.setOnClickListener { onCardClicked() }
        binding.emailButton.setOnClickListener { navigateToLoginEmail() }
    }

    /**
     * Replaces the content with the email screen and adds it to the back stack. A card number is
     * passed only from the 404 branch, so the email screen can forward it to the password or
     * registration screen; the email button passes none.
     */
    private fun navigateToLoginEmail(newCardNumber: String? = null) {
        // load next screen
        val fragmentManager = requireFragmentManager()
        val transaction = fragmentManager.beginTransaction()

        transaction.replace(
            R.id.content_view,
            LoginEmailFragmentBuilder()
                .let { builder -> newCardNumber?.let { builder.newCardNumber(it) } ?: builder }
                .build()
        ).addToBackStack(TAG).commit()
    }

    /**
     * Asks for camera permission on each tap. If it is granted, this starts the scanner set up for
     * all card formats with locked orientation and a beep; otherwise it shows a snackbar asking
     * for camera access.
     */
    fun onCardClicked() {
        // open scanner activity
        rxPermissions
            .request(Manifest.permission.CAMERA)
            .subscribe { granted: Boolean ->
                if (granted) {
                    // forSupportFragment makes the scan result come back to this fragment's
                    // onActivityResult.
                    IntentIntegrator.forSupportFragment(this)
                        .setCaptureActivity(ScannerActivity::class.java)
                        .setDesiredBarcodeFormats(CardFormat.ALL_FORMATS)
                        .setPrompt("Line up your Goody Card to scan")
                        .setOrientationLocked(true)
                        .setBeepEnabled(true)
                        .initiateScan()
                } else {
                    Utils.showSnackbar(view, "Allow camera permission to scan card")
                }
            }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()

        // unsubscribe from observable
        subscriptions?.unsubscribe()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for request codes that are not the scanner's, and
        // contents is null when the scan is cancelled; in either case nothing happens.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null && result.contents != null) {
            // show progress
            progressDisplay.showProgress(true)

            // The raw scanned contents serve as the card number and are sent unchanged as the
            // status lookup key.
            val cardNumber = result.contents

            // call api
            subscriptions = apiService.getUserStatus(cardNumber)
                .applySchedulers()
                .subscribe(
                    { response: Response<UserStatus> ->

                        if (response.isSuccessful && response.body()!!.setupComplete || response.isSuccessful && !response.body()!!.setupComplete && UserStatus.EMAIL_VERIFICATION == response.body()!!.setupStage) {
                            // login existing user
                            val fragmentManager = requireFragmentManager()
                            val transaction = fragmentManager.beginTransaction()

                            // The password screen gets the card number instead of an email.
                            transaction.replace(
                                R.id.content_view,
                                LoginPasswordFragmentBuilder()
                                    .cardNumber(cardNumber)
                                    .build()
                            )
                            transaction.addToBackStack(TAG)
                            transaction.commit()
                        } else if (response.isSuccessful && !response.body()!!.setupComplete && UserStatus.REGISTER_ACCOUNT == response.body()!!.setupStage) {
                            // start registration process
                            val fragmentManager = requireFragmentManager()
                            val transaction = fragmentManager.beginTransaction()

                            // Registration also starts from the card number alone, with no email.
                            transaction.replace(
                                R.id.content_view,
                                RegisterBasicFragmentBuilder()
                                    .cardNumber(cardNumber)
                                    .build()
                            )
                            transaction.addToBackStack(TAG)
                            transaction.commit()
                        } else if (!response.isSuccessful && response.code() == 404) {
                            // A 404 for the card sends the user to email entry, with the scanned
                            // number carried along for the later screens.
                            navigateToLoginEmail(cardNumber)
                        } else {
                            // something went wrong
                            view?.showSnackbar("Sorry something went wrong. Please try again.")
                        }

                        // hide progress spinner
                        progressDisplay.showProgress(false)
                    },
                    { e: Throwable ->
                        Logger.errorIgnoreNetwork(e, "Get user status error")
                        Utils.showSnackbarForNetworkError(view, e)

                        // hide progress spinner
                        progressDisplay.showProgress(false)
                    }
                )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands the destroyed fragment to the leak watcher.
        LeakUtils.obtain(context).watch(this)
    }

    companion object {
        /**
         * Back stack name used by every forward transaction from this screen.
         */
        val TAG = "LoginHomeFragment"
    }
}
