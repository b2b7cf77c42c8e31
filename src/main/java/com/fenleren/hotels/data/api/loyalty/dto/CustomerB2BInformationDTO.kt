/*
 * Builds the B2B profile DTO from the domain CustomerB2BInformation, copying the company name and
 * flags and reshaping the question fields into a ProfessionalDetailsDTO.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.profile.professional_details.domain.CustomerB2BInformation
import com.fenleren.hotels.profile.professional_details.domain.ProfessionalDetails

/**
 * companyName and professionalDetails are nullable, while both booleans are always present.
 */
data class CustomerB2BInformationDTO(
    val companyName: String?,
    val professionalDetails: ProfessionalDetailsDTO?,
    val organizeMeetingsOrEvents: Boolean,
    val bookTripsForOthers: Boolean,
) {
    /**
     * Each question field becomes an answer through toProfessionalDetailsAnswer, in list order,
     * and the answers are wrapped in ProfessionalDetails before ProfessionalDetailsDTO.from; an
     * empty list still goes through from with no answers.
     */
    constructor(customerB2BInformation: CustomerB2BInformation) : this(
        companyName = customerB2BInformation.companyName,
        professionalDetails = ProfessionalDetailsDTO.from(ProfessionalDetails(
            customerB2BInformation.listOfQuestionsFieldInfo.map { field ->
                field.toProfessionalDetailsAnswer()
            }
        )),
        organizeMeetingsOrEvents = customerB2BInformation.organizeMeetingsOrEvents,
        bookTripsForOthers = customerB2BInformation.bookTripsForOthers
    )
}
