// Stand-in for the MultiSlider widget (io.apptik.widget; the served 1.2 lacks SimpleChangeListener
// and needs an unserved support library): a range slider View with thumbs that move within
// min..max, drawn as a track with round thumbs and dragged by touch.
package io.apptik.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

class MultiSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** Listener told of every change of a thumb's value. */
    abstract class SimpleChangeListener {
        abstract fun onValueChanged(multiSlider: MultiSlider?, thumb: Thumb?, thumbIndex: Int, value: Int)
    }

    /** One thumb; its value stays within the slider's range and between its neighbours. */
    inner class Thumb internal constructor(private val index: Int) {

        fun setValue(value: Int): Thumb {
            val low = values.getOrNull(index - 1) ?: MIN
            val high = values.getOrNull(index + 1) ?: MAX
            val clamped = value.coerceIn(low, maxOf(low, high))
            if (clamped != values[index]) {
                values[index] = clamped
                invalidate()
                listener?.onValueChanged(this@MultiSlider, this, index, clamped)
            }
            return this
        }
    }

    private val values = IntArray(THUMB_COUNT) { MIN }
    private val thumbs: List<Thumb> = List(THUMB_COUNT) { Thumb(it) }
    private var listener: SimpleChangeListener? = null
    private var dragged: Thumb? = null

    private val density = context.resources.displayMetrics.density
    private val thumbRadius = 10 * density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
        strokeWidth = 4 * density
    }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        strokeWidth = 4 * density
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }

    init {
        thumbs.last().setValue(MAX)
    }

    fun getThumb(pos: Int): Thumb = thumbs[pos]

    fun setOnThumbValueChangeListener(listener: SimpleChangeListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize((thumbRadius * 2).roundToInt() + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    private val trackStart get() = paddingLeft + thumbRadius
    private val trackEnd get() = width - paddingRight - thumbRadius

    private fun xOf(value: Int): Float = trackStart + (trackEnd - trackStart) * (value - MIN) / (MAX - MIN)

    private fun valueAt(x: Float): Int {
        val span = (trackEnd - trackStart).takeIf { it > 0f } ?: return MIN
        return (MIN + (x - trackStart) / span * (MAX - MIN)).roundToInt().coerceIn(MIN, MAX)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        canvas.drawLine(trackStart, y, trackEnd, y, trackPaint)
        canvas.drawLine(xOf(values.first()), y, xOf(values.last()), y, rangePaint)
        values.forEach { canvas.drawCircle(xOf(it), y, thumbRadius, thumbPaint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val touched = valueAt(event.x)
                // The nearest thumb is picked; where thumbs meet, the one on the touched side moves.
                val index = values.indices.minWith(
                    compareBy<Int> { abs(values[it] - touched) }
                        .thenBy { if (touched >= values[it]) -it else it }
                )
                dragged = thumbs[index]
                parent?.requestDisallowInterceptTouchEvent(true)
                dragged?.setValue(touched)
            }
            MotionEvent.ACTION_MOVE -> dragged?.setValue(valueAt(event.x))
            MotionEvent.ACTION_UP -> {
                dragged?.setValue(valueAt(event.x))
                dragged = null
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> dragged = null
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    /**
     * In this stub the range is fixed at 0 to 100 with exactly two thumbs, and no slider
     * attributes are read from XML, whereas MultiSlider lets the minimum, maximum and number of
     * thumbs be set.
     */
    private companion object {
        const val MIN = 0
        const val MAX = 100
        const val THUMB_COUNT = 2
    }
}
