/*
 * Wraps another drawable, reporting its intrinsic size and drawing it shifted upward on the
 * canvas.
 */
package com.fenleren.hotels.common.view.components

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class TopStartGravityDrawable(private val mDrawable: Drawable) : BitmapDrawable() {

    override fun getIntrinsicWidth(): Int = mDrawable.intrinsicWidth

    override fun getIntrinsicHeight(): Int = mDrawable.intrinsicHeight

    override fun draw(canvas: Canvas) {
        // Example: canvas height 100 and drawable height 20 give 50 - 10 = 40, so the drawing
        // moves up 40 pixels.
        val translate = canvas.height / 2 - mDrawable.intrinsicHeight / 2

        // save and restore keep the translation from affecting later drawing.
        canvas.save()
        canvas.translate(0.0f, -translate.toFloat())
        mDrawable.draw(canvas)
        canvas.restore()
    }
}
