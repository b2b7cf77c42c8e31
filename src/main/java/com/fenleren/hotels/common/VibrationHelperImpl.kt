/*
 * Plays vibrations through the activity's system vibrator, choosing APIs by Android version. Both
 * public methods funnel into vibrate, which gets the vibrator from VibratorManager on API 31+ or
 * the older service otherwise. It then plays a predefined effect, a one-shot effect, or a plain
 * timed buzz.
 */
package com.fenleren.hotels.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.fragment.app.FragmentActivity

/**
 * Marks "no predefined effect"; also passed as amplitude, where -1 equals
 * VibrationEffect.DEFAULT_AMPLITUDE.
 */
private const val DEFAULT_EFFECT = -1
private const val MEDIUM_DURATION = 500L
private const val SHORT_DURATION = 200L

class VibrationHelperImpl(
    private val activity: FragmentActivity,
) : VibrationHelper {

    override fun vibratePhone() {
        vibrate(DEFAULT_EFFECT, MEDIUM_DURATION)
    }

    override fun vibrateClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vibrate(VibrationEffect.EFFECT_CLICK, SHORT_DURATION)
        } else {
            vibrate(DEFAULT_EFFECT, SHORT_DURATION)
        }
    }

    @SuppressLint("ServiceCast")
    private fun vibrate(effect: Int, milliseconds: Long) {
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // If an as? cast yields null, every vibrate call below does nothing.
            val vibratorManager = activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            vibratorManager?.defaultVibrator
        } else {
            activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // EFFECT_CLICK passes this test, so its 200 ms duration goes unused.
            if (effect > DEFAULT_EFFECT) {
                vibrator?.vibrate(VibrationEffect.createPredefined(effect))
            } else {
                vibrator?.vibrate(
                    VibrationEffect.createOneShot(
                        milliseconds,
                        DEFAULT_EFFECT,
                    ),
                )
            }
        } else {
            // Below API 29 only the duration applies.
            vibrator?.vibrate(milliseconds)
        }
    }
}
