/*
 * Holds the two optional banners for the confirmation screen, built from the content response.
 */
package com.fenleren.hotels.confirmation.domain.model

import com.fenleren.hotels.common.domain.Banner
import com.fenleren.hotels.data.api.content.response.ConfirmationBannerResponse

data class ConfirmationBanner(
        val promotionalBanner: Banner?,
        val thirdPartyBanner: Banner?,
) {
    /**
     * Converts each banner only when the response has it; a missing one stays null.
     */
    constructor(response: ConfirmationBannerResponse) : this(
            response.promotionalBanner?.toDomain(),
            response.thirdPartyBanner?.toDomain(),
    )
}
