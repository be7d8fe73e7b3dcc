/*
 * Collects an email address, checks it against a pattern, and asks the API for that user's status
 * to choose between the password screen and the registration screen. The address can be typed or
 * filled in from the system account picker, whose result comes back through onActivityResult.
 * Continue can come from the button or from the keyboard's enter or done action, and both end in
 * onContinueClicked, which validates, shows the modal progress and subscribes to getUserStatus.
 * Subscriptions live in a CompositeSubscription created in onStart and unsubscribed in onStop. The
 * optional newCardNumber argument is forwarded to whichever screen comes next.
 */
package nz.qualario.ui

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.gms.common.AccountPicker
import com.hannesdorfmann.fragmentargs.FragmentArgs
import com.hannesdorfmann.fragmentargs.annotation.Arg
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs

import dagger.android.support.AndroidSupportInjection

import java.util.Locale

import javax.inject.Inject

import nz.qualario.R
import nz.qualario.api.ApiService
import nz.qualario.databinding.FragmentLoginEmailBinding
import nz.qualario.model.UserStatus
import nz.qualario.util.LeakUtils
import nz.qualario.util.Logger
import nz.qualario.util.RegexUtils
import nz.qualario.util.applySchedulers
import nz.qualario.util.showSnackbar
import nz.qualario.util.TrackingUtils
import nz.qualario.util.UiUtils
import nz.qualario.util.Utils
import nz.qualario.view.ModalProgressDisplay

import retrofit2.Response

import rx.lang.kotlin.plusAssign
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

