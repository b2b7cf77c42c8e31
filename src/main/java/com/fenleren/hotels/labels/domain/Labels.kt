package com.fenleren.hotels.labels.domain

/**
 * One label: its key and its text in the app language.
 */
data class Labels(
    val key: String,
    val value: String
)
