/*
 * Extension helpers used across screens for view visibility, layout inflation, dialog styling,
 * image and barcode loading, compound drawables, theme and screen measurements, keyboard handling,
 * toasts, snackbars and Epoxy controllers. The functions keep no shared state and can be called in
 * any order. A few build on each other: ViewGroup.inflate forwards to Context.inflate, and every
 * setDrawable function calls setIntrinsicBounds before replacing one compound-drawable slot.
 * Remote images go through Picasso from a URL template. Barcodes come from an optional
 * BarcodeMaker instance, falling back to BarcodeMaker.createBarcode.
 */
package nz.qualario.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import com.google.android.material.snackbar.Snackbar
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog
import com.squareup.picasso.Picasso

import nz.qualario.R
import nz.qualario.model.CardFormat
import nz.qualario.view.AbsorbActionDownMovementMethod

/**
 * Passing false always makes the view VISIBLE, even if it was INVISIBLE before the call.
 */
fun View.setGone(value: Boolean) {
    this.visibility = if(value) { TextView.GONE } else { TextView.VISIBLE }
}

fun View.isGone(): Boolean = this.visibility == TextView.GONE

fun View.setInvisible(value: Boolean) {
    this.visibility = if(value) { TextView.INVISIBLE } else { TextView.VISIBLE }
}

fun View.isInvisible(): Boolean = this.visibility == TextView.INVISIBLE

fun ViewGroup.inflate(@LayoutRes resource: Int, attachToRoot: Boolean = false): View
        = context.inflate(resource, this, attachToRoot)

fun Context.inflate(@LayoutRes resource: Int, parent: ViewGroup? = null, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(this).inflate(resource, parent, attachToRoot)
}

/**
 * Each view lookup is null-safe, so a view the dialog's layout lacks is skipped rather than
 * failing; the same dialog is returned so the call can be chained.
 */
fun AlertDialog.applyStyle(): AlertDialog {

    // add top/bottom divider
    this.findViewById<FrameLayout>(R.id.contentPanel)?.also { it.inflate(R.layout.divider_top_bottom, true) }


    // set the message gravity, padding and minimum height
    val textView = this.findViewById<TextView>(android.R.id.message)
    textView?.gravity = Gravity.CENTER
    // Padding is 24dp left and right and 16dp top and bottom, converted to pixels for this
    // dialog's context.
    textView?.setPadding(Utils.dpToPixel(24f, context), Utils.dpToPixel(16f, context), Utils.dpToPixel(24f, context), Utils.dpToPixel(16f, context))
    textView?.setMinHeight(Utils.dpToPixel(120f, context))

    // set the height of the divider between the title and message
    this.findViewById<View>(R.id.titleDividerNoCustom)?.layoutParams?.height = Utils.dpToPixel(16f, context)

    // set the title background color
    this.findViewById<View>(R.id.topPanel)?.setBackgroundResource(R.color.orange)
    this.findViewById<View>(R.id.title_template)?.setBackgroundResource(R.color.orange)

    return this
}

/**
 * Fills the template by plain text replacement. For example, "img/{id}/{width}x{height}" with id
 * "abc", width 200 and height null gives "img/abc/200x{height}", because a null size leaves its
 * placeholder in the URL.
 */
fun ImageView.load(baseUrl: String, id: String?, width: Int? = null, height: Int? = null, @DrawableRes @IdRes empty: Int? = null, placeholderMode: PlaceholderMode = PlaceholderMode.PLACEHOLDER) {
    // A null or empty id starts no request: the view shows the empty drawable, or is cleared when
    // empty is null.
    if (id.isNullOrEmpty()) {
        this.setImageDrawable(empty?.let { ContextCompat.getDrawable(context, it) })
        return
    }
    val finalBaseUrl = baseUrl
            .replace("{id}", id)
            .let {
                if (width != null) {
                    it.replace("{width}", width.toString())
                } else {
                    it
                }
            }
            .let {
                if (height != null) {
                    it.replace("{height}", height.toString())
                } else {
                    it
                }
            }

    val request = Picasso.with(context).load(finalBaseUrl).apply {
        // EMPTY sets no placeholder, so the view is cleared while loading. PREVIOUS opts out of
        // placeholders, so the current image stays until the new one arrives.
        when (placeholderMode) {
            PlaceholderMode.EMPTY -> {}
            PlaceholderMode.PLACEHOLDER -> {
                empty?.let { placeholder(it) }
            }
            PlaceholderMode.PREVIOUS -> noPlaceholder()
        }

        // The same empty resource is shown when the load fails.
        empty?.let { error(it) }
    }

    request.into(this)
}

