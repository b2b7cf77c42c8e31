package com.fenleren.hotels.data.cache

import com.fenleren.hotels.common.extensions.union
import org.threeten.bp.LocalDate

/**
 * In memory cache implementation that's using [LocalDate] range to store its data.
 *
 * @param T a boxed item to cache.
 *
 */
class DatesCache<T>(private val storedDates: MutableSet<T> = mutableSetOf()) {

    /**
     * Null until the first set and after clearCache; a null range never contains a request.
     */
    private var cacheRange: ClosedRange<LocalDate>? = null
    private var input: DatesCacheRequest? = null

    /**
     * @param request to evaluate for the existing data.
     * @return boxed item if request start date is matching the cache request object has date and its range is contained within
     * this cache date range.
     */
    fun get(request: DatesCacheRequest): List<T>? {
        // A non-equivalent request, or none stored yet, discards all data so results from
        // different requests never mix.
        val stored = if (request.isEquivalent(input)) {
            storedDates.toList()
        } else {
            null
        }
        if (stored == null) {
            clearCache()
        }
        // An equivalent request still gets null when its next 31 days fall outside the range, but
        // data is kept.
        return stored.takeIf { cacheRange.contains(request) }
    }

    /**
     * Adds new dates to the store and updates the date range (if new a new request date is out of bounds).
     */
    fun set(request: DatesCacheRequest, newDates: List<T>) {

        cacheRange = request.requestRange.union(cacheRange)
        input = request
        // Adds to the existing dates without clearing; it does not call get first.
        storedDates.addAll(newDates)
    }

    private fun clearCache() {
        storedDates.clear()
        input = null
        cacheRange = null
    }

    private fun ClosedRange<LocalDate>?.contains(request: DatesCacheRequest) = request.contains(this)
}
