/*
 * Shows a card's number and store name in read-only fields and, on Done, sends them to the API to
 * link the card. Dagger fills the injected fields in onAttach, and FragmentArgs sets card in
 * onCreate, so both are ready before onViewCreated calls setupView. onDoneClick validates the
 * fields and builds a CreateCardRequest. The request runs inside a CompositeSubscription. That
 * subscription is created with each view and unsubscribed in onDestroyView, so a late response
 * cannot touch a cleared binding. On success it expires the card cache, notifies listener and pops
 * the top back stack; on failure it shows a snackbar.
 */
package nz.qualario.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.hannesdorfmann.fragmentargs.FragmentArgs
import com.hannesdorfmann.fragmentargs.annotation.Arg
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import nz.qualario.api.ApiService
import nz.qualario.cache.CardCache
import nz.qualario.databinding.FragmentCardBinding
import nz.qualario.model.Card
import nz.qualario.model.CreateCardRequest
import nz.qualario.util.LeakUtils
import nz.qualario.util.Logger
import nz.qualario.util.applySchedulers
import nz.qualario.util.extractResponse
import nz.qualario.util.hideKeyboard
import nz.qualario.util.requestKeyboardFocus
import nz.qualario.util.showSnackbar
import nz.qualario.util.showToast
import nz.qualario.util.TrackingUtils
import nz.qualario.view.ModalProgressDisplay

import rx.subscriptions.CompositeSubscription

@FragmentWithArgs
class CardFragment : Fragment() {

    /**
     * Told of a linked card only if set before the request succeeds; a null listener is skipped.
     */
    var listener: Listener? = null

    @Inject
    lateinit var topFragmentManager: FragmentManager

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var progressDisplay: ModalProgressDisplay

    @Inject
    lateinit var cardCache: CardCache

    @Arg
    lateinit var card: Card

    private lateinit var subscriptions: CompositeSubscription

    private var _binding: FragmentCardBinding? = null

    /**
     * Throws outside the window from onCreateView to onDestroyView, when _binding is null.
     */
    private val binding: FragmentCardBinding
        get() = _binding!!

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields are filled before any later
        // callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentArgs.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A fresh CompositeSubscription per view is needed because the one unsubscribed in
        // onDestroyView would unsubscribe anything added later.
        subscriptions = CompositeSubscription()
        super.onViewCreated(view, savedInstanceState)
        setupView()
        TrackingUtils.trackPageView("Add Card")
    }

    private fun setupView() {
        binding.doneButton.setOnClickListener(this::onDoneClick)

        binding.cardNumberTil.setHintAnimationEnabled(false)
        binding.storeNameTil.setHintAnimationEnabled(false)

        binding.cardNumberEditText.setText(card.cardNumberFormatted)
        binding.storeNameEditText.setText(card.cardName)

        // make not editable
        binding.cardNumberEditText.inputType = EditorInfo.TYPE_NULL
        binding.storeNameEditText.inputType = EditorInfo.TYPE_NULL

        // hide the background so we don't see the default underline.
        binding.cardNumberEditText.background = null
        binding.storeNameEditText.background = null

        // An empty id means the card has not been saved yet.
        binding.toolbar.title = if (card.id.isEmpty()) "Add Card" else "Edit Card"
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun validateInput(): Boolean {
        // Spaces are stripped first, so "1234 5678" counts as filled and a field of only spaces
        // counts as empty.
        if (binding.cardNumberEditText.text.toString().replace(" ", "").isEmpty()) {
            binding.cardNumberTil.error = "Enter a card number"
            binding.cardNumberEditText.requestKeyboardFocus(requireActivity())
            return false
        }

        // Reached only once the number passes, which clears any earlier error on that field.
        binding.cardNumberTil.isErrorEnabled = false

        if (binding.storeNameEditText.text.toString().trim().isEmpty()) {
            binding.storeNameTil.error = "Enter a store name"
            binding.storeNameEditText.requestKeyboardFocus(requireActivity())
            return false
        }

        binding.storeNameTil.isErrorEnabled = false

        return true
    }

    private fun onDoneClick(v: View) {
        if (!validateInput()) {
            return
        }
        // A null cardType is sent as "barcode"; cardFormat is passed on as it is.
        val cardType = card.cardType ?: "barcode"
        val cardNumber = binding.cardNumberEditText.text.toString().replace(" ", "")
        val cardName = binding.storeNameEditText.text.toString().trim()
        val cardFormat = card.cardFormat
        val request = CreateCardRequest(cardType, cardNumber, cardName, cardFormat)

        progressDisplay.showProgress(true)
        subscriptions.add(apiService.createCard(request)
                .extractResponse()
                .applySchedulers()
                .subscribe({
                    // Expiring the cache makes the next read of cards fetch the newly linked one.
                    cardCache.expire()
                    progressDisplay.showProgress(false)
                    listener?.onCardAdded(it)

                    requireContext().showToast("Thanks, this card has been linked to your account", Toast.LENGTH_SHORT)
                    requireActivity().hideKeyboard()
                    // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the top
                    // manager, not just this fragment.
                    topFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }, {
                    Logger.errorIgnoreNetwork(it, "Add card error")
                    binding.coordinatorLayout.showSnackbar("Sorry, this card cannot be added.")
                    // Progress is hidden on both paths, so the modal never stays up after a reply.
                    progressDisplay.showProgress(false)
                }))
    }

    override fun onDestroy() {
        super.onDestroy()
        LeakUtils.obtain(context).watch(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscriptions.unsubscribe()
        _binding = null
    }

    interface Listener {
        fun onCardAdded(card: Card)
    }

    companion object {
        val TAG = "CardFragment"
    }

}