@FragmentWithArgs
class LoginEmailFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is cleared there so
     * the fragment does not keep the view hierarchy after the view is destroyed.
     */
    private var _binding: FragmentLoginEmailBinding? = null
    /**
     * Non-null accessor that throws while _binding is null, so it is valid only while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * Recreated in each onStart because an unsubscribed CompositeSubscription cannot hold new
     * entries; anything added to it afterwards is cancelled at once.
     */
    private lateinit var subscriptions: CompositeSubscription

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var progressDisplay: ModalProgressDisplay

    /**
     * Card number set by the home screen when a scanned card returns 404; null when this screen is
     * opened from the email button.
     */
    @Arg(required = false)
    var newCardNumber: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Copies the @Arg values from the arguments bundle into newCardNumber, so this must run
        // before anything reads that field.
        FragmentArgs.inject(this)
    }

    override fun onAttach(context: Context) {
        // Injects apiService and progressDisplay before super.onAttach, so they are set before any
        // later lifecycle callback uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation, so coming back to this screen from the back stack records
        // another page view.
        TrackingUtils.trackPageView("Login Email")

        // inflate view
        _binding = FragmentLoginEmailBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // listeners
        binding.emailEditText.setOnEditorActionListener(::onContinueAction)
        binding.accountButton.setOnClickListener(::onAccountClicked)
        binding.continueButton.setOnClickListener(::onContinueClicked)
    }

    private fun validateInput(): Boolean {
        // trim
        val emailStr = binding.emailEditText.text.toString()
            .trim { it <= ' ' }
            .lowercase(Locale.getDefault())

        var ok = true

        // Email
        if (emailStr.isEmpty()) {
            ok = false
            binding.emailTil.error = "Enter an email address"
            UiUtils.requestFocus(binding.emailEditText, activity)
        } else if (!RegexUtils.EMAIL.matcher(emailStr).matches()) {
            ok = false
            binding.emailTil.error = "Enter a valid email address"
            UiUtils.requestFocus(binding.emailEditText, activity)
        } else {
            // Disabling the error clears a message left by an earlier failed attempt.
            binding.emailTil.isErrorEnabled = false
        }

        return ok
    }

    /**
     * Editor-action handler for the email field; returning true marks the action as handled so the
     * keyboard does not act on it further.
     */
    fun onContinueAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // && binds tighter than ||, so this reads as a key event carrying the enter key, or the
        // IME done action. For a key event only ACTION_DOWN continues, so the matching ACTION_UP
        // is consumed without sending a second request.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            // continue
            if (event == null || event.action == KeyEvent.ACTION_DOWN) onContinueClicked(null)
            return true
        }

        return false
    }

    override fun onStart() {
        super.onStart()

        // rxjava subscriptions
        subscriptions = CompositeSubscription()
    }

    /**
     * Opens the account chooser limited to the given account type and shows the progress overlay
     * until onActivityResult hides it. If the launch throws, the overlay is hidden at once and the
     * error is logged.
     */
    fun onAccountClicked(v: View) {
        val accountPicker = AccountPicker.newChooseAccountIntent(
            null, null, arrayOf("com.google"),
            true, null, null, null, null
        )

        try {
            // start picker
            progressDisplay.showProgress(true)
            startActivityForResult(accountPicker, PICK_ACCOUNT_REQUEST)
        } catch (e: Exception) {
            progressDisplay.showProgress(false)
            Timber.e(e, "Failed to open account picker. Google Play Services is not installed?")
        }
    }

    /**
     * Only the picker's request code is handled. Progress is hidden for any result code, but the
     * chosen account name is put into the email field only on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PICK_ACCOUNT_REQUEST) {
            progressDisplay.showProgress(false)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val email = data!!.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
                    binding.emailEditText.setText(email)
                }
            }
        }
    }

    /**
     * Validates, then queries the user status. A successful response with setup complete, or with
     * setup pending email verification, leads to the password screen. A 404, or setup pending
     * account registration, leads to registration. Any other response shows a retry snackbar, and
     * errors show a network snackbar. The progress overlay is hidden on every one of these paths.
     */
    fun onContinueClicked(v: View?) {
        if (!validateInput()) return

        // get email from edit text
        val email = binding.emailEditText.text.toString().trim { it <= ' ' }

        progressDisplay.showProgress(true)

        // call api
        val observable = apiService.getUserStatus(email)
            .applySchedulers()

        val subscription = observable.subscribe(
            { response: Response<UserStatus> ->
                when {
                    // For example, setupComplete=true with any stage lands here, and so does
                    // setupComplete=false with setupStage EMAIL_VERIFICATION.
                    response.isSuccessful && response.body()!!.setupComplete || response.isSuccessful && !response.body()!!.setupComplete && UserStatus.EMAIL_VERIFICATION == response.body()!!.setupStage -> {
                        // login existing user
                        val fragmentManager = requireFragmentManager()
                        val transaction = fragmentManager.beginTransaction()

                        transaction.replace(
                            R.id.content_view, LoginPasswordFragmentBuilder().email(email)
                                .let { builder -> newCardNumber?.let { builder.newCardNumber(it) } ?: builder }
                                .build()
                        )

                        // Adding to the back stack lets back return to this screen with the email
                        // still entered.
                        transaction.addToBackStack(TAG)
                        transaction.commit()

                        // ensure keyboard hidden
                        Utils.hideKeyboard(activity)
                    }

                    // A 404 is treated as an unknown email and starts registration, as does a
                    // successful response whose setup is incomplete at the REGISTER_ACCOUNT stage.
                    !response.isSuccessful && response.code() == 404 || response.isSuccessful && !response.body()!!.setupComplete && UserStatus.REGISTER_ACCOUNT == response.body()!!.setupStage -> {
                        // start registration process
                        val fragmentManager = requireFragmentManager()
                        val transaction = fragmentManager.beginTransaction()

                        transaction.replace(
                            R.id.content_view, RegisterBasicFragmentBuilder().email(email)
                                .let { builder -> newCardNumber?.let { builder.newCardNumber(it) } ?: builder }
                                .build()
                        )

                        transaction.addToBackStack(TAG)
                        transaction.commit()

                        // ensure keyboard hidden
                        Utils.hideKeyboard(activity)
                    }

                    else -> {
                        // something went wrong
                        binding.coordinatorLayout.showSnackbar(
                            "Sorry something went wrong. Please try again."
                        )
                    }
                }

                // hide progress spinner
                progressDisplay.showProgress(false)
            },
            { e: Throwable ->
                Logger.errorIgnoreNetwork(e, "Get user status error")
                Utils.showSnackbarForNetworkError(binding.coordinatorLayout, e)

                // hide progress spinner
                progressDisplay.showProgress(false)
            }
        )
        // Added to the composite so that onStop cancels a request still in flight.
        subscriptions += subscription
    }

    override fun onStop() {
        super.onStop()

        // clear rxjava subscriptions
        subscriptions.unsubscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands the destroyed fragment to the leak watcher.
        LeakUtils.obtain(context).watch(this)
    }

    companion object {
        val TAG = "LoginEmailFragment"

        /**
         * Request code matched in onActivityResult to recognise the account picker's result.
         */
        private const val PICK_ACCOUNT_REQUEST = 0
    }
}
