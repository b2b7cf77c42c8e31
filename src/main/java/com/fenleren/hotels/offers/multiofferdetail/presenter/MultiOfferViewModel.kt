/*
 * Holds the display data for a multi-city offer detail screen, built field by field from a
 * FullOffer through the secondary constructor. Most fields are nullable and pass through
 * unchanged, while cities is taken from the offer's featuredCities. The per-city prices list
 * starts empty unless the primary constructor is given one.
 */
package com.fenleren.hotels.offers.multiofferdetail.presenter

import com.fenleren.hotels.common.domain.CityWithHotels
import com.fenleren.hotels.common.domain.ExternalMedia
import com.fenleren.hotels.common.domain.FullOffer
import org.threeten.bp.LocalDate

/**
 * Being a data class, equals and copy cover every constructor parameter, including the prices
 * list, so copy(citiesOfferPricesList = ...) returns a new instance with prices attached.
 */
data class MultiOfferViewModel(
    val title: String,
    val shortDescription: String?,
    val mainImage: ExternalMedia?,
    val landingMultimedia: List<ExternalMedia>?,
    val landingDescription: String?,
    val landingIncludesTitle: String?,
    val landingIncludes: List<String>?,
    val landingTitle: String?,
    val bookingStartDate: LocalDate?,
    val bookingEndDate: LocalDate?,
    val reservationStartDate: LocalDate?,
    val reservationEndDate: LocalDate?,
    val corporateId: String?,
    val pacCode: String?,
    val calloutTitle: String?,
    val calloutDescription: String?,
    val cities: List<CityWithHotels>,
    val citiesOfferPricesList: List<CityOfferPricesViewModel> = mutableListOf(),
    val displayPrice: Boolean?,
    val displayPriceText: String?,
    val termsConditions: String?
) {

    /**
     * The prices list is not passed here, so it takes its default: a new empty mutable list for
     * each instance, exposed as a read-only List.
     */
    constructor(fullOffer: FullOffer) : this(
        title = fullOffer.title,
        shortDescription = fullOffer.shortDescription,
        mainImage = fullOffer.mainImage,
        landingMultimedia = fullOffer.landingMultimedia,
        landingDescription = fullOffer.landingDescription,
        landingIncludesTitle = fullOffer.landingIncludesTitle,
        landingIncludes = fullOffer.landingIncludes,
        landingTitle = fullOffer.landingTitle,
        bookingStartDate = fullOffer.bookingStartDate,
        bookingEndDate = fullOffer.bookingEndDate,
        reservationStartDate = fullOffer.reservationStartDate,
        reservationEndDate = fullOffer.reservationEndDate,
        corporateId = fullOffer.corporateId,
        pacCode = fullOffer.pacCode,
        calloutTitle = fullOffer.calloutTitle,
        calloutDescription = fullOffer.calloutDescription,
        cities = fullOffer.featuredCities,
        displayPrice = fullOffer.displayPrice,
        displayPriceText = fullOffer.displayPriceText,
        termsConditions = fullOffer.termsConditions
    )
}
