/*
 * Maps a successfully loaded promotion to a Promotion status built from the voucher code and
 * promotion id given at construction.
 */
package com.fenleren.hotels.discovery.domain

import com.fenleren.hotels.discovery.detail.domain.Promotion
import com.fenleren.hotels.discovery.ui.DiscoveryStatus
import com.fenleren.hotels.domain.exception.DomainException

import org.funktionale.either.Either

internal class PromotionIdStatus(
    private val voucherCode: String,
    private val promotionId: String
) : (Promotion) -> Either<DomainException, DiscoveryStatus> {
    /**
     * The loaded promotion itself is not inspected.
     */
    override fun invoke(promotion: Promotion): Either<DomainException, DiscoveryStatus> {
        return Either.right(DiscoveryStatus.Promotion(voucherCode, promotionId))
    }
}
