/*
 * Lets the user pick a card type for a card number and format passed in as arguments, then opens a
 * card screen for a new card of that type. The list is every CardTypeDefinition value, filtered by
 * the search text without regard to case. Each change to the search text is stored and triggers a
 * refresh in the pagination base class, which uses the observable and subscriber supplied here.
 * Tapping a row checks the chosen type's format and number pattern against the arguments, then
 * either shows a warning first or builds the card at once. Dependencies are injected in onAttach
 * and arguments in onCreate, so both are set before the view and menu use them.
 */
package nz.qualario.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.hannesdorfmann.fragmentargs.FragmentArgs
import com.hannesdorfmann.fragmentargs.annotation.Arg
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs
import dagger.android.support.AndroidSupportInjection
import java.util.regex.Pattern
import javax.inject.Inject
import nz.qualario.R
import nz.qualario.api.ApiService
import nz.qualario.cache.CardCache
import nz.qualario.databinding.ListItemCardTypeDefinitionBinding
import nz.qualario.model.Card
import nz.qualario.model.CardFormat
import nz.qualario.model.CardTypeDefinition
import nz.qualario.model.PaginatedResult
import nz.qualario.util.LeakUtils
import nz.qualario.util.Logger
import nz.qualario.util.TrackingUtils
import nz.qualario.util.Utils
import nz.qualario.view.BinderAdapter2
import nz.qualario.view.ModalProgressDisplay
import nz.qualario.view.ViewBinder2
import nz.qualario.view.recycler.LoadingInfo
import nz.qualario.view.recycler.OnRecyclerViewItemClickListener
import nz.qualario.view.recycler.PaginationRecyclerFragment
import rx.Observable
import rx.Subscriber
import rx.subscriptions.CompositeSubscription

@FragmentWithArgs
class CardTypePickerFragment : PaginationRecyclerFragment<CardTypeDefinition>(), OnRecyclerViewItemClickListener {

    @Inject
    lateinit var apiService: ApiService
    @Inject
    lateinit var topFragmentManager: FragmentManager
    @Inject
    lateinit var cardCache: CardCache
    @Inject
    lateinit var progressDisplay: ModalProgressDisplay
    @Arg(required = true)
    lateinit var cardNumber: String
    @Arg(required = true)
    lateinit var cardFormat: CardFormat

