/*
 * Delivers a request's outcome to listeners on the Android main thread. onSuccess and onError send
 * it to registered listeners, while the add methods either register a listener or, once the event
 * has already happened, hand it straight to that one listener. A listener that returns true marks
 * its event as consumed, and after that no further listener of that kind in this instance is
 * invoked. Error listeners added through the companion are shared by every instance and, in
 * onError, run after the instance's own.
 */
package com.dortanex.sdk

import android.os.Handler
import android.os.Looper
import com.dortanex.sdk.internal.Utils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

class CallbackManager<E> {

    private val successListeners = CopyOnWriteArrayList<(E) -> Boolean>()
    private val errorListeners = ArrayList<(Throwable) -> Boolean>()
    /**
     * Set only inside a delivery loop on the main thread and never reset, so a consumed event also
     * blocks later immediate deliveries to new listeners.
     */
    private var isSuccessEventConsumed = false
    private var isErrorEventConsumed = false

    fun onSuccess(result: E?): Boolean {
        deliverSuccessOnMainThread(result, successListeners)
        return false
    }

    fun onError(cause: Throwable): Boolean {
        // The instance's own listeners come first, then the global ones; copying both into one
        // list fixes the set this delivery sees.
        val errorListenersLocal = ArrayList<(Throwable) -> Boolean>().apply {
            addAll(errorListeners)
            addAll(GLOBAL_ERROR_LISTENERS)
        }
        deliverErrorOnMainThread(cause, errorListenersLocal)
        return false
    }

    fun addSuccessListener(consumeLatestEventImmediately: Boolean, result: E?, listener: (E) -> Boolean) {
        if (consumeLatestEventImmediately) {
            if (!isSuccessEventConsumed) {
                deliverSuccessOnMainThread(result, listOf(listener))
            }
        } else {
            if (!successListeners.contains(listener)) {
                successListeners.add(listener)
            }
        }
    }

    fun addErrorListener(consumeLatestEventImmediately: Boolean, cause: Throwable?, listener: (Throwable) -> Boolean) {
        if (consumeLatestEventImmediately) {
            // This path hands the stored cause to the new listener alone; global listeners are not
            // included here.
            if (!isErrorEventConsumed) {
                deliverErrorOnMainThread(cause, listOf(listener))
            }
        } else {
            // A listener already in the global set is not added again, so onError does not call it
            // twice.
            if (!errorListeners.contains(listener) && !GLOBAL_ERROR_LISTENERS.contains(listener)) {
                errorListeners.add(listener)
            }
        }
    }

    // The result is handed on unchecked, as it may legitimately be null.
    @Suppress("UNCHECKED_CAST")
    private fun deliverSuccessOnMainThread(result: E?, listeners: List<(E) -> Boolean>) {
        if (Utils.notEmpty(listeners)) {
            runOnMainThread {
                for (listener in listeners) {
                    if (!isSuccessEventConsumed && listener.invoke(result as E)) {
                        isSuccessEventConsumed = true
                    }
                }
            }
        }
    }

    // The cause is handed on unchecked, as it is not verified to be non-null here.
    @Suppress("UNCHECKED_CAST")
    private fun deliverErrorOnMainThread(cause: Throwable?, listeners: List<(Throwable) -> Boolean>) {
        if (Utils.notEmpty(listeners)) {
            runOnMainThread {
                for (listener in listeners) {
                    if (!isErrorEventConsumed && (listener as (Throwable?) -> Boolean).invoke(cause)) {
                        isErrorEventConsumed = true
                    }
                }
            }
        }
    }

    private fun runOnMainThread(runnable: () -> Unit) {
        val looper: Looper = Looper.getMainLooper()
        // On the main thread the listeners run before the caller returns; from any other thread
        // they run later, after a post to the main looper.
        if (Thread.currentThread().id == looper.thread.id) {
            runnable()
        } else {
            Handler(looper).post(runnable)
        }
    }

    companion object {
        private val GLOBAL_ERROR_LISTENERS = CopyOnWriteArraySet<(Throwable) -> Boolean>()

        fun addGlobalErrorListener(listener: (Throwable) -> Boolean) {
            GLOBAL_ERROR_LISTENERS.add(listener)
        }

        fun removeGlobalErrorListener(listener: (Throwable) -> Boolean) {
            GLOBAL_ERROR_LISTENERS.remove(listener)
        }

        fun clearGlobalErrorListeners() {
            GLOBAL_ERROR_LISTENERS.clear()
        }
    }

}
