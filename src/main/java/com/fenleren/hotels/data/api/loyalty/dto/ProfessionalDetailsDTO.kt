package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.profile.professional_details.domain.ProfessionalDetails
import com.fenleren.hotels.profile.professional_details.domain.ProfessionalDetailsAnswer

@Suppress("LongParameterList")
data class ProfessionalDetailsDTO(

    val sizeOfUsualEvents: List<String>?,

    val industries: List<String>?,

    val numberOfEventsPerYear: String?,

    val meRole: String?,

    val numberOfReservationsPerYear: String?,

    val reasonForBooking: String?,

    val typeOfBookingDestination: List<String>?,

    val topCityDestinations: List<String>?,

    val typeOfHotelsBooked: List<String>?,

    val mostInterestedBrand: List<String>?,
) {

    /**
     * Always yields ten answers: a null field becomes an answer whose listAnswers is null, rather
     * than being dropped.
     */
    fun toDomain() =
        ProfessionalDetails(
            answers = getIdsOfAnswers()
        )

    /**
     * Entries follow the same order as the DTO's fields, one for each QuestionDataId used here.
     */
    private fun getIdsOfAnswers(): List<ProfessionalDetailsAnswer> =
        listOf(
            ProfessionalDetailsAnswer(
                id = QuestionDataId.SIZE_OF_USUAL_EVENTS.id,
                listAnswers = sizeOfUsualEvents
            ),
            ProfessionalDetailsAnswer(
                id = QuestionDataId.INDUSTRIES.id,
                listAnswers = industries
            ),
            ProfessionalDetailsAnswer(
                id = QuestionDataId.NUMBER_OF_EVENTS_PER_YEAR.id,
                listAnswers = numberOfEventsPerYear.toList()
            ),
            ProfessionalDetailsAnswer(
                id = QuestionDataId.ME_ROLE.id,
                listAnswers = meRole.toList()
            ),
            ProfessionalDetailsAnswer(
                id = QuestionDataId.NUMBER_OF_RESERVATIONS_PER_YEAR.id,
                listAnswers = numberOfReservationsPerYear.toList()
            ),
            ProfessionalDetailsAnswer(
                id = QuestionDataId.REASON_FOR_BOOKING.id,
                listAnswers = reasonForBooking.toList()
            ),
            ProfessionalDetailsAnswer(
                id = QuestionDataId.TYPE_OF_BOOKING_DESTINATION.id,
                listAnswers = typeOfBookingDestination
            ),
            ProfessionalDetailsAnswer(
                id = QuestionDataId.TOP_CITY_DESTINATIONS.id,
                listAnswers = topCityDestinations
            ),
            ProfessionalDetailsAnswer(
                id = QuestionDataId.TYPE_OF_HOTEL_BOOKED.id,
                listAnswers = typeOfHotelsBooked
            ),
            ProfessionalDetailsAnswer(
                id = QuestionDataId.MOST_INTERESTED_BRAND.id,
                listAnswers = mostInterestedBrand
            ),
        )

    /**
     * Keeps a missing answer apart from an empty one: "x" becomes ["x"], while null stays null
     * instead of becoming an empty list.
     */
    private fun String?.toList(): List<String>? {
        return if (this != null) listOf(this) else null
    }

    companion object {
        @Suppress("CyclomaticComplexMethod")
        fun from(domain: ProfessionalDetails): ProfessionalDetailsDTO {

            val listAnswers = domain.answers

            // Each lookup uses firstOrNull, so a missing id leaves its field null, and any answer
            // after the first with the same id is ignored.
            return ProfessionalDetailsDTO(
                sizeOfUsualEvents = listAnswers
                    .firstOrNull {
                        it.id == QuestionDataId.SIZE_OF_USUAL_EVENTS.id
                    }?.listAnswers,
                industries = listAnswers
                    .firstOrNull {
                        it.id == QuestionDataId.INDUSTRIES.id
                    }?.listAnswers,
                numberOfEventsPerYear = listAnswers
                    .firstOrNull {
                        // Traced: ["not_specified"] gives an empty list and then "", ["x", "y"]
                        // gives "x", and an answer whose listAnswers is null gives null.
                        it.id == QuestionDataId.NUMBER_OF_EVENTS_PER_YEAR.id
                    }?.checkForNotSpecified()?.toSingleAnswer(),

                meRole = listAnswers
                    .firstOrNull {
                        // Unlike the other single-answer fields, an empty list maps to null here
                        // rather than to an empty string, and "not_specified" is kept as it is.
                        it.id == QuestionDataId.ME_ROLE.id
                    }?.listAnswers?.let { role ->
                    if (role.isEmpty()) null else role.first()
                },

                numberOfReservationsPerYear = listAnswers
                    .firstOrNull {
                        it.id == QuestionDataId.NUMBER_OF_RESERVATIONS_PER_YEAR.id
                    }?.checkForNotSpecified()?.toSingleAnswer(),

                reasonForBooking = listAnswers
                    .firstOrNull {
                        it.id == QuestionDataId.REASON_FOR_BOOKING.id
                    }?.checkForNotSpecified()?.toSingleAnswer(),
                typeOfBookingDestination = listAnswers
                    .firstOrNull {
                        it.id == QuestionDataId.TYPE_OF_BOOKING_DESTINATION.id
                    }?.listAnswers,
                topCityDestinations = listAnswers
                    .firstOrNull {
                        it.id == QuestionDataId.TOP_CITY_DESTINATIONS.id
                    }?.listAnswers,
                typeOfHotelsBooked = listAnswers
                    .firstOrNull {
                        it.id == QuestionDataId.TYPE_OF_HOTEL_BOOKED.id
                    }?.listAnswers,
                mostInterestedBrand = listAnswers
                    .firstOrNull {
                        it.id == QuestionDataId.MOST_INTERESTED_BRAND.id
                    }?.listAnswers,

            )
        }

        private fun ProfessionalDetailsAnswer.checkForNotSpecified(): List<String>? {

            // Only the first entry is compared, so ["a", "not_specified"] passes through
            // unchanged.
            if (listAnswers?.firstOrNull() == "not_specified") return emptyList()

            return listAnswers
        }
        private fun List<String>?.toSingleAnswer(): String {

            // A null list and an empty list both give an empty string, so callers cannot tell them
            // apart after this step.
            return this?.firstOrNull().orEmpty()
        }
    }
}
