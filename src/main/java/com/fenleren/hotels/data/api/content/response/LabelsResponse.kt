/*
 * Holds one language's label texts as a key-to-string map, with a numeric last-update value.
 */
package com.fenleren.hotels.data.api.content.response

data class LabelsResponse(
    val language: String,
    val lastUpdate: Long,
    val labels: Map<String, String>
)
