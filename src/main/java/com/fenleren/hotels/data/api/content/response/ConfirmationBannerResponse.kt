/*
 * Holds a promotional and a third-party banner, either of which may be null.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.BannerDTO

data class ConfirmationBannerResponse(
    val promotionalBanner: BannerDTO?,
    val thirdPartyBanner: BannerDTO?
)
