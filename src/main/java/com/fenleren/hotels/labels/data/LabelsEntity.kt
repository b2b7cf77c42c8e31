/*
 * Room row for one label, with key as the primary key, built either with empty defaults or from a
 * domain Labels.
 */
package com.fenleren.hotels.labels.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fenleren.hotels.labels.domain.Labels

@Entity(tableName = "labels")
data class LabelsEntity(
    val language: String,
    val lastUpdate: Long,
    @PrimaryKey var key: String,
    var value: String
) {
    constructor(): this("", 0, "","")
    constructor(labels: Labels): this("language", 0, labels.key, labels.value)
}
