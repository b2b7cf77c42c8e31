package com.fenleren.hotels.data.api.zimba.request

import com.fenleren.hotels.data.api.zimba.ZimbaApi
import com.fenleren.hotels.data.api.zimba.response.OffersFiltersZimbaResponse
import com.fenleren.hotels.data.api.zimba.response.OffersZimbaResponse
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

/**
 * Priority names, highest first: ["HIGH", "MEDIUM", "LOW"].
 */
internal val defaultPiorityOrder = listOf(
    OfferPriority.HIGH,
    OfferPriority.MEDIUM,
    OfferPriority.LOW
).map { it.name }


/**
 * Returns a new list and leaves the receiver unchanged. Existing copies are kept, so ["HIGH",
 * "LOW"] with "LOW" gives ["LOW", "HIGH", "LOW"].
 */
internal fun List<String>.placeInFirstIndex(value: String): List<String> {
    val mutableList = this.toMutableList()
    mutableList.add(0, value)
    return mutableList.toList()
}

suspend fun OffersRequest.loadZimbaOffers(zimbaApi: ZimbaApi,
                                          language: String? = null) : Either<out DomainException, OffersZimbaResponse> {
    // dnaSorted is sent as the "-dna" marker, or an empty string when false. Field names are
    // lowercased, and availableWebsites is always true.
    return zimbaApi.getPublicOffersFromZimba(
        isDnaSorted = if (dnaSorted) "-dna" else "",
        hotelCode = hotelCode,
        offset = offset,
        limit = limit,
        maxOffers = maxOffers,
        priorities = priorities,
        brands = brands,
        countries = countries,
        cities = cities,
        region = regions,
        latitude = latitude,
        longitude = longitude,
        distance = distance,
        isRadissonRewardsMembersOnly = radissonRewardsMembersOnly,
        bookingStartDate = bookingStartDate,
        bookingEndDate = bookingEndDate,
        offerCodes = offerCodes,
        backCodes = backCodes,
        fields = fields?.map { it.fieldName.lowercase() },
        requestAll = requestAll,
        overviewPath = detailPageUrl,
        sort = sort,
        availableWebsites = true,
        categories = categories,
        language = language
    )
}

/**
 * Takes the same arguments as loadZimbaOffers but calls the filtered endpoint. When adding a
 * parameter, update both functions together.
 */
suspend fun OffersRequest.loadZimbaFilteredOffers(zimbaApi: ZimbaApi,
                                                  language: String? = null) : Either<out DomainException, OffersFiltersZimbaResponse> {
    return zimbaApi.getPublicOffersFilteredFromZimba(
        isDnaSorted = if (dnaSorted) "-dna" else "",
        hotelCode = hotelCode,
        offset = offset,
        limit = limit,
        maxOffers = maxOffers,
        priorities = priorities,
        brands = brands,
        countries = countries,
        cities = cities,
        region = regions,
        latitude = latitude,
        longitude = longitude,
        distance = distance,
        isRadissonRewardsMembersOnly = radissonRewardsMembersOnly,
        bookingStartDate = bookingStartDate,
        bookingEndDate = bookingEndDate,
        offerCodes = offerCodes,
        backCodes = backCodes,
        fields = fields?.map { it.fieldName.lowercase() },
        requestAll = requestAll,
        overviewPath = detailPageUrl,
        sort = sort,
        availableWebsites = true,
        categories = categories,
        language = language
    )
}
