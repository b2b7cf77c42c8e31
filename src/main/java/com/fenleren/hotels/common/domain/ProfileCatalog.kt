/*
 * Groups fourteen lists of CatalogProfileItem into one value, one list per named category such as
 * gender, crowd or industries.
 */
package com.fenleren.hotels.common.domain

/**
 * As a data class, equals, hashCode, copy and toString cover all fourteen lists in declaration
 * order.
 */
data class ProfileCatalog(
    val gender: List<CatalogProfileItem>,
    val children: List<CatalogProfileItem>,
    val crowd: List<CatalogProfileItem>,
    val reasonForTravel: List<CatalogProfileItem>,
    val documentType: List<CatalogProfileItem>,
    val sizeOfUsualEvents: List<CatalogProfileItem>,
    val industries: List<CatalogProfileItem>,
    val numberOfEventsPerYear: List<CatalogProfileItem>,
    val meRole: List<CatalogProfileItem>,
    val numberOfReservationsPerYear: List<CatalogProfileItem>,
    val reasonForBooking: List<CatalogProfileItem>,
    val typeOfBookingDestination: List<CatalogProfileItem>,
    val typeOfHotelsBooked: List<CatalogProfileItem>,
    val mostInterestedBrand: List<CatalogProfileItem>,
)
