/*
 * Extends FutureTask to record the task's result or cause and pass it to a CallbackManager, both
 * on completion and to listeners that arrive later. done and both listener methods are
 * synchronized, so a listener is either registered before done runs or sees the final outcome.
 */
package com.dortanex.sdk

import java.util.concurrent.CancellationException
import java.util.concurrent.FutureTask

class RequestFuture<E>(private val callbackManager: CallbackManager<E>,
                       callable: () -> E
) : FutureTask<E>({ callable() }) {

    private var result: E? = null
    private var cause: Throwable? = null

    override fun set(v: E) {
        // Stored before super.set because super.set triggers done, which reads this field;
        // setException follows the same order.
        result = v
        super.set(v)
    }

    override fun setException(cause: Throwable) {
        this.cause = cause
        super.setException(cause)
    }

    @Synchronized
    override fun done() {
        completed()
        if (cause != null) {
            callbackManager.onError(cause!!)
        } else {
            callbackManager.onSuccess(result)
        }
    }

    private fun completed(): Boolean {
        val done = isDone
        // A cancelled task never reaches setException, so a CancellationException stands in as the
        // cause and the error path runs.
        if (done && isCancelled && cause == null) cause = CancellationException()
        return done
    }

    @Synchronized
    fun addErrorListener(listener: (Throwable) -> Boolean) {
        val done = completed()
        if (!done || cause != null) {
            callbackManager.addErrorListener(done, cause, listener)
        }
    }

    @Synchronized
    fun addSuccessListener(listener: (E) -> Boolean) {
        val done = completed()
        if (!done || cause == null) {
            callbackManager.addSuccessListener(done, result, listener)
        }
    }

}
