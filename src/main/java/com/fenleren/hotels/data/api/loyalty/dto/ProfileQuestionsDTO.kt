/*
 * Builds the profile-questions payload from a list of answers by picking each field through the
 * question type of the answer's section. Every lookup goes through byType, so the first matching
 * answer wins and a missing answer leaves its field null. Single catalog choices keep only their
 * item id, multi-choice answers become lists of ids, and telephone, address and travel document
 * answers are wrapped in their own DTOs. Professional details are gathered into a nested object
 * only when at least one answer belongs to a professional-detail question.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.common.domain.CatalogProfileOtherItem
import com.fenleren.hotels.common.domain.UserDocument
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.myprofile.domain.CustomerAddress
import com.fenleren.hotels.profile.myprofile.domain.Telephone
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionAnswer

data class ProfileQuestionsDTO(
    val birthDate: String?,
    val children: String?,
    val reasonForTravel: String?,
    val placeOfBirth: String?,
    val telephone: TelephoneDTO?,
    val customerAddress: CustomerAddressDTO?,
    val professionalDetails: ProfessionalDetailsDTO?,
    val document: DocumentDTO?,
) {
    companion object {
        fun from(answers: List<ProfileQuestionAnswer>): ProfileQuestionsDTO {
            // Kept as the raw string value of the answer, with no parsing or formatting here.
            val birthDate = answers.byType<String>(ProfileCompletionQuestionType.BIRTHDATE)
            val placeOfBirth = answers.byType<String>(ProfileCompletionQuestionType.PLACE_OF_BIRTH)
            // Only the selected catalog item's id is sent, so an answer with item id "2" yields
            // children = "2".
            val children =
                answers.byType<CatalogProfileItem>(ProfileCompletionQuestionType.NUMBER_OF_KIDS)?.id
            val phone = answers.byType<Telephone>(ProfileCompletionQuestionType.PHONE_NUMBER)
                ?.let { TelephoneDTO(it) }
            val address = answers.byType<CustomerAddress>(ProfileCompletionQuestionType.POSTAL_ADDRESS)
                ?.let { CustomerAddressDTO(it) }
            val reasonForTravel =
                answers.byType<CatalogProfileItem>(ProfileCompletionQuestionType.REASON_FOR_TRAVEL)?.id
            val document =
                answers.byType<UserDocument>(ProfileCompletionQuestionType.TRAVEL_DOCUMENT)
                    ?.let { DocumentDTO(it) }

            // Decides whether the nested object exists at all: with no flagged answer
            // professionalDetails is null, and with one flagged answer all ten fields are filled
            // where answers exist and left null elsewhere.
            val hasProfessionalDetail =
                answers.any { it.section.questionType.isProfessionalDetail }
            val professionalDetails = if (hasProfessionalDetail) {
                val sizeOfUsualEvents =
                    answers.byType<List<CatalogProfileItem>>(ProfileCompletionQuestionType.SIZE_EVENTS)
                        ?.map { it.id }
                val industries =
                    answers.byType<List<CatalogProfileItem>>(ProfileCompletionQuestionType.INDUSTRIES_EVENTS)
                        ?.map { it.id }
                val numberOfEventsPerYear =
                    answers.byType<CatalogProfileItem>(ProfileCompletionQuestionType.NUM_EVENTS)
                        ?.id
                // Free text typed for the role takes priority: other = "x" gives "x", while other
                // = null falls back to the catalog item's id.
                val meRole =
                    answers.byType<CatalogProfileOtherItem>(ProfileCompletionQuestionType.ROLE)
                        ?.let { item -> item.other ?: item.catalogProfile.id }

                val numberOfReservationsPerYear =
                    answers.byType<CatalogProfileItem>(ProfileCompletionQuestionType.NUM_RESERVATION_YEAR)
                        ?.id
                val reasonForBooking =
                    answers.byType<CatalogProfileItem>(ProfileCompletionQuestionType.USUAL_REASON_TRAVEL)
                        ?.id
                val typeOfBookingDestination =
                    answers.byType<List<CatalogProfileItem>>(ProfileCompletionQuestionType.TYPE_DESTINATION)
                        ?.map { it.id }
                val topCityDestinations =
                    answers.byType<List<CatalogProfileItem>>(ProfileCompletionQuestionType.TOP_5_CITIES)
                        ?.map { it.id }
                val typeOfHotelsBooked =
                    answers.byType<List<CatalogProfileItem>>(ProfileCompletionQuestionType.HOTELS_USUALLY_BOOK)
                        ?.map { it.id }
                val mostInterestedBrand =
                    answers.byType<List<CatalogProfileItem>>(ProfileCompletionQuestionType.CATEGORY_HOTELS)
                        ?.map { it.id }

                // Named arguments line up with the nested object's parameters, so reordering the
                // lookups above does not change the result.
                ProfessionalDetailsDTO(
                    sizeOfUsualEvents = sizeOfUsualEvents,
                    industries = industries,
                    numberOfEventsPerYear = numberOfEventsPerYear,
                    meRole = meRole,
                    numberOfReservationsPerYear = numberOfReservationsPerYear,
                    reasonForBooking = reasonForBooking,
                    typeOfBookingDestination = typeOfBookingDestination,
                    topCityDestinations = topCityDestinations,
                    typeOfHotelsBooked = typeOfHotelsBooked,
                    mostInterestedBrand = mostInterestedBrand,
                )
            } else null

            // Fields are passed by name, so the order here need not follow the constructor's
            // declaration order.
            return ProfileQuestionsDTO(
                birthDate = birthDate,
                placeOfBirth = placeOfBirth,
                children = children,
                telephone = phone,
                customerAddress = address,
                reasonForTravel = reasonForTravel,
                document = document,
                professionalDetails = professionalDetails,
            )
        }

        // Value of the first answer whose section has the given question type, or null if none.
        @Suppress("UNCHECKED_CAST")
        private fun <T> List<ProfileQuestionAnswer>.byType(type: ProfileCompletionQuestionType): T? =
            find { it.section.questionType == type }?.value as T?
    }
}
