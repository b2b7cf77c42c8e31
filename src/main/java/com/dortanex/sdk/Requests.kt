package com.dortanex.sdk

import com.dortanex.sdk.internal.Action

class Requests<T> private constructor(private val request1: Request<T>,
                                      private val request2: Request<T>
) {

    fun withErrorListener(listener: (Throwable) -> Boolean): Requests<T> {
        request1.withErrorListener(listener)
        request2.withErrorListener(listener)
        return this
    }

    fun withSuccessListener(listener: (T) -> Boolean): Requests<T> {
        request1.withSuccessListener(listener)
        request2.withSuccessListener(listener)
        return this
    }

    companion object {
        @JvmStatic
        internal fun <T> enqueueTwice(action: Action<T>): Requests<T> {
            // The action runs on both executors with separate callbacks, so each listener may fire
            // twice, in no fixed order.
            return Requests(Request.enqueueLocal(action), Request.enqueue(action))
        }
    }

}
