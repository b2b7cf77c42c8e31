/*
 * Turns countdown ticks into whole seconds left and passes them to postValue, posting 0 at the
 * finish or on a non-positive tick.
 */
package com.fenleren.hotels.checkout.timer

class CheckoutTimer(
    timeLimitInMillis: Long
) : CustomCountDownTimer(timeLimitInMillis, CheckoutTimerManager.SECOND_IN_MILLIS) {

    var postValue: ((Long) -> Unit) = {}

    override fun onFinish() = postValue(0L)

    override fun onTick(millisUntilFinished: Long) {
        if (millisUntilFinished > 0) {
            // Integer division truncates, so 299,600 ms posts 299.
            val secondsRemaining = (millisUntilFinished / CheckoutTimerManager.SECOND_IN_MILLIS)
            this.postValue(secondsRemaining)
        } else {
            this.cancel()
            onFinish()
        }
    }
}
