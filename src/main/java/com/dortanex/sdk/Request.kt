/*
 * Wraps a RequestFuture so a caller can either block for the result or attach success and error
 * listeners in a chain. The companion submits each task to one of two single-thread executors.
 * Tasks on the same executor run one at a time in submission order, while local and network tasks
 * run independently of each other. Each request gets its own CallbackManager, so the only
 * listeners shared between requests are the global error listeners.
 */
package com.dortanex.sdk

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class Request<T> private constructor(private val future: RequestFuture<T>) {

    /**
     * A negative timeout, the default, waits without limit; otherwise it is in milliseconds. Every
     * failure is rethrown as DortanexException carrying the connection-error code.
     */
    @JvmOverloads
    fun waitForResult(readTimeout: Long = -1): T? {
        return try {
            if (readTimeout < 0) {
                future.get()
            } else {
                future.get(readTimeout, TimeUnit.MILLISECONDS)
            }
        } catch (e: TimeoutException) {
            // Cancelling with interruption completes the future, so its error listeners then
            // receive a CancellationException.
            future.cancel(true)
            throw DortanexException(e)
        } catch (e: CancellationException) {
            throw DortanexException(e)
        } catch (e: InterruptedException) {
            throw DortanexException(e)
        } catch (e: ExecutionException) {
            throw DortanexException(e)
        }
    }

    fun withErrorListener(listener: (Throwable) -> Boolean): Request<T> {
        future.addErrorListener(listener)
        return this
    }

    fun withSuccessListener(listener: (T) -> Boolean): Request<T> {
        future.addSuccessListener(listener)
        return this
    }

    companion object {
        /**
         * Serves enqueue, which Source uses for network-first work; EXECUTOR_LOCAL serves
         * enqueueLocal for local-store work.
         */
        private val EXECUTOR = Executors.newSingleThreadExecutor()
        private val EXECUTOR_LOCAL = Executors.newSingleThreadExecutor()

        fun addGlobalErrorListener(listener: (Throwable) -> Boolean) {
            CallbackManager.addGlobalErrorListener(listener)
        }

        fun removeGlobalErrorListener(listener: (Throwable) -> Boolean) {
            CallbackManager.removeGlobalErrorListener(listener)
        }

        fun clearGlobalErrorListeners() {
            CallbackManager.clearGlobalErrorListeners()
        }

        @JvmStatic
        @Synchronized
        fun <T> enqueue(callable: () -> T): Request<T> {
            return enqueue(EXECUTOR, callable)
        }

        @JvmStatic
        @Synchronized
        fun <T> enqueueLocal(callable: () -> T): Request<T> {
            return enqueue(EXECUTOR_LOCAL, callable)
        }

        private fun <T> enqueue(executor: ExecutorService, callable: () -> T): Request<T> {
            val callbackManager = CallbackManager<T>()
            val future = RequestFuture(callbackManager, callable)
            // Listeners attached after this point still get the outcome, because RequestFuture
            // delivers it at once if the task has already finished.
            executor.submit(future)
            return Request(future)
        }
    }

}
