/*
 * Collects a birthday and gender after registration and sends them as a patch to the user record,
 * then replaces the security container with the authenticated screen. The user id comes in through
 * the arguments set by newInstance and is read back in onCreate. Finish validates both fields and
 * shakes the first empty one; otherwise it calls apiService with the modal progress shown until
 * success or error. Skip goes straight to the same home navigation. Subscriptions are created in
 * onStart and unsubscribed in onStop, so a request still running when the fragment stops is
 * dropped, and the binding exists only between onCreateView and onDestroyView.
 */
package nz.qualario.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nz.qualario.R
import nz.qualario.api.ApiService
import nz.qualario.databinding.FragmentRegisterExtendedBinding
import nz.qualario.model.PatchRequestBuilder
import nz.qualario.util.LeakUtils
import nz.qualario.util.Logger
import nz.qualario.util.TrackingUtils
import nz.qualario.util.Utils
import nz.qualario.util.applySchedulers
import nz.qualario.util.extractResponse
import nz.qualario.view.ModalProgressDisplay
import rx.lang.kotlin.plusAssign
import rx.subscriptions.CompositeSubscription

class RegisterExtendedFragment : Fragment() {

    companion object {
        val TAG = "RegisterExtendedFragment"

        private val KEY_USER_ID = "USER_ID"

        /**
         * The id is stored in the arguments bundle, which the framework restores on recreation;
         * onCreate reads it with !!, so an instance built without this factory crashes there.
         */
        fun newInstance(userId: String): RegisterExtendedFragment {
            val args = Bundle()
            args.putString(KEY_USER_ID, userId)

            val fragment = RegisterExtendedFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentRegisterExtendedBinding? = null
    /**
     * Throws if touched before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    @Inject lateinit var apiService: ApiService
    @Inject lateinit var progressDisplay: ModalProgressDisplay
    private lateinit var userId: String
    lateinit var subscriptions: CompositeSubscription
    lateinit var pickerDialogWrapper: DatePickerDialogWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        userId = requireArguments().getString(KEY_USER_ID)!!
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so apiService and progressDisplay are set by
        // onCreate and every later callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentRegisterExtendedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()

        TrackingUtils.trackPageView("Register Extended")
    }

    private fun setupView() {
        pickerDialogWrapper = DatePickerDialogWrapper(binding.birthdayEditText)
        binding.finishButton.setOnClickListener(this::onFinishClicked)
        binding.skipButton.setOnClickListener(this::onSkipClicked)
    }

    override fun onStart() {
        super.onStart()

        // A new composite is made on each start because the one unsubscribed in onStop would
        // immediately unsubscribe anything added to it later.
        subscriptions = CompositeSubscription()
    }

    fun onFinishClicked(v: View) {
        if (validateInput()) {
            updateUser()
        }
    }

    fun onSkipClicked(v: View) {
        navigateHome()
    }

    /**
     * Fields are checked in order, so only the first missing one shakes on a click.
     */
    private fun validateInput(): Boolean {
        // The predicate strips spaces and control characters, so a birthday of only blanks counts
        // as empty.
        val birthday = binding.birthdayEditText.text.toString().trim { it <= ' ' }
        if (birthday.isEmpty()) {
            val shake = AnimationUtils.loadAnimation(activity, R.anim.shake)
            binding.birthdayEditText.startAnimation(shake)
            return false
        } else if (binding.genderRadioGroup.checkedRadioButtonId == View.NO_ID) {
            val shake = AnimationUtils.loadAnimation(activity, R.anim.shake)
            binding.genderRadioGroup.startAnimation(shake)
            return false
        }

        return true
    }

    private fun navigateHome() {
        // Popping with a null name and INCLUSIVE clears the parent's whole back stack, so Back
        // cannot return to the registration screens once AuthenticatedFragment replaces the
        // container.
        val fragmentManager = requireParentFragment().requireFragmentManager()
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.security_container, AuthenticatedFragment())
        transaction.commit()
    }

    private fun updateUser() {
        progressDisplay.showProgress(true)
        // The date comes from the picker wrapper, not the text field, and any checked button other
        // than the male one is sent as "female".
        val body = PatchRequestBuilder()
            .replace("dateOfBirth", pickerDialogWrapper.date)
            .replace("gender", if (binding.genderRadioGroup.checkedRadioButtonId == R.id.male_radio_button) "male" else "female")
            .build()

        val sub = apiService.updateUser(userId, body)
            .extractResponse()
            .applySchedulers()
            .subscribe({
                navigateHome()
                progressDisplay.showProgress(false)
            }, {
                Logger.errorIgnoreNetwork(it, "Update registration error")
                Utils.showSnackbarForNetworkError(getView(), it)
                progressDisplay.showProgress(false)
            })

        // Tracked here so that onStop cancels a request still in flight.
        subscriptions += sub
    }

    override fun onStop() {
        super.onStop()
        subscriptions.unsubscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        LeakUtils.obtain(context).watch(this)
    }
}
