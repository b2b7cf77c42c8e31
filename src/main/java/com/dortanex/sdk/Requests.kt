/*
 * Pairs a local-store request and a network request built from the same action, and forwards every
 * listener to both.
 */
package com.dortanex.sdk

import com.dortanex.sdk.internal.Action

class Requests<T> private constructor(private val localRequest: Request<T>,
                                      private val networkRequest: Request<T>
) {

    fun withErrorListener(listener: (Throwable) -> Boolean): Requests<T> {
        // Each request has its own CallbackManager, so a listener can be called once per request,
        // and returning true in one does not stop the other.
        localRequest.withErrorListener(listener)
        networkRequest.withErrorListener(listener)
        return this
    }

    fun withSuccessListener(listener: (T) -> Boolean): Requests<T> {
        localRequest.withSuccessListener(listener)
        networkRequest.withSuccessListener(listener)
        return this
    }

    companion object {
        @JvmStatic
        internal fun <T> enqueueTwice(action: Action<T>): Requests<T> {
            return Requests(Request.enqueueLocal(action), Request.enqueue(action))
        }
    }

}
