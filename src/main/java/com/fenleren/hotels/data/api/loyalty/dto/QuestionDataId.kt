/*
 * Gives ten constants string ids that match the parameter names used for the nested
 * professional-details object, such as "meRole" and "typeOfHotelsBooked".
 */
package com.fenleren.hotels.data.api.loyalty.dto

enum class QuestionDataId(val id: String) {
    SIZE_OF_USUAL_EVENTS("sizeOfUsualEvents"),
    INDUSTRIES("industries"),
    NUMBER_OF_EVENTS_PER_YEAR("numberOfEventsPerYear"),
    ME_ROLE("meRole"),
    NUMBER_OF_RESERVATIONS_PER_YEAR("numberOfReservationsPerYear"),
    REASON_FOR_BOOKING("reasonForBooking"),
    TYPE_OF_BOOKING_DESTINATION("typeOfBookingDestination"),
    TOP_CITY_DESTINATIONS("topCityDestinations"),
    TYPE_OF_HOTEL_BOOKED("typeOfHotelsBooked"),
    MOST_INTERESTED_BRAND("mostInterestedBrand"),
}
