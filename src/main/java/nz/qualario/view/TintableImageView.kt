package nz.qualario.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView whose colour filter follows its drawable state, so a tab icon takes the tint's
 * selected colour while its tab is selected.
 */
class TintableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var tint: ColorStateList? = null
        set(value) {
            field = value
            updateTint()
        }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        updateTint()
    }

    private fun updateTint() {
        tint?.let { setColorFilter(it.getColorForState(drawableState, it.defaultColor)) }
    }
}
