/*
 * Extension functions and properties for Android views that cover inflation, image loading through
 * Coil, text spans and HTML, the soft keyboard, visibility and alpha, tooltips, off-screen bitmap
 * rendering, input formatting and lifecycle-bound delays. Most helpers are stateless; the only
 * shared values are the two private alpha constants used by the opacity helpers. The showTooltip
 * overloads all end in the inline overload that takes a content builder, which creates a
 * PopupWindow and shows it under the anchor view. awaitPost and loadGif turn one-shot view
 * callbacks into suspend calls by resuming the continuation from inside that callback.
 */
package com.fenleren.hotels.common.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.common.SpanAttr
import com.fenleren.hotels.common.view.components.CustomInputLayout
import com.fenleren.hotels.common.view.components.TransparentDialogProgressBar
import com.fenleren.hotels.labels.LabelManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

fun ViewGroup.inflate(@LayoutRes itemHolder: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(itemHolder, this, attachToRoot)

/**
 * Adds v to this group at index with params and returns v through apply, so the caller can keep
 * configuring the child it just added.
 */
fun <T : View> ViewGroup.buildWithView(v: T, index: Int, params: ViewGroup.LayoutParams) = v.apply {
    this@buildWithView.addView(this, index, params)
}

/**
 * An index of -1 makes ViewGroup.addView append the child after the existing ones.
 */
fun <T : View> ViewGroup.buildWithView(v: T, params: ViewGroup.LayoutParams) =
    buildWithView(v, -1, params)

val RecyclerView.ViewHolder.context: Context
    get() = this.itemView.context

val View.labelManager: LabelManager
    get() = this.context.labelManager

val RecyclerView.ViewHolder.labelManager: LabelManager
    get() = this.itemView.context.labelManager

fun RecyclerView.setDivider(@DrawableRes drawableRes: Int) {
    val divider = DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL)
    val drawable = ContextCompat.getDrawable(this.context, drawableRes)
    // If the drawable resource cannot be resolved, no divider decoration is added at all, rather
    // than one drawn with the default divider.
    if (drawable != null) {
        divider.setDrawable(drawable)
        addItemDecoration(divider)
    }
}

/**
 * Suspends until the runnable posted to this view's message queue has run, then resumes with Unit.
 */
suspend fun View.awaitPost() = suspendCoroutine<Unit> { continuation ->
    post { continuation.resume(Unit) }
}

/**
 * Suspends until the GIF already set on this view completes an animation loop; the cast throws if
 * the drawable is not a GifDrawable.
 */
suspend fun GifImageView.loadGif() = suspendCoroutine<Unit> { continuation ->
    val gifDrawable: GifDrawable = drawable as GifDrawable
    gifDrawable.addAnimationListener(object : AnimationListener {
        override fun onAnimationCompleted(loopNumber: Int) {
            // The listener removes itself on the first completed loop, so the continuation is
            // resumed at most once.
            gifDrawable.removeAnimationListener(this)
            if (continuation.context.isActive) continuation.resume(Unit)
        }
    })
}

fun ImageView.loadMedia(
    path: Any,
    @DrawableRes holder: Int? = null,
    @DrawableRes error: Int? = null,
    isCircle: Boolean = false
) {

    // Builds a Coil request whose data can be any type Coil accepts, such as a URL string or a
    // resource, and whose target is this ImageView; placeholder, error image and circle crop are
    // added only when asked for.
    val imageLoader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(path)
        .target(this)

    holder?.let {
        request.placeholder(it)
    }
    error?.let {
        request.error(it)
    }

    if (isCircle) request.transformations(CircleCropTransformation())

    imageLoader.enqueue(request.build())
}

inline fun CustomInputLayout.onFocusChanged(crossinline onFocusChanged: () -> Unit) {
    // The callback runs only when focus is lost, never when it is gained.
    setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus.not()) {
            onFocusChanged.invoke()
        }
    }
}

