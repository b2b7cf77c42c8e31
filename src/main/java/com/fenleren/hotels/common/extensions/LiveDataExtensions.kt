/*
 * Helpers that observe, filter and combine LiveData streams. The observing helpers call observe
 * with an owner and either skip nulls or remove their observer after one delivery. The
 * transforming helpers return a new MediatorLiveData that uses addSource to follow the receiver,
 * and a second source where one is given. Like any MediatorLiveData, it only receives source
 * updates while it has an active observer of its own.
 */
package com.fenleren.hotels.common.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, function: (T) -> Unit) =
  observe(owner) { it?.let(function) }

/**
 * Emits pairs of the previous and current value. A source emitting 1 and then 2 yields (null, 1)
 * and then (1, 2).
 */
fun <T> LiveData<T>.getPreviousAndCurrentValue(): LiveData<Pair<T?, T?>> = MediatorLiveData<Pair<T?, T?>>().also { result ->
  result.addSource(this) {
    val prev = result.value?.second
    result.value = prev to it
  }
}

// Each pair's current value is one the source emitted, so it has the source's own type T.
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<T>.previousAndCurrentValue(): LiveData<Pair<T?, T>> = getPreviousAndCurrentValue() as LiveData<Pair<T?, T>>

/**
 * Runs block once, on the first non-null value; nulls before it are ignored and the observer stays
 * attached until then.
 */
fun <T> LiveData<T>.firstNotNull(lifecycleOwner: LifecycleOwner, block: (T) -> Unit) {
  val source = this
  observe(
    lifecycleOwner,
    object : Observer<T?> {
      override fun onChanged(t: T?) {
        if (t != null) {
          block(t)
          source.removeObserver(this)
        }
      }
    }
  )
}

/**
 * Unlike firstNotNull, runs block on the very first emission even when it is null, then detaches.
 */
fun <T> LiveData<T>.first(lifecycleOwner: LifecycleOwner, block: (T) -> Unit) {
  val source = this
  observe(
    lifecycleOwner,
    object : Observer<T?> {
      override fun onChanged(t: T?) {
        @Suppress("UNCHECKED_CAST")
        block(t as T)
        source.removeObserver(this)
      }
    }
  )
}

/**
 * Passes on only non-null values that are new instances, so setting the same error object again
 * does not call function twice.
 */
fun <T> LiveData<T>.observeError(owner: LifecycleOwner, function: (T) -> Unit) =
  this.distinctByReference().observe(owner) { it?.let(function) }

fun <T> LiveData<T>.distinctByReference(): LiveData<T> {
  val distinctLiveData = MediatorLiveData<T>()
  distinctLiveData.addSource(this) {
    // Forwards a value only when it differs by reference. Nulls at the start are dropped, but a
    // null after a value passes: x, the same x again, then null yields x and then null.
    if (distinctLiveData.value == null && it != null ||
      distinctLiveData.value != null && distinctLiveData.value !== it
    ) {
      distinctLiveData.value = it
    }
  }
  return distinctLiveData
}

// Combines T and K values into combined R, result LiveData is updated whenever either LiveData changes
fun <T, K, R> LiveData<T>.zip(liveData: LiveData<K>, block: (T?, K?) -> R): LiveData<R> =
  MediatorLiveData<R>().also { result ->
    result.addSource(this) {
      // Reads both current values rather than the lambda argument, so either may be null until its
      // source has a value.
      result.value = block(value, liveData.value)
    }
    result.addSource(liveData) {
      result.value = block(value, liveData.value)
    }
  }

fun <X, Y, R> LiveData<X>.zipNotNull(second: LiveData<Y>, transform: (X, Y) -> R): LiveData<R> {
  val data = MediatorLiveData<R>()
  var firstObserved: X? = null
  var secondObserved: Y? = null

  fun zipValuesToDataIfBothNotNull() {
    // If one source later sends null, output pauses until that source sends a non-null value
    // again.
    if (firstObserved != null && secondObserved != null) {
      data.value = transform(firstObserved!!, secondObserved!!)
    }
  }

  data.addSource(this) { f ->
    firstObserved = f
    zipValuesToDataIfBothNotNull()
  }

  data.addSource(second) { s ->
    secondObserved = s
    zipValuesToDataIfBothNotNull()
  }

  return data
}
