package com.fenleren.hotels.data.api.loyalty.response

import com.fenleren.hotels.common.domain.ProfileCatalog
import com.fenleren.hotels.data.api.loyalty.dto.CatalogProfileItemDTO

/**
 * Every category is nullable, so a catalog that lacks some categories can still be held here
 * without failing.
 */
data class ProfileCatalogResponse(
    val gender: List<CatalogProfileItemDTO>?,
    val children: List<CatalogProfileItemDTO>?,
    val crowd: List<CatalogProfileItemDTO>?,
    val reasonForTravel: List<CatalogProfileItemDTO>?,
    val documentType: List<CatalogProfileItemDTO>?,
    val sizeOfUsualEvents: List<CatalogProfileItemDTO>?,
    val industries: List<CatalogProfileItemDTO>?,
    val numberOfEventsPerYear: List<CatalogProfileItemDTO>?,
    val meRole: List<CatalogProfileItemDTO>?,
    val numberOfReservationsPerYear: List<CatalogProfileItemDTO>?,
    val reasonForBooking: List<CatalogProfileItemDTO>?,
    val typeOfBookingDestination: List<CatalogProfileItemDTO>?,
    val typeOfHotelsBooked: List<CatalogProfileItemDTO>?,
    val mostInterestedBrand: List<CatalogProfileItemDTO>?
) {
    /**
     * Order within a category is kept. For example, a null crowd becomes an empty crowd list,
     * while a gender list of three DTOs becomes three domain items in the same order.
     */
    fun toDomain(): ProfileCatalog {
        // Arguments are passed by name, so adding a category means adding a field here, a matching
        // parameter in ProfileCatalog and a line in this call.
        return ProfileCatalog(
            gender = gender?.map { it.toDomain() } ?: emptyList(),
            children = children?.map { it.toDomain() } ?: emptyList(),
            crowd = crowd?.map { it.toDomain() } ?: emptyList(),
            reasonForTravel = reasonForTravel?.map { it.toDomain() } ?: emptyList(),
            documentType = documentType?.map { it.toDomain() } ?: emptyList(),
            sizeOfUsualEvents = sizeOfUsualEvents?.map { it.toDomain() } ?: emptyList(),
            industries = industries?.map { it.toDomain() } ?: emptyList(),
            numberOfEventsPerYear = numberOfEventsPerYear?.map { it.toDomain() } ?: emptyList(),
            meRole = meRole?.map { it.toDomain() } ?: emptyList(),
            numberOfReservationsPerYear = numberOfReservationsPerYear?.map { it.toDomain() } ?: emptyList(),
            reasonForBooking = reasonForBooking?.map { it.toDomain() } ?: emptyList(),
            typeOfBookingDestination = typeOfBookingDestination?.map { it.toDomain() } ?: emptyList(),
            typeOfHotelsBooked = typeOfHotelsBooked?.map { it.toDomain() } ?: emptyList(),
            mostInterestedBrand = mostInterestedBrand?.map { it.toDomain() } ?: emptyList()
        )
    }
}
