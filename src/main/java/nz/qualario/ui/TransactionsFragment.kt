/*
 * Shows the signed-in user's transactions as a paged list, newest first, with the user summary and
 * an empty-list message above the rows. The base PaginationRecyclerFragment receives the request
 * from getObservable, the cache from getCache and the subscriber from getSubscriber, and the
 * subscriber reports each outcome back to it. The header rows are built in onAddHeaders, where the
 * user request is also started. That request is kept in subscription and cancelled in
 * onDestroyView. Tapping a row with a merchant id replaces content_view with that merchant's
 * screen and animates the row image across.
 */
package nz.qualario.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import nz.qualario.R
import nz.qualario.api.ApiService
import nz.qualario.api.DataService
import nz.qualario.api.SortOrder
import nz.qualario.cache.Cache
import nz.qualario.cache.TransactionCache
import nz.qualario.databinding.ListItemTransactionBinding
import nz.qualario.model.Merchant
import nz.qualario.model.PaginatedResult
import nz.qualario.model.Transaction
import nz.qualario.util.Logger
import nz.qualario.util.applySchedulers
import nz.qualario.util.extractResponse
import nz.qualario.util.TrackingUtils
import nz.qualario.util.Utils
import nz.qualario.view.PositionBinderAdapter2
import nz.qualario.view.ViewBinding2
import nz.qualario.view.recycler.LoadingInfo
import nz.qualario.view.recycler.OnRecyclerViewItemClickListener
import nz.qualario.view.recycler.PaginationRecyclerFragment

import rx.Observable
import rx.Subscriber
import rx.Subscription

class TransactionsFragment : PaginationRecyclerFragment<Transaction>(), OnRecyclerViewItemClickListener {
  companion object {
    val TAG: String = "TransactionsFragment"
  }

  /**
   * One adapter serves the whole fragment lifetime, since onCreateAdapter returns this same
   * instance every time.
   */
  private val adapter = PositionBinderAdapter2<Transaction, ListItemTransactionBinding>(TransactionListItemViewBinder(true))

  @Inject
  lateinit var apiService: ApiService
  @Inject
  lateinit var dataService: DataService
  @Inject
  lateinit var transactionCache: TransactionCache
  /**
   * Merchant screens go in through this injected manager rather than this fragment's own manager.
   */
  @Inject
  lateinit var topFragmentManager: FragmentManager

  /**
   * Holds only the user-header request; page requests are not kept here.
   */
  private var subscription: Subscription? = null
  private lateinit var emptyViewBinding: ViewBinding2<Boolean, *>
  private lateinit var headerBinder: TransactionListHeaderViewBinder

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so the injected fields are set before any later
    // lifecycle step reads them.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  /**
   * Requests the page that begins at loadingInfo.start, sorted descending, unwraps the response
   * and applies the shared schedulers.
   */
  override fun getObservable(loadingInfo: LoadingInfo): Observable<PaginatedResult<Transaction>> {
    return apiService
            .getTransactions(loadingInfo.start, sortOrder = SortOrder.DESCENDING)
            .extractResponse()
            .applySchedulers()
  }

  override fun getCache(): Cache<Transaction> {
    return transactionCache
  }

  override fun getSubscriber(loadingInfo: LoadingInfo): Subscriber<PaginatedResult<Transaction>> {
    return object : Subscriber<PaginatedResult<Transaction>>() {

      override fun onCompleted() {

      }

      /**
       * The same loadingInfo goes back through onRequestFailed, so the failure is tied to the
       * request that made it.
       */
      override fun onError(e: Throwable) {
        Logger.errorIgnoreNetwork(e, "Get transaction error")
        Utils.showSnackbarForNetworkError(
                view,
                e,
                "Sorry your activity cannot be retrieved at the moment, please try again later.")
        onRequestFailed(loadingInfo)
      }

      /**
       * Passes the page's rows, whether the end was reached and where the next page starts, all
       * with this request's loadingInfo.
       */
      override fun onNext(transactions: PaginatedResult<Transaction>) {
        onRequestSucceeded(
                transactions.data,
                transactions.endReached(),
                transactions.nextPageStart(), loadingInfo)
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val v = super.onCreateView(inflater, container, savedInstanceState)
    // The base view must exist here, and its layout from getLayoutRes must hold R.id.toolbar; the
    // !! throws otherwise.
    setupView(v!!)
    return v
  }

  private fun setupView(view: View) {
    view.findViewById<Toolbar>(R.id.toolbar).apply {
      title = "My Activity"
      setNavigationOnClickListener {
        requireActivity().onBackPressed()
      }
    }

    TrackingUtils.trackPageView("User Activity")
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Cancelling stops the user callback from binding headerBinder once the view is gone.
    subscription?.unsubscribe()
  }

  override fun showEmptyView(show: Boolean) {
    emptyViewBinding.bind(show)
  }

  /**
   * The user header is added first and the empty-view row second, which fixes their order above
   * the transactions.
   */
  override fun onAddHeaders() {
    headerBinder = TransactionListHeaderViewBinder(recyclerView)
    addHeaderView(headerBinder.root)

    emptyViewBinding = ViewBinding2(
            EmptyListItemBinder("No activity. Visit a business to earn points.",
                    R.drawable.ic_transaction_empty),
            recyclerView)

    addHeaderView(emptyViewBinding.view)

    // The user!! throws if the service emits null.
    subscription = dataService.getUser()
            .applySchedulers()
            .subscribe({ user ->
              headerBinder.bind(user!!)
            }, {
              Logger.errorIgnoreNetwork(it, "Get card error")
              Utils.showSnackbarForNetworkError(view, it)
            })
  }

  override fun getDivider(): Drawable? {
    return requireContext().getDrawable(R.drawable.shape_divider_avatar_in_card)
  }

  override fun getLayoutRes(): Int {
    return R.layout.fragment_toolbar_recycler_view
  }

  override fun onCreateAdapter(): PositionBinderAdapter2<Transaction, ListItemTransactionBinding> {
    return adapter
  }

  override fun showDivider(): Boolean {
    return true
  }

  override fun onItemClick(view: View, position: Int) {
    // Positions count header rows. For example, if headerCount is 2, a tap at position 2 maps to
    // item 0, and taps on positions 0 or 1 return early.
    val offsetPosition = position - headerCount
    if (offsetPosition < 0 || offsetPosition >= adapter.itemCount) return

    val item = adapter.getItem(position - headerCount)
    // Only rows with a merchant id open a screen; a missing merchant name becomes an empty string.
    if (item.merchantId != null) {
      val merchant = Merchant(item.merchantName ?: "", item.merchantId)
      val fragment = MerchantFragment.newInstance(merchant)

      // Both sides use the same inflated transition. The row's image view is paired with the
      // transition_end name.
      sharedElementReturnTransition = TransitionInflater.from(activity).inflateTransition(
              R.transition.change_image_trans)
      fragment.sharedElementEnterTransition = TransitionInflater.from(activity).inflateTransition(
              R.transition.change_image_trans)

      // Adding to the back stack under MerchantFragment.TAG lets back return to this list.
      topFragmentManager
              .beginTransaction()
              .addSharedElement(view.findViewById<View>(R.id.image), getString(R.string.transition_end))
              .replace(R.id.content_view, fragment)
              .addToBackStack(MerchantFragment.TAG)
              .commit()
    }
  }
}
