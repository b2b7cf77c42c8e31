/*
 * Keeps labels in an in-memory map from key to value, so a lookup returns the last value inserted
 * for that key.
 */
package com.fenleren.hotels.labels.data

import com.fenleren.hotels.labels.domain.Labels
import com.fenleren.hotels.labels.domain.LabelsDataSource

class LabelsCacheDataSource : LabelsDataSource {

    private val cache: MutableMap<String, String> = mutableMapOf()

    override suspend fun insert(labels: Labels) {
        cache[labels.key] = labels.value
    }

    override suspend fun insertAll(labels: List<Labels>) {
        // Clearing first makes the map hold only the given list; if a key repeats, the later
        // entry's value wins.
        cache.clear()
        labels.forEach { insert(it) }
    }

    override suspend fun getLabel(key: String): String? = cache[key]

    override suspend fun removeAll() {
        cache.clear()
    }

    override suspend fun getAll(): List<Labels>? = null

    override suspend fun getKey(key: String) = null
}
