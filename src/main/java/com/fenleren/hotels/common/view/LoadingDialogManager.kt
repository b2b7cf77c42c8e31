package com.fenleren.hotels.common.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import kotlin.properties.Delegates

/**
 * Manages the loading overlay
 * It uses an internal counter of loading in order to avoid multiple takes
 * and release issues.
 *
 * Do not use directly, it is already done by [ComponentLoading]
 */
class LoadingDialogManager : ViewModel() {
    internal val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /**
     * True is emitted only when the count goes from zero to one, false whenever it reaches zero.
     * Example: start, start, stop keeps the overlay; a second stop hides it.
     */
    private var count: Int by Delegates.observable(0) { _, before, after ->
        if (after < 0) {
            FirebaseCrashlytics.getInstance()
                .recordException(InternalException(problem = InternalProblem.DISMISSED_MISSING_LOADER))
        }
        if (after <= 0)
            _loading.value = false
        else if (before <= 0 && after >= 1)
            _loading.value = true
    }

    fun startLoading() { count += 1 }

    /**
     * Clamped at zero, so an extra stop is ignored.
     */
    fun stopLoading() { count = (count - 1).coerceAtLeast(0) }
}
