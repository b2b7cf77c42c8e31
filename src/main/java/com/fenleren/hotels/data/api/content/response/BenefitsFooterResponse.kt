/*
 * Holds the benefits footer payload and maps it to the BenefitsFooter domain model.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.bookings_new.myBookings.benefits.domain.BenefitsFooter
import com.fenleren.hotels.data.api.content.dto.BenefitsFooterDTO

data class BenefitsFooterResponse(
    val benefitsFooter: BenefitsFooterDTO
) {
    /**
     * A null image stays null; otherwise toExternalImageDomain converts it.
     */
    fun toDomain(): BenefitsFooter = BenefitsFooter(
        title = benefitsFooter.title,
        description = benefitsFooter.description,
        image = benefitsFooter.image?.toExternalImageDomain(),
        backgroundColor = benefitsFooter.backgroundColor,
    )
}
