/*
 * Holds the travel-information screen's immutable state and turns catalog ids and country codes
 * into display text. It reads only the loaded catalog and country list, and returns empty or null
 * results until these are set.
 */
package com.fenleren.hotels.profile.travel_information.view

import com.fenleren.hotels.common.domain.ProfileCatalog
import com.fenleren.hotels.common.domain.UserDocument
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.travel_information.domain.ReasonForTravel
import com.fenleren.hotels.profile.travel_information.domain.TravelInformation

data class TravelInformationState(
    val loading: Boolean = false,
    val error: DomainException? = null,
    val updated: Boolean = false,
    val catalog: ProfileCatalog? = null,
    val storedData: TravelInformation? = null,
    val isTravelDocumentUpdated: Boolean = false,
    val travelDocumentUpdated: UserDocument? = null,
    val countries: List<Country> = emptyList(),
    val showDeleteDialog: Boolean = false
) {
    fun catalogItemsToReasonsForTravel(): List<ReasonForTravel>? {
        // Unknown ids fall back to NONE before sorting by order, and the result is null when the
        // catalog or its reason list is null.
        return catalog?.reasonForTravel?.map { reason ->
            ReasonForTravel.fromTitle(reason.id) ?: ReasonForTravel.NONE
        }?.sortedBy { reason -> reason.order }
    }

    fun getCatalogDocumentItem(idDocument: String?): String {
        // Returns an empty string when no catalog is loaded or no document type matches.
        return catalog?.documentType?.firstOrNull { item -> item.id == idDocument }?.text ?: ""
    }

    fun getCountryItem(nationality: Country?): String? =
        if (nationality?.name.isNullOrEmpty())
            countries.firstOrNull { country -> country.code == nationality?.code }?.name ?: ""
        else nationality!!.name
}
