/*
 * Shows a dialog where the user gives a merchant a 0 to 10 score and can then add written
 * feedback. Tapping a score posts it with the token and marks the notification complete. It then
 * slides the score row away to reveal a feedback form, and submitting that form patches the
 * feedback text and closes the dialog. Every request joins one CompositeSubscription, which onStop
 * cancels and replaces. A shared ObservableProgressDisplay disables all controls and shows the
 * spinner while a request runs.
 */
package nz.qualario.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.hannesdorfmann.fragmentargs.FragmentArgs
import com.hannesdorfmann.fragmentargs.annotation.Arg

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import nz.qualario.R
import nz.qualario.api.ApiService
import nz.qualario.api.DataService
import nz.qualario.databinding.FragmentRatingBinding
import nz.qualario.model.FeedbackRequest
import nz.qualario.model.PatchRequestBuilder
import nz.qualario.util.LeakUtils
import nz.qualario.util.Logger
import nz.qualario.util.applySchedulers
import nz.qualario.util.extractResponse
import nz.qualario.util.TrackingUtils
import nz.qualario.util.Utils
import nz.qualario.util.load
import nz.qualario.view.ObservableProgressDisplay

import rx.lang.kotlin.plusAssign
import rx.subscriptions.CompositeSubscription

class RatingFragment : DialogFragment() {

