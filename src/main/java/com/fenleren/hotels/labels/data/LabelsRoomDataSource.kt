/*
 * Adapts the domain data source to Room by turning Labels into LabelsEntity rows on insert and
 * mapping rows back to key-value Labels on reads through LabelsDao.
 */
package com.fenleren.hotels.labels.data

import com.fenleren.hotels.labels.domain.Labels
import com.fenleren.hotels.labels.domain.LabelsDataSource

class LabelsRoomDataSource(private val db: LabelsDao) : LabelsDataSource {

    override suspend fun insert(labels: Labels) {
        db.insert(LabelsEntity(labels))
    }

    override suspend fun insertAll(labels: List<Labels>) {
        // Rows are inserted one by one without clearing first, so stored keys absent from the list
        // remain and matching keys are replaced.
        labels.forEach {
            insert(it)
        }
    }

    override suspend fun getKey(key: String): Labels? {
        return db.getKey(key)?.let {
            Labels(it.key, it.value)
        }
    }

    override suspend fun getAll(): List<Labels>? {
        return db.getAll()?.map {
            Labels(it.key, it.value)
        }
    }

    override suspend fun removeAll() {
        db.clear()
    }

    override suspend fun getLabel(key: String): String? {
        return null
    }
}
