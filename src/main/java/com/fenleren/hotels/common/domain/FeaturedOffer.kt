/*
 * Featured offer that passes every shared offer field straight to BaseOffer and adds a window of
 * reservation dates.
 */
package com.fenleren.hotels.common.domain

import org.threeten.bp.LocalDate

/**
 * Each override is handed unchanged to the BaseOffer constructor, so both views of a field hold
 * the same value; the two reservation dates exist only on this subclass.
 */
class FeaturedOffer(
    override val code: Int,
    override val type: OfferType, // Offer Type
    override val title: String,
    override val cardSubtitle: String?,
    override val mainImage: ExternalMedia?,
    override val corporateId: String?,
    override val pacCode: String?,
    override val countries: List<CountryWithCities>,
    override val rewards: Boolean,
    override val detailPageUrl: String?,
    override val minimumNights: Int,
    override val customization: List<OfferCustomization>,
    val reservationStartDate: LocalDate,
    val reservationEndDate: LocalDate
) : BaseOffer(
    code = code,
    type = type,
    title = title,
    cardSubtitle = cardSubtitle,
    mainImage = mainImage,
    corporateId = corporateId,
    pacCode = pacCode,
    countries = countries,
    rewards = rewards,
    detailPageUrl = detailPageUrl,
    minimumNights = minimumNights,
    customization = customization
)
