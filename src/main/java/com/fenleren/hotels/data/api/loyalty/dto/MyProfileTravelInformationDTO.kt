/*
 * Builds the travel-information payload from the domain TravelInformation and fills every missing
 * value with an empty string or false.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.profile.travel_information.domain.TravelInformation

data class MyProfileTravelInformationDTO(
    val reasonForTravel: String,
    val document: DocumentDTO?
) {

    /**
     * A number like "A***9" becomes "***" after trimming its first and last characters, so no
     * document is sent. A number of one or two characters also trims to empty, and empty counts as
     * masked. A null document still produces a DocumentDTO with empty fields.
     */
    constructor(info: TravelInformation) :
        this(
            reasonForTravel = info.reasonForTravel?.name ?: "",
            // A document whose number is masked between its first and last character is not sent
            document = if (info.document?.number?.isNotEmpty() == true &&
                info.document!!.number!!.drop(1).dropLast(1).all { it == '*' }
            )
                null
            else
                DocumentDTO(
                    info.document?.type ?: "",
                    info.document?.number ?: "",
                    info.document?.issueDate ?: "",
                    info.document?.expirationDate ?: "",
                    info.document?.nationality?.code ?: "",
                    info.document?.consentShow ?: false
                )
        )
}
