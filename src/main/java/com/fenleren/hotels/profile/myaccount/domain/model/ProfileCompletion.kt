/*
 * Cacheable holder for a nullable title and a list of notification cards.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

import com.fenleren.hotels.data.cache.Cacheable

data class ProfileCompletion(
    val title: String?,
    val notificationCards: List<ProfileCompletionCard>
): Cacheable {

    /**
     * Returns the fixed CACHE_KEY, so every instance uses the same cache key.
     */
    override val key: String
        get() = CACHE_KEY

    companion object {
        const val CACHE_KEY = "cache_profile_completion"
    }
}
