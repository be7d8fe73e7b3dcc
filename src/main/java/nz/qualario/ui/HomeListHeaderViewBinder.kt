/*
 * Binds the home list header: a horizontal, page-snapping carousel of cards with a page indicator
 * kept in step with scrolling. initBinding must run before bind, because it creates the layout
 * manager and adapter that bind and the scroll listener use. bind swaps in the cards, jumps to
 * selectedPosition and sets the indicator count. The scroll listener moves the indicator's
 * progress between pages, and once a card rests exactly at x 0 it selects that page and reports
 * the card through Listener.onCardSelected.
 */
package nz.qualario.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import nz.qualario.databinding.ListHeaderHomeBinding
import nz.qualario.model.Card
import nz.qualario.util.BarcodeMaker
import nz.qualario.view.PositionBinderAdapter2
import nz.qualario.view.ViewBinder2

class HomeListHeaderViewBinder(
        val barcodeMaker: BarcodeMaker,
        val listener: Listener
) : ViewBinder2<HomeListHeaderViewBinder.Model, ListHeaderHomeBinding> {

    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: PositionBinderAdapter2<Card, *>

    override fun createBinding(parent: ViewGroup): ListHeaderHomeBinding {
        return ListHeaderHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun initBinding(binding: ListHeaderHomeBinding) {
        linearLayoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.cardRecyclerView.layoutManager = linearLayoutManager
        // Snapping settles the carousel on one card at a time.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.cardRecyclerView)
        adapter = PositionBinderAdapter2(CardListItemBinder(barcodeMaker))
        binding.cardRecyclerView.adapter = adapter

        // Starts at a count of 1 until bind sets the real number of cards.
        binding.pageIndicatorView.setDynamicCount(true)
        binding.pageIndicatorView.setCount(1)
        binding.pageIndicatorView.setInteractiveAnimation(true)

        // Keeps the page indicator in step with the card scroll position
        binding.cardRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Returns NO_POSITION (-1) when nothing is laid out, hence the early return.
                val position = linearLayoutManager.findFirstVisibleItemPosition()
                if (position < 0) return
                // Leftward when the first visible card is before the current selection; e.g. with
                // selection 3, position 1 moves the selection to 2, while position 2 leaves it.
                val isSwipingLeft = position < binding.pageIndicatorView.getSelection()
                if (isSwipingLeft) {
                    if (position < binding.pageIndicatorView.getSelection() - 1) {
                        binding.pageIndicatorView.setSelection(position + 1)
                    }
                } else if (position > binding.pageIndicatorView.getSelection()) {
                    binding.pageIndicatorView.setSelection(position)
                }

                val view = linearLayoutManager.findViewByPosition(position)!!
                val x = view.x
                // Fraction of the first visible card scrolled off screen; e.g. width 1000 and x
                // -250 give 0.25, which becomes 0.75 when swiping left.
                var positionOffset = -x / view.width
                if (isSwipingLeft) {
                    positionOffset = 1 - positionOffset
                }
                // The page being moved toward, used as the target for setProgress.
                val nextItemIndex = if (isSwipingLeft) position else position + 1

                // At exactly 0 the card is fully aligned, so the page is settled and selection
                // replaces progress.
                if (x == 0f) {
                    binding.pageIndicatorView.setSelection(position)
                    listener.onCardSelected(adapter.getItem(position) as Card)
                } else {
                    binding.pageIndicatorView.setProgress(nextItemIndex, positionOffset)
                }
            }
        })
    }

    override fun bind(model: Model, binding: ListHeaderHomeBinding) {
        // Items are replaced before scrolling, so selectedPosition refers to the new list.
        adapter.replaceAllItems(model.cards)
        binding.cardRecyclerView.scrollToPosition(model.selectedPosition)
        binding.pageIndicatorView.setCount(model.cards.size)
    }

    interface Listener {
        fun onCardSelected(card: Card)
    }

    class Model(
            val cards: List<Card>,
            val selectedPosition: Int
    )
}