fun CheckBox.setSpannableStyle(texts: List<String>, color: Int, family: String = "") {
    val spannableString = SpannableString(text)
    texts.forEach {
        // If a text is not found, indexOf returns -1 and setSpan throws; runCatching swallows
        // that, so that entry is skipped and the remaining ones are still applied.
        kotlin.runCatching {
            if (family.isNotEmpty())
                spannableString.setSpan(
                    TypefaceSpan(family),
                    spannableString.indexOf(it),
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            spannableString.setSpan(
                ForegroundColorSpan(color),
                spannableString.indexOf(it),
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    setText(spannableString)
}

fun TextView.underLine() {
    val spannableString = SpannableString(text)
    spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
    setText(spannableString)
}

fun TextView.setSpannableStyle(spans: List<SpanAttr>) {
    val spannableString = SpannableString(text)
    spans.forEach {
        // Explicit indices win; otherwise the span starts at the first occurrence of the text, so
        // "terms" in "Read terms" gives start 5 and end 10.
        val start = it.startIndex ?: spannableString.indexOf(it.text)
        val end = it.endIndex ?: (start + it.text.length)
        val colorId = ContextCompat.getColor(context, it.color)
        // A span is applied only when its text occurs in the string or when the entry asks for its
        // explicit start and end indices.
        if (spannableString.indexOf(it.text) != -1 || it.useStartEndIndex()) {
            if (it.family.isNotEmpty()) {
                spannableString.setSpan(
                    TypefaceSpan(it.family),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            it.clickableUnderline?.let {
                spannableString.setSpan(
                    it,
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            it.clickable?.let {
                spannableString.setSpan(
                    it,
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            it.relativeSize?.let { size ->
                spannableString.setSpan(
                    RelativeSizeSpan(size),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            it.spanStyle?.let { style ->
                spannableString.setSpan(
                    StyleSpan(style),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            spannableString.setSpan(
                ForegroundColorSpan(colorId),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    setText(spannableString)
    // LinkMovementMethod is what routes touches to the clickable spans set above; without it they
    // would not react to taps.
    movementMethod = LinkMovementMethod.getInstance()
}

fun View.showKeyboard() {
    this.requestFocus()
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm!!.showSoftInput(this, 0)
}

fun View.hideKeyboard() {
    val imm: InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.setFullOpacity() {
    this.alpha = FULL_OPACITY
}

fun View.setOfflineTransparency() {
    this.alpha = OFFLINE_TRANSPARENCY
}

/**
 * The HTML parsing is done by the fromHtml extension; a null html leaves the view with null text.
 */
fun TextView.setHtml(
    html: String?,
    withLinks: Boolean = false,
    autoCompleteRelativeLinks: Boolean = false,
    onclick: ((String) -> Unit)? = null
) {
    text = html?.fromHtml(withLinks, autoCompleteRelativeLinks, onclick)
    // The link movement method is set only when links are requested, so plain HTML text keeps the
    // view's existing movement behaviour.
    if (withLinks) movementMethod = LinkMovementMethod.getInstance()
}

fun AppCompatImageView.toggleArrow(visible: Boolean) {
    setImageResource(if (visible) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
}

fun AppCompatImageView.toggleRedArrow(visible: Boolean) {
    setImageResource(if (visible) R.drawable.ic_arrow_red_up else R.drawable.ic_arrow_red_down)
}

fun TextView.setTextAppearanceCompat(@StyleRes resId: Int) {
    TextViewCompat.setTextAppearance(this, resId)
}

fun TextView.clear() {
    text = ""
}

fun Group.addOnClickListener(listener: (View) -> Unit) {
    // Each view referenced by the constraint Group is looked up from the root view and gets the
    // same listener, since a Group has no click handling of its own.
    for (id in referencedIds) {
        rootView.findViewById<View>(id).setOnClickListener(listener)
    }
}

fun EditText.moveCaretToEnd() {
    setSelection(text.length)
}

/**
 * The dp value is converted with toPixel and applied to all four corners of the returned shape
 * model.
 */
fun getCornerRadius(radiusInDp: Int): ShapeAppearanceModel =
    ShapeAppearanceModel.Builder().setAllCornerSizes(radiusInDp.toPixel().toFloat()).build()

// Debounces clicks unless accessibility services are enabled
inline fun View.setOnClickListenerCustom(crossinline listener: (View) -> Unit) {
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    if (!accessibilityManager.isEnabled) {
        // While no accessibility service is on, the listener runs only when the view is pressed,
        // and the view is disabled for 100 ms after each click.
        setOnClickListener { view ->
            if (isPressed) {
                isEnabled = false
                listener(view)
                postDelayed({ isEnabled = true }, 100)
            }
        }
    } else {
        // With accessibility enabled, every click is passed straight to the listener.
        setOnClickListener { listener(it) }
    }
}

fun TextView.setLabel(label: Int): Unit = setText(context.labelManager.getLabel(label))

inline fun EditText.onTextChanged(crossinline onTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        // Only the text after each change is forwarded; for a null Editable, toString gives the
        // string "null".
        override fun afterTextChanged(s: Editable?) {
            onTextChanged.invoke(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })
}

fun NestedScrollView.addBottomPaddingFromView(view: View?) {
    // Posting waits until the view has been laid out, so its height is known; the scroll view then
    // pads its bottom by that height and, with clipToPadding off, still draws content in the
    // padded area.
    view?.post {
        clipToPadding = false
        setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            view.height
        )
    }
}

fun TransparentDialogProgressBar.toggle(show: Boolean) {
    if (show) {
        show()
    } else {
        dismiss()
    }
}

inline fun View.showTooltip(crossinline content: (PopupWindow) -> View) {
    // The popup is focusable and touchable outside, so a tap outside it dismisses it; the content
    // builder receives the popup so it can dismiss it itself.
    PopupWindow(context).apply {
        contentView = content(this)
        isOutsideTouchable = true
        isFocusable = true
    }.showAsDropDown(this)
}

private const val OFFLINE_TRANSPARENCY = 0.4f
private const val FULL_OPACITY = 1f

fun View.showTooltip(
    text: String,
    @ColorRes backgroundColor: Int = R.color.gray_4a,
    @ColorRes textColor: Int = R.color.white_90
) {
    showTooltip(SpannableString(text), backgroundColor, textColor)
}

fun View.showTooltip(
    tooltipOriginView: View,
    tooltipContent: String,
    @ColorRes tooltipTextColor: Int,
    @ColorRes tooltipFillColor: Int
) {
    // The tooltip is anchored at tooltipOriginView, and the fill and text colors are passed in the
    // background-then-text order of the String overload.
    tooltipOriginView.showTooltip(tooltipContent, tooltipFillColor, tooltipTextColor)
}

inline fun View.showTooltip(
    text: SpannableString,
    @ColorRes backgroundColor: Int = R.color.gray_4a,
    @ColorRes textColor: Int = R.color.white_90,
    crossinline onclick: () -> Unit = {},
) {
    showTooltip { popup ->
        TextView(context).apply {
            this.text = text
            // A 4 dp padding is converted once with toPixel and applied to all four sides.
            4.toPixel().also { setPadding(it, it, it, it) }
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    backgroundColor
                )
            )
            setTextColor(ContextCompat.getColor(context, textColor))
            setOnClickListener {
                onclick.invoke()
            }
        }
    }
}

fun View.displayLargerTextTooltip(text: SpannableString) {
    this.showTooltip {
        TextView(context).apply {
            this.text = text
            // This variant uses a 12 dp padding, 11 sp text and 4 extra pixels of line spacing,
            // and has no click handler.
            12.toPixel().also { setPadding(it, it, it, it) }
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.lightShadowOverlay
                )
            )
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            setLineSpacing(4f, 1f)
        }
    }
}

/**
 * Backed by the UNDERLINE_TEXT_FLAG bit of paintFlags rather than by a span, so it underlines the
 * whole text.
 */
var TextView.underline: Boolean
    get() = hasFlag(paintFlags, Paint.UNDERLINE_TEXT_FLAG)
    set(value) {
        toggleFlag(value, Paint.UNDERLINE_TEXT_FLAG)
    }

/**
 * The JVM name avoids a clash with the static setUnderline method that the underline property
 * setter compiles to.
 */
@JvmName("underlineOf")
fun TextView.setUnderline(underline: Boolean) {
    this.underline = underline
}

fun TextView.toggleFlag(show: Boolean, flag: Int) {
    // Sets or clears only the given bit and leaves the other paint flags unchanged.
    paintFlags = if (show) {
        addFlag(paintFlags, flag)
    } else {
        removeFlag(paintFlags, flag)
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Renders the view into an ARGB_8888 bitmap that is width by height pixels; both must be positive,
 * as Bitmap.createBitmap rejects zero sizes.
 */
fun createBitmapFromView(view: View, width: Int, height: Int): Bitmap? {
    var bitmap: Bitmap? = null
    // Any existing layout params are replaced with wrap-content LinearLayoutCompat params before
    // measuring.
    view.layoutParams =
        LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
    if (ViewCompat.isAttachedToWindow(view)) {
        // Width is measured as an upper bound and height as exact, but layout then forces the view
        // to exactly width by height.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(
                height, View.MeasureSpec.EXACTLY
            )
        )
        view.layout(0, 0, width, height)
        val canvas = Canvas()
        bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        view.draw(canvas)
    } else {
        // For a view that is not attached yet, measuring and drawing wait until it is first
        // attached; the listener removes itself so this runs only once.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(
                        height, View.MeasureSpec.EXACTLY
                    )
                )
                v.layout(0, 0, width, height)
                val canvas = Canvas()
                bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                canvas.setBitmap(bitmap)
                v.draw(canvas)
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
    // Only the attached branch assigns bitmap before this return; the deferred branch assigns it
    // later, inside the listener.
    return bitmap
}

fun TextInputLayout.formatRadissonNumber() {

    editText?.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Regroups the digits into blocks of four separated by spaces, so "12345678" becomes "1234
        // 5678".
        override fun afterTextChanged(s: Editable?) {
            val input = editText?.text.toString()
            // Formatting stops once the text is longer than 20 characters and does not parse as a
            // number; text containing spaces does not parse, so this cuts in once the grouped text
            // passes 20.
            if (input.toDoubleOrNull() == null && input.length > 20) return

            val formatted = input
                .replace(" ", "")
                .chunked(4)
                .joinToString(" ")

            // setText fires this watcher again, but the second pass sees text that is already
            // formatted and returns, which stops the recursion; the caret is then moved to the
            // end.
            if (formatted != input) {
                editText?.setText(formatted)
                editText?.setSelection(editText?.length() ?: 0)
            }
        }

    })
}

fun View.delayOnLifecycle(
    durationInMillis: Long,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: () -> Unit
): Job? {
    // Returns null and runs nothing when the view has no lifecycle owner; otherwise the delayed
    // block runs in the lifecycle's coroutine scope, which cancels it when that lifecycle is
    // destroyed.
    return findViewTreeLifecycleOwner()?.let {
        it.lifecycle.coroutineScope.launch(dispatcher) {
            delay(durationInMillis)
            block()
        }
    }
}
