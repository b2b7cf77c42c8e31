package com.fenleren.hotels.confirmation.domain

import com.fenleren.hotels.confirmation.domain.model.ConfirmationBanner
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

/**
 * A repository for managing banner data.
 */
interface BannerRepository {
    /**
     * Get the confirmation banner.
     */
    suspend fun getConfirmationBanner(): Either<DomainException, ConfirmationBanner>
}
