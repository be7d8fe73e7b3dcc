/*
 * Runs the password step of sign-in: after local checks on the typed password, it logs in, stores
 * the access token in authService and, when newCardNumber was passed, fetches the user and assigns
 * that card to them. On success it clears the parent fragment's back stack and shows
 * AuthenticatedFragment in security_container. "Forgot password" asks for confirmation, requests a
 * reset, then pushes LoginPasswordResetFragment. Each network call shows the modal progress
 * display and hides it on both success and failure. Its subscription is held in subscriptions,
 * which exists only from onStart to onStop.
 */
package nz.qualario.ui

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.hannesdorfmann.fragmentargs.FragmentArgs
import com.hannesdorfmann.fragmentargs.annotation.Arg
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nz.qualario.R
import nz.qualario.api.ApiService
import nz.qualario.databinding.FragmentLoginPasswordBinding
import nz.qualario.model.PatchRequestBuilder
import nz.qualario.model.ResetPasswordRequest
import nz.qualario.util.AuthService
import nz.qualario.util.LeakUtils
import nz.qualario.util.Logger
import nz.qualario.util.applySchedulers
import nz.qualario.util.extractResponse
import nz.qualario.util.showSnackbar
import nz.qualario.util.TrackingUtils
import nz.qualario.util.UiUtils
import nz.qualario.util.Utils
import nz.qualario.view.ModalProgressDisplay
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.plusAssign
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class LoginPasswordFragment : Fragment() {

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var authService: AuthService

    // parameters
    @Arg var email: String? = null
    @Arg var cardNumber: String? = null
    /**
     * When non-null, a successful login is followed by assigning this card to the signed-in user.
     */
    @Arg var newCardNumber: String? = null

    private var _binding: FragmentLoginPasswordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Recreated in each onStart and unsubscribed in onStop, so calls still pending when the
     * fragment stops never deliver their callbacks.
     */
    lateinit var subscriptions: CompositeSubscription

    @Inject lateinit var progressDisplay: ModalProgressDisplay

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, the order dagger.android prescribes.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentArgs.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        TrackingUtils.trackPageView("Login Password")
    }

    private fun setupView() {
        binding.passwordEditText.setOnEditorActionListener(this::onContinueAction)
        binding.forgotPasswordButton.setOnClickListener(this::onForgotPasswordClicked)
        binding.signInButton.setOnClickListener(this::onSignInClicked)
    }

    /**
     * Consumes both hardware ENTER and IME "done". Sign-in runs only on ACTION_DOWN or when there
     * is no key event, so a hardware Enter press (down, then up) signs in once.
     */
    fun onContinueAction(v: View, actionId: Int, keyEvent: KeyEvent?): Boolean {
        return if (keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER ||actionId == EditorInfo.IME_ACTION_DONE) {
            if (keyEvent == null || keyEvent.action == KeyEvent.ACTION_DOWN) onSignInClicked(null)
            true
        } else {
            false
        }
    }

    fun onForgotPasswordClicked(v: View) {
        Utils.hideKeyboard(activity)

        // Dismissing with Cancel does nothing; only Reset sends the request.
        AlertDialog.Builder(requireContext())
            .setMessage("Reset password?")
            .setPositiveButton("Reset") { _, _ -> forgotPassword() }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun forgotPassword() {
        progressDisplay.showProgress(true)

        // The request carries both email and cardNumber, either of which may be null.
        val sub = apiService.resetPassword(ResetPasswordRequest(email, cardNumber))
            .extractResponse()
            .applySchedulers()
            .subscribe({
                // The reset screen goes on the back stack under its TAG, so going back returns to
                // this screen.
                requireFragmentManager().beginTransaction()
                    .replace(R.id.content_view, LoginPasswordResetFragment())
                    .addToBackStack(LoginPasswordResetFragment.TAG)
                    .commit()
                progressDisplay.showProgress(false)
                Utils.hideKeyboard(activity)
            }, {
                Utils.showSnackbarForNetworkError(binding.coordinatorLayout, it)
                progressDisplay.showProgress(false)
            })

        subscriptions += sub
    }

    fun onSignInClicked(v: View?) {
        if (!validateInput()) return

        val password = binding.passwordEditText.text.toString()
        progressDisplay.showProgress(true)

        // The username is email, or cardNumber when email is null; in that case cardNumber must be
        // non-null. The second argument is the "password" grant type.
        val login = apiService.login("YOUR_CLIENT_ID", "password", email ?: cardNumber!!, password)
            .extractResponse()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The token is stored on the main thread before the chain returns to io, so it is
                // set before getUser is requested.
                authService.authToken = it.accessToken
            }
            .observeOn(Schedulers.io())

        // assign new card to user if necessary
        val result = newCardNumber?.let { newCard ->
            login
                .flatMap { apiService.getUser() }
                .extractResponse()
                .flatMap { user ->
                    val token = PatchRequestBuilder().replace("userId", user.id).build()
                    // The patch sets userId to the fetched user's id. Both branches map to a null
                    // Void, so the subscriber below sees one type.
                    apiService.updateCard(newCard, token)
                }
                .map { null as Void? }
        } ?: login.map { null as Void? }

        val sub = result
            .applySchedulers()
            .subscribe({
                // Popping with a null name and INCLUSIVE empties the parent's back stack entirely;
                // back then cannot return to any login screen.
                requireParentFragment().requireFragmentManager().let {
                    it.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    it.beginTransaction()
                        .replace(R.id.security_container, AuthenticatedFragment())
                        .commit()
                }
                progressDisplay.showProgress(false)
                Utils.hideKeyboard(activity)
            }, {
                // Any failure gives the same password message: login, getUser or updateCard. If
                // only the card update fails, the token has already been stored.
                Logger.errorIgnoreNetwork(it, "Login error")
                binding.coordinatorLayout.showSnackbar("Please check your password and try again.")
                progressDisplay.showProgress(false)
            })

        subscriptions += sub
    }

    /**
     * Checks run in order. For example, "" fails as empty and "abc" (length 3) fails the
     * 6-character rule. Only a passing input turns the error display off.
     */
    private fun validateInput(): Boolean {
        return when {
            binding.passwordEditText.text.toString().isEmpty() -> {
                binding.passwordTil.error = "Enter a password"
                UiUtils.requestFocus(binding.passwordEditText, activity)
                false
            }

            binding.passwordEditText.text.toString().length < 6 -> {
                binding.passwordTil.error = "Enter at lease 6 characters"
                UiUtils.requestFocus(binding.passwordEditText, activity)
                false
            }

            else -> {
                binding.passwordTil.isErrorEnabled = false
                true
            }
        }
    }

    override fun onStart() {
        super.onStart()
        subscriptions = CompositeSubscription()
    }

    override fun onStop() {
        super.onStop()
        subscriptions.unsubscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands the destroyed fragment to the leak watcher.
        LeakUtils.obtain(context).watch(this)
    }
}
