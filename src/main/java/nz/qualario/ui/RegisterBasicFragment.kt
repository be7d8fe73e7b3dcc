/*
 * Collects a first name, last name and password, then registers an account and logs in with the
 * email or card number passed as arguments. If a new card number was passed, it then links that
 * card to the fetched user. When login succeeds it clears the back stack and opens
 * RegisterExtendedFragment for the new user. Network work runs through one CompositeSubscription
 * created in onStart and unsubscribed in onStop. A successful registration stays in the user
 * field, so a retry after a failed login skips registering.
 */
package nz.qualario.ui

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.hannesdorfmann.fragmentargs.FragmentArgs
import com.hannesdorfmann.fragmentargs.annotation.Arg
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nz.qualario.R
import nz.qualario.api.ApiService
import nz.qualario.databinding.FragmentRegisterBasicBinding
import nz.qualario.model.PatchRequestBuilder
import nz.qualario.model.RegisterRequest
import nz.qualario.model.User
import nz.qualario.util.AuthService
import nz.qualario.util.HtmlCompat
import nz.qualario.util.LeakUtils
import nz.qualario.util.Logger
import nz.qualario.util.TrackingUtils
import nz.qualario.util.UiUtils
import nz.qualario.util.Utils
import nz.qualario.util.extractResponse
import nz.qualario.util.applySchedulers
import nz.qualario.util.replaceURLSpanWithChromeCustomTabUrlSpan
import nz.qualario.util.prepareLinkifiedTextView
import nz.qualario.view.ModalProgressDisplay
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.plusAssign
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import android.text.Spannable

class RegisterBasicFragment : Fragment() {
  @Inject lateinit var apiService: ApiService
  @Inject lateinit var authService: AuthService
  @Inject lateinit var mainActivity: MainActivity
  @Inject lateinit var progressDisplay: ModalProgressDisplay

