package com.fenleren.hotels.labels.domain

/**
 * An interface that defines operations performed on the Labels object in the source
 */
interface LabelsDataSource {

    /**
     * Inserts the label into the source.
     */
    suspend fun insert(label: Labels)

    /**
     * Inserts all labels provided into the source.
     */
    suspend fun insertAll(labels: List<Labels>)

    /**
     * Gets label from the source.
     */
    suspend fun getLabel(key: String): String?

    /**
     * Get labels from the source.
     */
    suspend fun getKey(key: String): Labels?

    /**
     * Get all labels from the source.
     */
    suspend fun getAll(): List<Labels>?

    /**
     * Removes all labels from the source.
     */
    suspend fun removeAll()

}
