package com.fenleren.hotels.common.view.materialcalendarview

import android.graphics.drawable.Drawable

/**
 * What a decorator sets for its days: text spans, a selection drawable, a text suffix and whether
 * the days can be clicked.
 */
class DayViewFacade {
    internal val spans = mutableListOf<Any>()
    internal var selectionDrawable: Drawable? = null
    internal var suffixBuilder: ((CalendarDay) -> CharSequence)? = null
    internal var unclickable = false

    val isDecorated: Boolean
        get() = spans.isNotEmpty() || selectionDrawable != null || suffixBuilder != null || unclickable

    fun addSpan(span: Any) {
        spans.add(span)
    }

    fun setSelectionDrawable(drawable: Drawable) {
        selectionDrawable = drawable
    }

    fun setSuffixBuilder(builder: (CalendarDay) -> CharSequence) {
        suffixBuilder = builder
    }

    fun setUnclickabe(unclickable: Boolean) {
        this.unclickable = unclickable
    }

    /**
     * Adds this facade's settings to [other]; later drawables and suffixes replace earlier ones.
     */
    internal fun applyTo(other: DayViewFacade) {
        other.spans.addAll(spans)
        selectionDrawable?.let { other.selectionDrawable = it }
        suffixBuilder?.let { other.suffixBuilder = it }
        other.unclickable = other.unclickable || unclickable
    }
}

class DecoratorResult(val decorator: DayViewDecorator, val result: DayViewFacade)
