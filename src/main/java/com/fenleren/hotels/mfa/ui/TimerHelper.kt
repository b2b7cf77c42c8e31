/*
 * Counts down from a start value in fixed steps using coroutine delays, reporting each positive
 * remainder and signalling completion once.
 */
package com.fenleren.hotels.mfa.ui

import kotlinx.coroutines.delay

class TimerHelper {

    private var currentTime = 0L

    suspend fun startTimer(
        countDownInMillis: Long,
        periodInMillis: Long = 1000L,
        onUpdate: (Long) -> Unit,
        onFinish: () -> Unit
    ) {
        currentTime = countDownInMillis
        if (currentTime <= 0) return
        delay(periodInMillis)
        do {
            // With 2500 and 1000, this updates with 1500, then 500, then finishes at -500; a
            // non-positive start calls nothing.
            currentTime -= periodInMillis
            if (currentTime <= 0) {
                onFinish()
            } else {
                onUpdate(currentTime)
            }
            if (currentTime <= 0) return
            delay(periodInMillis)
        } while (currentTime > 0)
    }

}