/**
 * For example, a top dimension of -4px becomes a -5px margin, while 4px stays 4px. The layout
 * params must be MarginLayoutParams, or the cast inside updateLayoutParams throws.
 */
fun CardView.setMargins(top: CardMargin, bottom: CardMargin) {
    // negative margin values are adjusted by 1
    val topDimen = context.resources.getDimensionPixelSize(top.dimen).let { if (it < 0) it-1 else it }
    val bottomDimen = context.resources.getDimensionPixelSize(bottom.dimen).let { if (it < 0) it-1 else it }

    this.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        topMargin = topDimen
        bottomMargin = bottomDimen
    }

}

/**
 * A null barcode returns early and leaves the current image untouched. The maker's bitmap is used
 * when it is non-null; otherwise the static createBarcode result is set.
 */
fun ImageView.load(barcode: String?, cardFormat: CardFormat, barcodeMaker: BarcodeMaker? = null) {
    if (barcode == null) return

    var barcodeBitmap: Bitmap? = null
    if (barcodeMaker != null) {
        barcodeBitmap = barcodeMaker.getBarcode(barcode, cardFormat)
    }

    if (barcodeBitmap == null) {
        barcodeBitmap = BarcodeMaker.createBarcode(barcode, cardFormat)
    }

    this.setImageBitmap(barcodeBitmap)
}

fun Drawable.setIntrinsicBounds() {
    this.setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
}

/**
 * compoundDrawables is ordered left, top, right, bottom. setCompoundDrawables needs bounds already
 * set, which is why setIntrinsicBounds runs first; the other three slots keep their current
 * drawables.
 */
fun TextView.setDrawableBottom(drawable: Drawable) {
    drawable.setIntrinsicBounds()
    val drs = this.compoundDrawables
    this.setCompoundDrawables(drs[0], drs[1], drs[2], drawable)
}

fun TextView.setDrawableLeft(drawable: Drawable) {
    drawable.setIntrinsicBounds()
    val drs = this.compoundDrawables
    this.setCompoundDrawables(drawable, drs[1], drs[2], drs[3])
}

fun TextView.setDrawableRight(drawable: Drawable) {
    drawable.setIntrinsicBounds()
    val drs = this.compoundDrawables
    this.setCompoundDrawables(drs[0], drs[1], drawable, drs[3])
}

fun TextView.setDrawableTop(drawable: Drawable) {
    drawable.setIntrinsicBounds()
    val drs = this.compoundDrawables
    this.setCompoundDrawables(drs[0], drawable, drs[2], drs[3])
}

fun Context.getDrawableCompat(@DrawableRes id: Int) = ContextCompat.getDrawable(this, id)

@ColorInt
fun Context.getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(this, id)

fun Context.getColorStateListCompat(@ColorRes id: Int) = ContextCompat.getColorStateList(this, id)

/**
 * getIdentifier returns 0 when the system dimension is not found, so the height then falls back to
 * 0f.
 */
fun Context.getStatusBarHeight(): Float {
    val resourceId = this.resources.getIdentifier("status_bar_height", "dimen", "android")
    val result = if (resourceId > 0) {
        this.resources.getDimension(resourceId)
    } else {
        0f
    }
    return result
}

fun Context.getActionBarHeight(): Float {
    val timeValue = TypedValue()
    // complexToDimension applies the display density; for example, 56dp at density 2 gives 112f.
    // The result is 0f when the theme does not define actionBarSize.
    return if (this.theme.resolveAttribute(R.attr.actionBarSize, timeValue, true)) {
        TypedValue.complexToDimension(timeValue.data, this.resources.displayMetrics)
    } else {
        0f
    }
}

/**
 * setMovementMethod turns clickable and long-clickable on, so both are switched off afterwards;
 * swapping the order would leave the view clickable.
 */
fun TextView.prepareLinkifiedTextView() {
    movementMethod = AbsorbActionDownMovementMethod(LinkMovementMethod.getInstance())
    isClickable = false
    isLongClickable = false
}

@ColorInt
fun Context.getColorByAttribute(@AttrRes attrId: Int): Int {
    // TypedValue().data is 0, so obtainStyledAttributes receives style id 0 and resolves attrId
    // from the context's theme. getColor falls back to 0 when the attribute is unresolved.
    val color = TypedValue().data
    val typedArray = obtainStyledAttributes(color, intArrayOf(attrId))
    val returnColor = typedArray.getColor(0, 0)
    // The typed array is recycled only after the color has been read from it.
    typedArray.recycle()
    return returnColor
}

