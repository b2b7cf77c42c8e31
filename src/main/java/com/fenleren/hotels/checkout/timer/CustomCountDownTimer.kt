package com.fenleren.hotels.checkout.timer

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

abstract class CustomCountDownTimer(private var mMillisInFuture: Long, private var mCountdownInterval: Long) {
    var mStopTimeInFuture: Long = 0
    /**
     * boolean representing if the timer was cancelled
     */
    private var mCancelled: Boolean = false

    /**
     * Cancel the countdown.
     */
    @Synchronized
    fun cancel() {
        mCancelled = true
        mHandler.removeMessages(MSG)
    }

    /**
     * Start the countdown.
     */
    @Synchronized
    fun start(): CustomCountDownTimer {
        mCancelled = false
        // A non-positive duration finishes at once, synchronously, with no tick.
        if (mMillisInFuture <= 0) {
            onFinish()
            return this
        }
        // Elapsed realtime is unaffected by wall-clock changes, so the deadline holds if the
        // device clock is reset.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture
        mHandler.sendMessage(mHandler.obtainMessage(MSG))
        return this
    }

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    abstract fun onTick(millisUntilFinished: Long)

    /**
     * Callback fired when the time is up.
     */
    abstract fun onFinish()

    /**
     * Bound to the main looper, so onTick and onFinish run on the main thread whichever thread
     * calls start.
     */
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {

            synchronized(this@CustomCountDownTimer) {
                if (mCancelled) {
                    return
                }

                // Remaining time comes from the clock on each message, so late delivery does not
                // accumulate drift.
                val millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime()

                if (millisLeft <= 0) {
                    onFinish()
                } else {
                    val lastTickStart = SystemClock.elapsedRealtime()
                    onTick(millisLeft)

                    // take into account user's onTick taking time to execute
                    val lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart
                    var delay: Long

                    if (millisLeft < mCountdownInterval) {
                        // delay until done, never less than zero
                        delay = millisLeft - lastTickDuration
                        if (delay < 0) delay = 0
                    } else {
                        // Example: a 1000 ms interval and a 2300 ms tick give -1300, raised to 700
                        // so the next tick lands on an interval boundary.
                        delay = mCountdownInterval - lastTickDuration

                        // special case: user's onTick took more than interval to
                        // complete, skip to next interval
                        while (delay < 0) delay += mCountdownInterval
                    }

                    sendMessageDelayed(obtainMessage(MSG), delay)
                }
            }
        }
    }

    companion object {
        private const val MSG = 1
    }
}
