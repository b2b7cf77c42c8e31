/*
 * Rewrites an image request's data so its URL carries an "impolicy" value and an "rwidth" value
 * taken from the target size in pixels. The request extension copies the request with new data.
 * The data extension turns a String, ExternalImage or ExternalMedia into its URL and rewrites it,
 * and leaves any other data unchanged. The string rewrite keeps the URL when the width is
 * undefined or both sides are zero. Otherwise it picks one of three rewrites, each built from
 * policy and widthParam.
 */
@file:JvmName("ImageSizePolicyInterceptorKt")

package com.fenleren.hotels.coil

import android.util.Log
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Dimension
import coil.size.Size
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.ExternalMedia

/**
 * The builder copies every setting of the request, so only the data differs in the result.
 */
internal fun ImageRequest.applySizeParameters(size: Size): ImageRequest {
    val builder = ImageRequest.Builder(this)
    builder.data(data.applySizeParameters(size.width, size.height))
    return builder.build()
}

/**
 * ExternalImage and ExternalMedia come back as their URL string, so the new request's data is a
 * String, not the domain object.
 */
private fun Any?.applySizeParameters(width: Dimension?, height: Dimension?) =
    when (this) {
        is String -> applyPolicyToString(width, height)
        is ExternalImage -> displayUrl.applyPolicyToString(width, height)
        is ExternalMedia -> url.applyPolicyToString(width, height)
        else -> this
    }

@Suppress("ComplexMethod")
private fun String.applyPolicyToString(
    width: Dimension?,
    height: Dimension?
): String {
    // A null or Undefined width returns the URL unchanged before the height is read.
    val w = when (width) {
        Dimension.Undefined, null -> return this
        is Dimension.Pixels -> width.px
        else -> 0
    }

    val h = when (height) {
        is Dimension.Pixels -> height.px
        else -> 0
    }

    // An existing "impolicy" is checked first, so it wins over either force key.
    return when {
        w == 0 && h == 0 -> this
        // Fills the "%s" placeholder, e.g. 300x400 turns "x?impolicy=%s" into
        // "x?impolicy=apph&rwidth=300".
        contains("impolicy") -> replaceImPolicy(w, h)
        // Force keys ignore the real size: the height key becomes "?impolicy=apph&rwidth=1024" and
        // the width key "?impolicy=app&rwidth=1024".
        contains(FORCE_IMAGE_HEIGHT_POLICY) ->
            forceImPolicy(FORCE_IMAGE_HEIGHT_POLICY, 0, 1)
        contains(FORCE_IMAGE_WIDTH_POLICY) ->
            forceImPolicy(FORCE_IMAGE_WIDTH_POLICY, 1, 0)
        else -> addImPolicy(w, h)
    }
}

private fun String.replaceImPolicy(
    width: Int,
    height: Int
) = replace("%s", policy(width, height)) + widthParam(width)

/**
 * Appends with "?", e.g. "a.jpg" at 2000x0 becomes "a.jpg?impolicy=app&rwidth=1024".
 */
private fun String.addImPolicy(
    width: Int,
    height: Int
) = "$this?impolicy=${policy(width, height)}" + widthParam(width)

private fun String.forceImPolicy(key: String, width: Int, height: Int) =
    replace(key, "?impolicy=${policy(width, height)}" + widthParam(MAX_WIDTH_SIZE))

private fun widthParam(width: Int) =
    when (width) {
        // A zero width adds no rwidth; any other width is capped at MAX_WIDTH_SIZE.
        0 -> ""
        else -> "&rwidth=${if (width < MAX_WIDTH_SIZE) width else MAX_WIDTH_SIZE}"
    }

private fun policy(width: Int, height: Int) =
    when {
        // Portrait and square sizes get "apph" (300x400), landscape gets "app" (400x300).
        height >= width && height != 0 -> "apph"
        else -> "app"
    }

private const val MAX_WIDTH_SIZE = 1024
const val FORCE_IMAGE_WIDTH_POLICY = "?key=force_image_width_policy"
const val FORCE_IMAGE_HEIGHT_POLICY = "?key=force_image_height_policy"
private const val TAG = "ImageSizePolicyInterceptor"

private fun ImageRequest.Builder.debugListener() {
    listener(object : ImageRequest.Listener {
        override fun onStart(request: ImageRequest) {
            Log.d(TAG, "Start loading ${request.data}")
        }

        override fun onCancel(request: ImageRequest) {
            Log.d(TAG, "Cancel loading ${request.data}")
        }

        override fun onError(request: ImageRequest, result: ErrorResult) {
            Log.e(TAG, "Error loading: ${request.data}", result.throwable)
        }

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            Log.d(TAG, "Success loading ${request.data}")
        }
    })
}