fun Context.showToast(text: CharSequence, duration: Int) {
    Toast.makeText(this, text, duration).show()
}

/**
 * The dialog cannot be cancelled by the user, so the caller must keep the returned instance and
 * dismiss it, for example with dismissAnimated.
 */
fun Context.showSweetProgress(title: String): SweetAlertDialog {
    val dialog = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
            .setTitleText(title)
    dialog.setCancelable(false)
    dialog.show()

    return dialog
}

/**
 * Switches the dialog to a result state, hides the confirm button and hides the title when it is
 * null. The content then waits 1000ms and fades out over another 1000ms, and the dialog is
 * dismissed when the fade ends. The dialog must have a window and the confirm_button and
 * title_text views, or the !! checks throw.
 */
fun SweetAlertDialog.dismissAnimated(title: String? = null, content: String? = null, alertType: Int = SweetAlertDialog.SUCCESS_TYPE) {
    setTitleText(title)
    setContentText(content)
    changeAlertType(alertType)
    val animation = AlphaAnimation(1.0f, 0f)
    animation.duration = 1000
    animation.startOffset = 1000
    window!!.decorView.findViewById<View>(android.R.id.content)!!.also {
        it.findViewById<View>(R.id.confirm_button)!!.visibility = View.GONE
        it.findViewById<View>(R.id.title_text)!!.visibility = if (title != null) View.VISIBLE else View.GONE

        it.animation = animation
        it.startAnimation(animation)
    }

    animation.setAnimationListener(object : Animation.AnimationListener{
        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            dismiss()
        }

        override fun onAnimationStart(animation: Animation?) {
        }

    })
}

/**
 * Snackbar.make throws when it finds no suitable parent for this view; the exception is swallowed,
 * so the message is then simply not shown.
 */
fun View.showSnackbar(message: String, duration: Int = Snackbar.LENGTH_LONG) {
    try {
        Snackbar.make(this, message, duration).show()
    } catch (e: Exception) {
    }
}

/**
 * The soft input mode is changed only when the view actually takes focus.
 */
fun View.requestKeyboardFocus(activity: Activity) {
    if (requestFocus()) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}

/**
 * Only the sides passed as non-null change; the others keep their current margins. The layout
 * params must be MarginLayoutParams.
 */
fun View.setMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    this.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        top?.let { topMargin = it }
        bottom?.let { bottomMargin = it }
        left?.let { leftMargin = it }
        right?.let { rightMargin = it }
    }
}

/**
 * Without a focused view there is no window token to use, so nothing happens.
 */
fun Activity.hideKeyboard() {
    val focusedView = currentFocus
    if (focusedView != null) {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
    }
}

fun Context.getScreenWidth(): Int {
    val displayMetrics = DisplayMetrics()
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    wm.defaultDisplay.getMetrics(displayMetrics)

    return displayMetrics.widthPixels
}

/**
 * For example, 1080px at density 2.625 gives about 411.4.
 */
fun Context.getScreenWidthDip(): Float {
    val displayMetrics = DisplayMetrics()
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    wm.defaultDisplay.getMetrics(displayMetrics)

    return displayMetrics.widthPixels / displayMetrics.density
}

/**
 * Rounds half away from zero: 3dp at density 1.5 gives 4.5 + 0.5 = 5, and -3dp gives -5. For 0dp,
 * -0.5 truncates to 0.
 */
fun Context.dpToPixel(dp: Float): Int {
    val scale = this.resources.displayMetrics.density
    return (dp * scale + if (dp > 0) 0.5f else -0.5f).toInt()
}

/**
 * setControllerAndBuildModels builds once straight away; the callback runs with the new controller
 * as its receiver on every build.
 */
fun EpoxyRecyclerView.withModels(buildModelsCallback: EpoxyController.() -> Unit) {
    setControllerAndBuildModels(object : EpoxyController() {
        override fun buildModels() = buildModelsCallback()
    })
}

/**
 * TypedEpoxyController builds only after setData is called; the non-null data passed to
 * buildModels reaches a callback that accepts T?.
 */
fun <T> controllerWith(buildModelsCallback: EpoxyController.(T?) -> Unit): TypedEpoxyController<T> {
    return object : TypedEpoxyController<T>() {
        override fun buildModels(data: T) = buildModelsCallback(data)

    }
}
