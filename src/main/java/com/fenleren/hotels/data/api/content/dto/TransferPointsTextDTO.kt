/*
 * Holds the required title and description text for the transfer-points content.
 */
package com.fenleren.hotels.data.api.content.dto

data class TransferPointsTextDTO(
    val title: String,
    val description: String
)
