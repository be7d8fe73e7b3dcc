/*
 * Fills one reward card in a list: name, point cost, a doughnut showing progress capped at the
 * cost, a status line, and a background bar whose width is the progress ratio. Only the last card
 * in the list gets the shown margin on both sides.
 */
package nz.qualario.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.percentlayout.widget.PercentFrameLayout
import kotlin.math.min
import nz.qualario.R
import nz.qualario.databinding.ListItemRewardBinding
import nz.qualario.model.Reward
import nz.qualario.util.CardMargin
import nz.qualario.util.getColorCompat
import nz.qualario.util.setMargins
import nz.qualario.view.ViewBinder2

class RewardListItemViewBinder : ViewBinder2<PositionViewModel<Reward>, ListItemRewardBinding> {

    override fun createBinding(parent: ViewGroup): ListItemRewardBinding {
        return ListItemRewardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bind(model: PositionViewModel<Reward>, binding: ListItemRewardBinding) {
        val reward = model.data
        binding.nameText.setText(reward.name)
        binding.pointsText.setText("" + reward.points)

        // Capped so the doughnut never passes its maximum; for example, 150 available for a
        // 100-point reward gives 100.
        val current = min(reward.pointsAvailable, reward.points)
        binding.doughnutView.setCurrent(current)
        binding.doughnutView.setMaximum(reward.points)

        if (reward.pointsAvailable >= reward.points) {
            binding.descriptionText.setText("Reward Available")
            binding.descriptionText.setTextColor(binding.root.context.getColorCompat(R.color.orange))
        } else {
            // For example, a 100-point reward with 40 available reads "60 pts to go".
            binding.descriptionText.setText("${reward.points - reward.pointsAvailable} pts to go")
            binding.descriptionText.setTextColor(binding.root.context.getColorCompat(R.color.blue_text))
        }

        val params = binding.percentageBackground.layoutParams as PercentFrameLayout.LayoutParams
        // For example, 40 of 100 gives a width of 0.4 of the parent.
        var widthPercent  = current.toFloat()/reward.points
        // A complete ratio is drawn with no background width
        if (widthPercent == 1f) {
            widthPercent = 0f
        }
        params.percentLayoutInfo.widthPercent = widthPercent
        binding.percentageBackground.layoutParams = params

        // The first margin is always shown; the second is shown only on the last item, so cards
        // stack without doubled spacing.
        binding.cardView.setMargins(
                CardMargin.SHOW_MARGIN,
                if (model.isLast) CardMargin.SHOW_MARGIN else CardMargin.HIDE_MARGIN)
    }

}
