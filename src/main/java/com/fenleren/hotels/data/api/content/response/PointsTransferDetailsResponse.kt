/*
 * Turns the transfer points content into PointsTransferDetailsText, taking the title and
 * description out of its nested text object and passing terms and conditions through unchanged.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.TransferPointsInfoDTO
import com.fenleren.hotels.profile.points_transfer.transfer.domain.model.PointsTransferDetailsText

/**
 * Points transfer details response
 */
data class PointsTransferDetailsResponse(
    val transferPoints: TransferPointsInfoDTO
) {
    /**
     * Internal visibility keeps this mapping within the module.
     */
    internal fun toDomain(): PointsTransferDetailsText {
        return PointsTransferDetailsText(
            title = transferPoints.text.title,
            description = transferPoints.text.description,
            termsConditions = transferPoints.termsConditions
        )
    }
}