  @Arg var cardNumber: String? = null
  @Arg var email: String? = null
  @Arg var newCardNumber: String? = null
  private var _binding: FragmentRegisterBasicBinding? = null
  /**
   * Only valid between onCreateView and onDestroyView; reading it outside that span throws.
   */
  private val binding get() = _binding!!
  private lateinit var subscriptions: CompositeSubscription
  /**
   * Set only when registration succeeds. onContinueClicked and the success path of login both read
   * it.
   */
  private lateinit var user: User

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so the injected services exist before any other
    // lifecycle callback.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Fills the @Arg fields from the fragment's arguments bundle.
    FragmentArgs.inject(this)
  }

  override fun onCreateView(
          inflater: LayoutInflater,
          container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View {
    _binding = FragmentRegisterBasicBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupView()

    TrackingUtils.trackPageView("Register Basic")
  }

  private fun setupView() {
    binding.passwordEditText.setOnEditorActionListener(this::onContinueAction)
    binding.continueButton.setOnClickListener(this::onContinueClicked)

    val spanText = HtmlCompat.fromHtml("By signing up you agree to our <a href='https://loyalty-card.example/terms-and-conditions'>terms</a> and <a href='https://loyalty-card.example/privacy-policy'>privacy policy</a>.") as Spannable
    val linkedText = spanText.replaceURLSpanWithChromeCustomTabUrlSpan(requireActivity())

    binding.termsAndConditionsText.prepareLinkifiedTextView()
    binding.termsAndConditionsText.text = linkedText
  }

  fun onContinueAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
    if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_NEXT) {
      // An Enter key sends both a down and an up event, so acting only on ACTION_DOWN submits
      // once. The IME "next" action has no event and always submits. Returning true consumes both
      // events.
      if (event == null || event.action == KeyEvent.ACTION_DOWN) onContinueClicked(null)
      return true
    }
    return false
  }

  override fun onStart() {
    super.onStart()
    // A new composite is made on every start because the one unsubscribed in onStop can't hold new
    // subscriptions.
    subscriptions = CompositeSubscription()
  }

  fun onContinueClicked(v: View?) {
    if (validateInput()) {
      // Registration already succeeded on an earlier attempt and only login failed, so this
      // retries login without registering again.
      if (this::user.isInitialized) {
        progressDisplay.showProgress(true)
        login()
      } else {
        registerUser()
      }
    }
  }

  private fun validateInput(): Boolean {
    // Trimming chars up to a space also strips control characters, so a first name of only spaces
    // counts as empty. The last name is never checked.
    if (!binding.firstNameEditText.text.toString().trim { it <= ' ' }.isEmpty()) {
      binding.firstNameTil.isErrorEnabled = false
    } else {
      binding.firstNameTil.error = "Enter a first name"
      UiUtils.requestFocus(binding.firstNameEditText, activity)
      return false
    }

    if (binding.passwordEditText.text.toString().isEmpty()) {
      binding.passwordTil.error = "Enter a password"
      UiUtils.requestFocus(binding.passwordEditText, activity)
      return false
    }

    // Reached only with a non-empty password. For example, "abc" has length 3, fails here and gets
    // the length error.
    if (binding.passwordEditText.text.toString().length >= 6) {
      binding.passwordTil.isErrorEnabled = false
    } else {
      binding.passwordTil.error = "Enter at lease 6 characters"
      UiUtils.requestFocus(binding.passwordEditText, activity)
      return false
    }

    return true
  }

  private fun registerUser() {
    progressDisplay.showProgress(true)
    val registerRequest = RegisterRequest(
            email = email,
            cardNumber = cardNumber,
            firstName = binding.firstNameEditText.text.toString().trim { it <= ' ' },
            lastName = binding.lastNameEditText.text.toString().trim { it <= ' ' },
            password = binding.passwordEditText.text.toString()
    )
    subscriptions += apiService.register(registerRequest)
            .extractResponse()
            .applySchedulers()
            .subscribe({ user ->
              this@RegisterBasicFragment.user = user
              // Progress stays visible here; login's own handlers hide it.
              login()
            }) { error ->
              Logger.errorIgnoreNetwork(error, "Registration error")
              Utils.showSnackbarForNetworkError(binding.coordinatorLayout, error)
              progressDisplay.showProgress(false)
            }
  }

  private fun login() {
    // Either email or cardNumber must be set; when both are null the !! throws.
    val login = apiService.login(
            clientId = "YOUR_CLIENT_ID",
            grantType = "password",
            userName = email ?: cardNumber!!,
            password = binding.passwordEditText.text.toString()
    )
            .extractResponse()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { loginResponse -> authService.authToken = loginResponse.accessToken }
            .observeOn(Schedulers.io())

    // If new card number is set then we set the new card number after registration.
    val result = newCardNumber?.let { newCard ->
      login
              .flatMap { apiService.getUser() }
              .extractResponse()
              .flatMap { user ->
                apiService.updateCard(
                        newCard,
                        PatchRequestBuilder().replace("userId", user.id).build()
                )
              }
              .map { null }
    } ?: login.map { null }

    // Subscribe to the login.
    subscriptions += result
            .applySchedulers()
            .subscribe({
              // Clear back stack and load registration details fragment.
              requireFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
              // Popping inclusively with a null name removes every back-stack entry, so Back can't
              // return to the registration screens. user.id comes from the registration response.
              requireFragmentManager()
                      .beginTransaction()
                      .replace(R.id.content_view, RegisterExtendedFragment.newInstance(user.id))
                      .commit()

              // stop progress indicator and hide the keyboard.
              progressDisplay.showProgress(false)
              // Hides the keyboard left open by the password field.
              Utils.hideKeyboard(activity)
            }) { error ->
              Logger.errorIgnoreNetwork(error, "Login error")
              // Progress is hidden on failure too, so the user can press Continue again to retry.
              Utils.showSnackbarForNetworkError(binding.coordinatorLayout, error)
              progressDisplay.showProgress(false)
            }
  }

  override fun onStop() {
    super.onStop()
    subscriptions.unsubscribe()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Registers the destroyed fragment with the leak watcher so it is reported if it is still
    // reachable later.
    LeakUtils.obtain(context).watch(this)
  }
}
