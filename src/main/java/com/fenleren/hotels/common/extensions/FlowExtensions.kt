/*
 * Lifecycle-aware collection helpers: each one launches in the owner's lifecycleScope and collects
 * only while the owner is at least STARTED. Collection restarts when the owner returns to STARTED
 * and ends with the scope.
 */
package com.fenleren.hotels.common.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

fun <T> Flow<T>.collect(owner: LifecycleOwner, function: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launch {
        flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED).collect { function(it) }
    }

/**
 * Lets Unit event flows fire with emit() instead of emit(Unit).
 */
suspend inline fun MutableSharedFlow<Unit>.emit(): Unit = emit(Unit)

fun <T> Flow<T?>.collectNotNull(owner: LifecycleOwner, function: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launch {
        flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED).collect {
            if (it != null) function(it)
        }
    }
