/*
 * Produces a grayscale copy of an image for Coil by drawing the input bitmap onto a new ARGB_8888
 * bitmap through a shared zero-saturation color filter. Equality, hash code and cache key depend
 * only on the class, so any two instances are interchangeable.
 */
package com.fenleren.hotels.compose.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import coil.size.Size
import coil.transform.Transformation

/**
 * [Transformation] converting bitmap to grayscale.
 */
class GrayscaleTransformation : Transformation {

    /**
     * @see Transformation.cacheKey
     */
    override val cacheKey: String = GrayscaleTransformation::class.java.name

    /**
     * @see Transformation.transform
     */
    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)

        paint.colorFilter = COLOR_FILTER

        // The copy keeps the input's width and height whatever size is requested.
        val bitmap = Bitmap.createBitmap(input.width, input.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawBitmap(input, 0f, 0f, paint)

        return bitmap
    }

    /**
     * @see Transformation.equals
     */
    override fun equals(other: Any?): Boolean {
        return other is GrayscaleTransformation
    }

    /**
     * @see Transformation.hashCode
     */
    override fun hashCode(): Int = javaClass.hashCode()

    /**
     * @see Transformation.toString
     */
    override fun toString(): String = "GrayscaleTransformation()"

    private companion object {

        /**
         * Saturation 0 reduces each pixel's RGB to its luminance; the filter is built once and
         * shared by every instance.
         */
        val COLOR_FILTER: ColorMatrixColorFilter =
            ColorMatrix().let { matrix ->
                matrix.setSaturation(0.0f)
                ColorMatrixColorFilter(matrix)
            }
    }
}
