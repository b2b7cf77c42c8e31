/*
 * Supplies the red shape drawables for a calendar's selected range: rectangles when
 * isPriceCalendar is true, circles otherwise, with separate single, start and end variants, while
 * rangeDrawable stays a square. Each check call fetches its drawable from the context again.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.fenleren.hotels.R

/**
 * Class to manage changes for the calendar range style.
 *
 */
class PriceCalendarManager(private val context: Context) {

    val rangeDrawable: Drawable = context.getDrawableCompat(R.drawable.shape_square_red)

    /**
     * Read on every check call, so changing it affects only drawables requested afterwards.
     */
    var isPriceCalendar = false

    fun checkDrawable(): Drawable =
        if (isPriceCalendar) {
            context.getDrawableCompat(R.drawable.shape_rectangle_red)
        } else {
            context.getDrawableCompat(R.drawable.shape_circle_red)
        }

    fun checkDrawableEnd(): Drawable =
        if (isPriceCalendar) {
            context.getDrawableCompat(R.drawable.shape_rectangle_red_end)
        } else {
            context.getDrawableCompat(R.drawable.shape_circle_red_end)
        }

    fun checkDrawableStart(): Drawable =
        if (isPriceCalendar) {
            context.getDrawableCompat(R.drawable.shape_rectangle_red_start)
        } else {
            context.getDrawableCompat(R.drawable.shape_circle_red_start)
        }

    /**
     * Throws if the resource yields null instead of returning a nullable drawable.
     */
    private fun Context.getDrawableCompat(id: Int): Drawable = ContextCompat.getDrawable(this, id)!!

}
