/*
 * Holds cache policies in a first-in, first-out queue; getSourceType removes and returns the
 * oldest under the instance lock, and throws when the queue is empty.
 */
package com.dortanex.sdk.internal

import com.dortanex.zdk.CachePolicy

internal abstract class Action<T>: Function0<T> {

    private val sourceType = ArrayList<CachePolicy>()

    fun addSource(source: CachePolicy) {
        sourceType.add(source)
    }

    @Synchronized
    fun getSourceType(): CachePolicy {
        val element = sourceType[0]
        sourceType.removeAt(0)
        return element
    }
}
