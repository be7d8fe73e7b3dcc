/*
 * Serves as the base of a tab showing a paged list of photos for a parent object of type TParent.
 * getSubscriber turns each page result or error into calls on the tab's request listener. Rows are
 * drawn by a shared BinderAdapter. A memory cache holds the loaded images, and an empty view is
 * shown when there are none. Tapping a row opens ImagePagerFragment over the loaded images.
 * Subclasses supply only the pager title.
 */
package nz.qualario.ui

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import nz.qualario.R
import nz.qualario.cache.Cache
import nz.qualario.cache.MemoryCache
import nz.qualario.model.Image
import nz.qualario.model.PaginatedResult
import nz.qualario.util.Logger
import nz.qualario.util.Utils
import nz.qualario.view.BinderAdapter
import nz.qualario.view.ViewBinding2
import nz.qualario.view.recycler.LoadingInfo
import nz.qualario.view.recycler.TabDelegate
import rx.Subscriber

abstract class ImagesTab<TParent>(
    internal val fragment: Fragment, val tag: String, val topFragmentManager: FragmentManager
) : TabDelegate<Image, TParent> {
    /**
     * One cache per tab; getCache returns it whatever parent data is passed.
     */
    val cache = MemoryCache<Image>()
    val adapter = BinderAdapter<Image>(ImageListItemBinder(tag))
    /**
     * Set only in createEmptyView, so showEmptyView throws if it runs first.
     */
    private lateinit var emptyViewBinding: ViewBinding2<Boolean, *>

    override val backgroundResource: Int = android.R.color.white

    override fun getSubscriber(
        loadingInfo: LoadingInfo, listener: TabDelegate.TabDelegateRequestListener<Image>
    ): Subscriber<PaginatedResult<Image>> {
        // The subscriber keeps loadingInfo, so the listener can tell which request each success or
        // failure belongs to.
        return object : Subscriber<PaginatedResult<Image>>() {
            public override fun onCompleted() {
            }

            /**
             * The error is logged, the user gets a snackbar on this fragment's view, and then the
             * listener is told the request failed.
             */
            public override fun onError(e: Throwable) {
                Logger.errorIgnoreNetwork(e, "Get images error")
                Utils.showSnackbarForNetworkError(
                    fragment.view, e,
                    "Sorry the images cannot be retrieved at the moment, please try again later."
                )
                listener.onRequestFailed(loadingInfo)
            }

            public override fun onNext(paginatedResult: PaginatedResult<Image>) {
                // The page's items go on, along with whether the list has ended and where the next
                // page starts.
                listener.onRequestSucceeded(
                    paginatedResult.data, paginatedResult.endReached(), paginatedResult.nextPageStart(), loadingInfo
                )
            }
        }
    }

    override fun getCache(data: TParent): Cache<Image> {
        return cache
    }

    override fun createEmptyView(parentView: ViewGroup, data: TParent): View {
        val binder =
            EmptyListItemBinder("Sorry no photos are available at the moment", R.drawable.ic_image_empty)
        emptyViewBinding = ViewBinding2(binder, parentView)
        return emptyViewBinding.view
    }

    override fun showEmptyView(show: Boolean, data: TParent) {
        emptyViewBinding.bind(show)
    }

    override fun onItemClick(view: View, position: Int) {
        // The adapter's items are copied into a new list as the pager's arguments, and the tapped
        // position becomes the first page shown.
        val fragment: Fragment =
            ImagePagerFragmentBuilder(position, ArrayList<Image>(adapter.items), getImageDetailTitle()).build()

        // The transaction replaces the whole content view through the top fragment manager and
        // goes on the back stack, so back returns to this list.
        topFragmentManager.beginTransaction()
            .replace(R.id.content_view, fragment)
            .addToBackStack(ImagePagerFragment.TAG).commit()
    }

    override fun createAdapter(): BinderAdapter<Image> {
        return adapter
    }

    abstract fun getImageDetailTitle(): String

    public override fun getTabText(data: TParent): String {
        return "Photos"
    }
}
