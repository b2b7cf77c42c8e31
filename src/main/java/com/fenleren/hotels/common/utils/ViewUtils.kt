/*
 * Helpers that read the screen height on old and new Android versions and turn a scroll position
 * into a percentage of content viewed.
 */
package com.fenleren.hotels.common.utils

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager

/** Returns the screen height in pixels */
fun getScreenHeight(activity: Activity): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        activity.getSystemService(WindowManager::class.java).currentWindowMetrics
            .bounds.height()
    else
        DisplayMetrics().apply {
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getMetrics(this)
        }.heightPixels

fun getPercentScrollViewed(
    scrollY: Int,
    root: ViewGroup?,
    scrollView: ViewGroup,
    screenHeight: Int
): Int {
    val totalHeightScrollView = scrollView.getChildAt(0).height
    // The height to exclude is root's second child, or the scroll view's own height when root or
    // that child is null.
    val targetHeight = root?.let { it.getChildAt(1)?.height} ?: scrollView.height
    // Coercing to zero keeps content shorter than the target height from giving a negative range.
    val availableHeight = (totalHeightScrollView - targetHeight).coerceAtLeast(0)
    // Example: scrollY 0, screen 1000, content 3000, target 1000 gives available 2000 and
    // (0+1000)*100/3000 = 33.
    return if (screenHeight > 0)
        (scrollY + screenHeight) * 100 / (screenHeight + availableHeight)
    else
        0
}

/**
 * Without this JvmName, the extension and the top-level function would both compile to a static
 * getScreenHeight(Activity) and clash.
 */
@JvmName("screenHeightOf")
fun Activity.getScreenHeight(): Int = getScreenHeight(this)
