/*
 * Nests a PointTransferDTO under pointTransfer, copying each field straight from the domain input
 * except points.
 */
package com.fenleren.hotels.data.api.loyalty.request

import com.fenleren.hotels.profile.points_transfer.transfer.domain.model.PointsTransferInput

data class PointsTransferRequest(
    val pointTransfer: PointTransferDTO
) {
    /**
     * Internal, so only this module can build the request from PointsTransferInput.
     */
    internal constructor(input: PointsTransferInput) : this(
        pointTransfer = PointTransferDTO(
            loyaltyNumberFrom = input.loyaltyNumberFrom,
            loyaltyNumberTo = input.loyaltyNumberTo,
            emailTo = input.emailTo,
            points = input.points.toIntOrNull() ?: 0,
            reason = input.reason
        )
    )
}
