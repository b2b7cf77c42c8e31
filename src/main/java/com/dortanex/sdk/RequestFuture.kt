package com.dortanex.sdk

import java.util.concurrent.FutureTask

class RequestFuture<E>(private val callbackManager: CallbackManager<E>,
                       callable: () -> E
) : FutureTask<E>({ callable() }) {

    private var result: E? = null
    private var cause: Throwable? = null

    // Result and cause are stored before calling super, because super completes the task and
    // triggers done(), which reads them.
    override fun set(v: E) {
        result = v
        super.set(v)
    }

    override fun setException(cause: Throwable) {
        this.cause = cause
        super.setException(cause)
    }

    override fun done() {
        if (cause != null) {
            callbackManager.onError(cause!!)
        } else {
            callbackManager.onSuccess(result)
        }
    }

    fun addErrorListener(listener: (Throwable) -> Boolean) {
        // Once done, only a failed task delivers to an error listener, and only a successful one
        // to a success listener.
        if (!isDone || cause != null) {
            callbackManager.addErrorListener(isDone, cause, listener)
        }
    }

    fun addSuccessListener(listener: (E) -> Boolean) {
        if (!isDone || cause == null) {
            callbackManager.addSuccessListener(isDone, result, listener)
        }
    }

}
