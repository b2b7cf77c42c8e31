/*
 * Keeps one nullable progress value in a StateFlow that callers observe, where null means no
 * initial value is recorded. The value can be set only while it is null and can afterwards only be
 * lowered. Reset returns it to unset.
 */
package com.fenleren.hotels.profile.myaccount.data.profileCompletion

import com.fenleren.hotels.profile.myaccount.domain.repository.ProfileProgressRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Stores the initial profile progress in memory.
 * If value already stored, setInitialProfileProgress won't overwrite it.
 */
internal class ProfileProgressMemoryRepository : ProfileProgressRepository {

    private val initialProfileProgress: MutableStateFlow<Int?> = MutableStateFlow(null)

    override fun getInitialProfileProgress(): StateFlow<Int?> = initialProfileProgress

    override fun setInitialProfileProgress(progress: Int) {
        if (initialProfileProgress.value == null) {
            initialProfileProgress.value = progress
        }
    }

    override fun decreaseInitialProgress(progress: Int)  {
        val value = initialProfileProgress.value
        // Only a lower number replaces the stored one: 60 then 40 gives 40, while 60 then 80 keeps
        // 60, and nothing happens while the value is unset.
        if (value != null && value > progress) {
            initialProfileProgress.value = progress
        }
    }

    override fun resetProfileProgress() {
        initialProfileProgress.value = null
    }
}
