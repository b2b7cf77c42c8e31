/*
 * Pairs the required transfer-points text with optional terms and conditions; there is no domain
 * mapping.
 */
package com.fenleren.hotels.data.api.content.dto

data class TransferPointsInfoDTO(
    val text: TransferPointsTextDTO,
    val termsConditions: String?
)