    companion object {
        val TAG: String = RatingFragment::class.java.name

        /**
         * Maps each rating view id to its score, so one click handler serves all eleven buttons;
         * tapping rating_7 yields 7.
         */
        private val RATING_LOOKUP = SparseIntArray().apply {
            put(R.id.rating_0, 0)
            put(R.id.rating_1, 1)
            put(R.id.rating_2, 2)
            put(R.id.rating_3, 3)
            put(R.id.rating_4, 4)
            put(R.id.rating_5, 5)
            put(R.id.rating_6, 6)
            put(R.id.rating_7, 7)
            put(R.id.rating_8, 8)
            put(R.id.rating_9, 9)
            put(R.id.rating_10, 10)
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment stops referencing the
     * destroyed view hierarchy.
     */
    private var _binding: FragmentRatingBinding? = null

    /**
     * Throws a NullPointerException if read while _binding is null, i.e. before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var progressDisplay: ObservableProgressDisplay

    @Inject
    lateinit var dataService: DataService

    @Inject
    lateinit var apiService: ApiService

    /**
     * Holds every in-flight request. It is replaced rather than reused after unsubscribe, because
     * an unsubscribed CompositeSubscription cancels anything added to it at once.
     */
    private var subscription = CompositeSubscription()

    override fun onAttach(context: Context) {
        // Fills apiService and dataService before super.onAttach, so they are ready for every
        // later lifecycle step.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onStop() {
        super.onStop()
        // Cancels pending rating, completion and feedback requests so none of their callbacks run
        // after the dialog stops.
        subscription.unsubscribe()
        subscription = CompositeSubscription()
        // A cancelled request never reaches its callbacks, so the controls are re-enabled here.
        progressDisplay.showProgress(false)
    }

    @Arg
    lateinit var notificationId: String

    @Arg
    var merchantId: String? = null

    @Arg
    var merchantName: String? = null

    @Arg
    var content: String? = null

    /**
     * Identifies this rating both in the FeedbackRequest and in the feedback patch call.
     */
    @Arg
    lateinit var token: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the @Arg values out of the arguments bundle; notificationId and token are
        // lateinit, so a missing value fails when first read.
        FragmentArgs.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRatingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView()
        TrackingUtils.trackPageView("Merchant Rating")
    }

    private fun bindView() {
        // The listener switches every control off while a request runs, so a second rating or
        // submit cannot start mid-request.
        progressDisplay = ObservableProgressDisplay { visible ->
            binding.skipButton.isEnabled = !visible
            binding.feedbackButton.isEnabled = !visible
            binding.feedbackEditText.isEnabled = !visible
            binding.rating0.isClickable = !visible
            binding.rating1.isClickable = !visible
            binding.rating2.isClickable = !visible
            binding.rating3.isClickable = !visible
            binding.rating4.isClickable = !visible
            binding.rating5.isClickable = !visible
            binding.rating6.isClickable = !visible
            binding.rating7.isClickable = !visible
            binding.rating8.isClickable = !visible
            binding.rating9.isClickable = !visible
            binding.rating10.isClickable = !visible
            binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
        }

        // Together with unlimited maxLines, lets long feedback wrap onto new lines rather than
        // scroll sideways on one line.
        binding.feedbackEditText.setHorizontallyScrolling(false)
        binding.feedbackEditText.maxLines = Integer.MAX_VALUE
        binding.contentText.text = content
        binding.avatarImage.load("https://cdn.rewards-app.example/images/merchantlogo/{id}?size={width}",
            merchantId,
            resources.getDimensionPixelSize(R.dimen.avatar_image_large),
            empty = R.drawable.ic_merchant_placeholder)
        // The keyboard action and the feedback button both end in onFeedbackClick.
        binding.feedbackEditText.setOnEditorActionListener(this::onContinueAction)
        binding.skipButton.setOnClickListener(this::onSkipClick)
        binding.feedbackButton.setOnClickListener(this::onFeedbackClick)
        binding.rating0.setOnClickListener(this::onRatingClicked)
        binding.rating1.setOnClickListener(this::onRatingClicked)
        binding.rating2.setOnClickListener(this::onRatingClicked)
        binding.rating3.setOnClickListener(this::onRatingClicked)
        binding.rating4.setOnClickListener(this::onRatingClicked)
        binding.rating5.setOnClickListener(this::onRatingClicked)
        binding.rating6.setOnClickListener(this::onRatingClicked)
        binding.rating7.setOnClickListener(this::onRatingClicked)
        binding.rating8.setOnClickListener(this::onRatingClicked)
        binding.rating9.setOnClickListener(this::onRatingClicked)
        binding.rating10.setOnClickListener(this::onRatingClicked)
        // Starts with the controls enabled and the spinner hidden.
        progressDisplay.showProgress(false)
    }

    /**
     * SparseIntArray returns 0 for an id it does not hold, so an unmapped view would count as a
     * rating of 0.
     */
    private fun getRating(view: View): Int = RATING_LOOKUP[view.id]

    fun onRatingClicked(view: View) {
        progressDisplay.showProgress(true)
        val rating = getRating(view)
        // Sends the score with no comment; doOnNext asks for the notification to be completed as
        // soon as a response comes through, ahead of the UI update below.
        subscription += apiService.feedback(FeedbackRequest(rating, null, token))
            .extractResponse()
            .doOnNext { completeNotification() }
            .applySchedulers()
            .subscribe({
                progressDisplay.showProgress(false)
                binding.feedbackTitleText.text =
                    getString(R.string.rating_feedback_title, merchantName, rating)

                // Slide the rating row out and the feedback form in
                binding.ratingContainer.animate().translationX(-binding.ratingContainer.width.toFloat())
                    .setListener(object: AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            view.visibility = View.INVISIBLE
                        }
                    })
                binding.feedbackContainer.visibility = View.VISIBLE
                binding.feedbackContainer.translationX = binding.ratingContainer.width.toFloat()
                binding.feedbackContainer.animate().translationX(0f)
            }, {
                Logger.errorIgnoreNetwork(it, "Feedback error")
                // A 410 response is treated as a thank-you and closes the dialog; any other error
                // shows a toast, and the progress reset below re-enables the controls for a retry.
                val is410 = Utils.isHttpError(it, 410)
                if (is410) {
                    Utils.showSnackbar(this.view, "Thanks for the rating!")
                    requireDialog().dismiss()
                } else {
                    Toast.makeText(context, Utils.getNetworkExceptionMessage(it, null), Toast.LENGTH_SHORT).show()
                }
                progressDisplay.showProgress(false)
            })
    }

    fun onSkipClick(view: View) {
        requireDialog().dismiss()
    }

    fun onFeedbackClick(view: View?) {
        // TextUtils.isEmpty checks length only, so whitespace-only text is sent; truly empty text
        // shakes the input instead.
        if (TextUtils.isEmpty(binding.feedbackEditText.text)) {
            val shake = AnimationUtils.loadAnimation(activity, R.anim.shake)
            binding.feedbackTil.startAnimation(shake)
        } else {
            onFeedbackProvided(binding.feedbackEditText.text.toString())
        }
    }

    fun onContinueAction(v: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Handles both a hardware Enter key and the keyboard's Done action, returning true to mark
        // the event as handled.
        return if (keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            // A key press delivers both ACTION_DOWN and ACTION_UP; submitting only on down, or on
            // an IME action with no key event, keeps one press from sending the feedback twice.
            if (keyEvent == null || keyEvent.action == KeyEvent.ACTION_DOWN) onFeedbackClick(null)
            true
        } else {
            false
        }
    }

    fun completeNotification() {
        // Success is ignored and failures are only logged, so the rating flow never waits on this
        // call.
        subscription += apiService.completeNotification(notificationId)
            .extractResponse()
            .subscribe({
            }, {
                Logger.errorIgnoreNetwork(it, "Complete Notification error")
            })
    }

    fun onFeedbackProvided(feedback: String) {
        progressDisplay.showProgress(true)
        // Builds a patch that replaces only the feedback field of the record named by token.
        val body = PatchRequestBuilder()
            .replace("feedback", feedback)
            .build()
        subscription += apiService.updateFeedback(token, body)
            .extractResponse()
            .applySchedulers()
            .subscribe({
                progressDisplay.showProgress(false)
                requireDialog().dismiss()
            }, {
                Logger.errorIgnoreNetwork(it, "Feedback error")
                requireDialog().dismiss()
                progressDisplay.showProgress(false)
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registers the destroyed fragment with the leak watcher so it is reported if something
        // still holds it.
        LeakUtils.obtain(context).watch(this)
    }
}
