/*
 * Models a hotel offer as an open, serializable class. It passes the shared fields (code, type,
 * title, countries, minimum nights, customization and so on) up to BaseOffer and adds its own
 * categories, discount, brands, total and descriptive data.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.domain.enums.BrandType
import java.io.Serializable

/**
 * The properties not forwarded to BaseOffer are declared open so subclasses can override them.
 * Every parameter is a val, so no property can be reassigned after construction.
 */
open class Offer(
    override val code: Int,
    override val type: OfferType,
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
    open val categories: List<String>,
    open val discount: String?,
    open val calendarOtherRates: Boolean,
    open val shortDescription: String?,
    open val brands: List<BrandType>,
    open val total: Int,
    open val propertiesDna: List<String>?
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
), Serializable
