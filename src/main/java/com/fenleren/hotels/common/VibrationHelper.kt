/*
 * Declares two vibration actions, one general and one for click feedback.
 */
package com.fenleren.hotels.common

interface VibrationHelper {
    fun vibratePhone()
    fun vibrateClick()
}