    private lateinit var toolbar: Toolbar
    private lateinit var searchView: SearchView
    /**
     * Holds the search text across menu recreation: onCreateOptionsMenu writes it back into the
     * SearchView, and getObservable filters on it. When it is empty, every definition matches,
     * because contains("") is always true.
     */
    private var filter = ""
    private lateinit var subscriptions: CompositeSubscription
    var listener: CardFragment.Listener? = null

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so injected fields are set before any later
        // lifecycle callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Arg fields from the fragment arguments; reading the lateinit fields before
        // this line throws.
        FragmentArgs.inject(this)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new CompositeSubscription is made for each view to pair with the unsubscribe in
        // onDestroyView, because an RxJava 1 composite cannot be reused once it is unsubscribed.
        subscriptions = CompositeSubscription()
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        setupView()
        TrackingUtils.trackPageView("Card Type Picker")
    }

    private fun setupView() {
        (activity as MainActivity).setSupportActionBar(toolbar)
        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        requireActivity().setTitle("Add Card")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        // searchView is lateinit and createCard clears its focus, so a row tap depends on this
        // menu having been created.
        searchView = menu.findItem(R.id.menu_search).actionView as SearchView
        searchView.queryHint = "Search"
        searchView.setOnQueryTextListener(searchOnQueryTextListener)
        searchView.setIconifiedByDefault(true)
        searchView.isFocusable = true
        // Expands the search field at once even though it is iconified by default, so the user can
        // type straight away.
        searchView.isIconified = false
        searchView.requestFocusFromTouch()
        searchView.setQuery(filter, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private val searchOnQueryTextListener = object : SearchView.OnQueryTextListener {

        override fun onQueryTextChange(newText: String): Boolean {
            // The filter is updated before the refresh so that the reload built by getObservable
            // sees the new text.
            filter = newText
            onSystemTriggeredRefresh()
            return false
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            return false
        }

    }

    override fun getLayoutRes(): Int = R.layout.fragment_card_type_picker

    /**
     * Emits the whole filtered list as one result, so a single load covers everything. For
     * example, the search "VI" becomes "vi" and matches a display name such as "Visa Card".
     */
    override fun getObservable(loadingInfo: LoadingInfo): Observable<PaginatedResult<CardTypeDefinition>> =
            Observable
                    .just(
                            CardTypeDefinition
                                    .values()
                                    .toList().filter { it.displayName.lowercase().contains(filter.lowercase()) }
                    )
                    .map { PaginatedResult(it) }

    override fun getSubscriber(loadingInfo: LoadingInfo) = object : Subscriber<PaginatedResult<CardTypeDefinition>>() {
        override fun onCompleted() {
        }

        // Marks this load as failed in the base class, then logs the error and shows a snackbar
        // against the current view.
        override fun onError(e: Throwable) {
            onRequestFailed(loadingInfo)
            Logger.errorIgnoreNetwork(e, "Get card type definition error")
            Utils.showSnackbarForNetworkError(view, e, "Sorry the available cards cannot be retrieved at the moment, please try again later.")
        }

        override fun onNext(paginatedResult: PaginatedResult<CardTypeDefinition>) = onRequestSucceeded(paginatedResult.data, paginatedResult.endReached(), paginatedResult.nextPageStart(), loadingInfo)

    }

    override fun onCreateAdapter(): BinderAdapter2<CardTypeDefinition, ListItemCardTypeDefinitionBinding> {
        return adapter
    }

    class CardTypeBinder : ViewBinder2<CardTypeDefinition, ListItemCardTypeDefinitionBinding> {
        override fun createBinding(parent: ViewGroup): ListItemCardTypeDefinitionBinding {
            return ListItemCardTypeDefinitionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }

        override fun bind(
            model: CardTypeDefinition,
            binding: ListItemCardTypeDefinitionBinding
        ) {
            binding.text.text = model.displayName
        }
    }

    /**
     * Created once at construction; onCreateAdapter returns this same instance, so onItemClick
     * reads rows from the list that is shown.
     */
    val adapter = BinderAdapter2(CardTypeBinder())

    override fun onItemClick(view: View?, position: Int) {
        val cardType = adapter.getItem(position) as CardTypeDefinition
        // A warning is shown when the type fixes a format that differs from the argument's format,
        // or when it has a pattern the card number fails. A null format or a null pattern adds no
        // constraint. Pattern.matches needs the whole number to match, so the pattern "\d{16}"
        // rejects a 12-digit number. The lambda passed to the dialog still creates the card.
        if (((cardType.cardFormat != null && cardType.cardFormat != cardFormat)
                        || (cardType.pattern != null && !Pattern.matches(cardType.pattern, cardNumber)))) {
            Dialogs.showAddCardWarning(requireActivity(), cardType) {
                createCard(cardType)
            }

        } else {
            createCard(cardType)
        }
    }

    private fun createCard(cardTypeDefinition: CardTypeDefinition) {
        val card = Card(cardNumber, "", cardTypeDefinition.typeName, cardTypeDefinition.displayName, cardFormat)
        val cardFragment = CardFragmentBuilder(card).build()
        cardFragment.listener = listener
        searchView.clearFocus()
        // Replaces the content view and adds the change to the back stack, so going back returns
        // to this picker.
        with(topFragmentManager.beginTransaction()) {
            replace(R.id.content_view, cardFragment)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            addToBackStack(CardFragment.TAG)
            commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LeakUtils.obtain(context).watch(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscriptions.unsubscribe()
    }

    companion object {
        val TAG = "CardFragment"
    }
}
