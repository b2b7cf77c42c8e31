/*
 * Lets a caller choose where an action's data comes from. Each method records a CachePolicy on the
 * action, then queues it on the local executor for cache-first policies or on the network executor
 * for network-first ones.
 */
package com.dortanex.sdk

import com.dortanex.sdk.internal.Action
import com.dortanex.zdk.CachePolicy

class Source<T> {

    private val action: Action<T>

    private constructor(action: Action<T>) {
        this.action = action
    }

    fun fromLocalStore(): Request<T> {
        action.addSource(CachePolicy.CACHED_ONLY)
        return Request.enqueueLocal(action)
    }

    fun fromLocalStoreFallbackToNetwork(): Request<T> {
        action.addSource(CachePolicy.CACHED_ELSE_NETWORKED)
        return Request.enqueueLocal(action)
    }

    fun fromNetwork(): Request<T> {
        action.addSource(CachePolicy.NETWORK_ONLY)
        return Request.enqueue(action)
    }

    fun fromNetworkFallbackToLocalStore(): Request<T> {
        action.addSource(CachePolicy.NETWORK_ELSE_CACHED)
        return Request.enqueue(action)
    }

    fun fromLocalStoreThenAlsoNetwork(): Requests<T> {
        // Both policies go on the same action, which enqueueTwice then queues on both executors.
        action.addSource(CachePolicy.CACHED_ONLY)
        action.addSource(CachePolicy.NETWORK_ONLY)
        return Requests.enqueueTwice(action)
    }

    companion object {
        @JvmStatic
        @Synchronized
        internal fun <V> prepare(action: Action<V>): Source<V> {
            return Source(action)
        }

        /**
         * Wraps a lambda with an Action receiver in an anonymous Action whose invoke runs the
         * block.
         */
        internal fun <V> prepare(block: Action<V>.() -> V): Source<V> =
            prepare(object : Action<V>() { override fun invoke(): V = block() })
    }

}
