/*
 * Defines the profile-completion questions and maps the several JSON keys each one can arrive
 * under onto a single constant. When Gson reads JSON, it accepts the primary key or any alternate
 * key for each constant. When it writes JSON, it uses the primary key only. Three flag properties
 * group the constants for callers, and the companion operator looks up a constant by its enum
 * name.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class ProfileCompletionQuestionType: Serializable {
    @SerializedName(value = "birthDate", alternate = ["BIRTHDATE"])
    BIRTHDATE,
    @SerializedName(value = "placeOfBirth", alternate = ["PLACEOFBIRTH"])
    PLACE_OF_BIRTH,
    @SerializedName(value = "children", alternate = ["NUMBEROFKIDS"])
    NUMBER_OF_KIDS,
    @SerializedName(value = "phoneNumber", alternate = ["PHONENUMBER"])
    PHONE_NUMBER,
    /**
     * The primary key differs from both alternates, so "customerAddress", "POSTALADDRESS" and
     * "postalAddress" all read as this constant.
     */
    @SerializedName(value = "customerAddress", alternate = ["POSTALADDRESS", "postalAddress"])
    POSTAL_ADDRESS,
    /**
     * Gson treats a dotted name as one literal key and does not walk into a nested object, so
     * "professionalDetails.reasonForBooking" matches only a key spelled exactly that way.
     */
    @SerializedName(value = "reasonForBooking", alternate = ["professionalDetails.reasonForBooking", "USUALREASONTRAVEL"])
    USUAL_REASON_TRAVEL,
    @SerializedName(value = "document", alternate = ["DOCUMENT", "docType", "travelDocument"])
    TRAVEL_DOCUMENT,
    @SerializedName(value = "numberOfReservationsPerYear", alternate = ["professionalDetails.numberOfReservationsPerYear", "NUMRESERVYEAR"])
    NUM_RESERVATION_YEAR,
    @SerializedName(value = "typeOfBookingDestination", alternate = ["professionalDetails.typeOfBookingDestination", "TYPEDESTINATION"])
    TYPE_DESTINATION,
    @SerializedName(value = "topCityDestinations", alternate = ["professionalDetails.topCityDestinations", "TOP5CITIES"])
    TOP_5_CITIES,
    @SerializedName(value = "typeOfHotelsBooked", alternate = ["professionalDetails.typeOfHotelsBooked", "HOTELSUSUALLYBOOK"])
    HOTELS_USUALLY_BOOK,
    @SerializedName(value = "mostInterestedBrand", alternate = ["professionalDetails.mostInterestedBrand", "CATEGORYHOTELS"])
    CATEGORY_HOTELS,
    @SerializedName(value = "sizeOfUsualEvents", alternate = ["professionalDetails.sizeOfUsualEvents", "SIZEEVENTS"])
    SIZE_EVENTS,
    @SerializedName(value = "numberOfEventsPerYear", alternate = ["professionalDetails.numberOfEventsPerYear", "NUMEVENTS"])
    NUM_EVENTS,
    @SerializedName(value = "industries", alternate = ["professionalDetails.industries", "INDUSTRIESEVENTS"])
    INDUSTRIES_EVENTS,
    @SerializedName(value = "meRole", alternate = ["professionalDetails.meRole", "ROLEME"])
    ROLE,
    @SerializedName(value = "reasonForTravel", alternate = ["reasonForTravel"])
    REASON_FOR_TRAVEL;

    /**
     * True for just three constants: BIRTHDATE, NUMBER_OF_KIDS and REASON_FOR_TRAVEL.
     */
    val isEnrollmentQuestion: Boolean
        get() = this == BIRTHDATE || this == NUMBER_OF_KIDS || this == REASON_FOR_TRAVEL

    val isTopCitiesQuestion: Boolean
        get() = this == TOP_5_CITIES

    /**
     * These ten constants are exactly the ones with a "professionalDetails." alternate key,
     * including USUAL_REASON_TRAVEL. TOP_5_CITIES is also the only top-cities question.
     */
    val isProfessionalDetail: Boolean
        get() = this == NUM_RESERVATION_YEAR || this == TYPE_DESTINATION || this == TOP_5_CITIES ||
            this == HOTELS_USUALLY_BOOK || this == CATEGORY_HOTELS || this == SIZE_EVENTS ||
            this == NUM_EVENTS || this == INDUSTRIES_EVENTS || this == ROLE || this == USUAL_REASON_TRAVEL

    companion object {
        /**
         * Keys are the Kotlin constant names, not the serialized names, so "PLACE_OF_BIRTH"
         * resolves here while "placeOfBirth" and "PLACEOFBIRTH" do not.
         */
        private val map = ProfileCompletionQuestionType.values().associateBy {
            it.name
        }

        /**
         * A null or unmatched name returns null instead of throwing the way valueOf would.
         */
        operator fun get(name: String?): ProfileCompletionQuestionType? {
            return map[name]
        }
    }
}
