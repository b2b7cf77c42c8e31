package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.data.api.content.dto.CardProfileDTO
import com.fenleren.hotels.data.api.dto.DestinationsCityDTO
import com.fenleren.hotels.data.api.loyalty.response.ProfileCatalogResponse
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import com.fenleren.hotels.profile.professional_details.domain.ProfilePropertyStyle
import java.util.UUID

data class CatalogProfileCardsResponse(
    val catalogCardList: List<CardProfileDTO>
) {

    /**
     * The output keeps the order and size of catalogCardList, one property per card, so an empty
     * card list gives an empty result. The id is a fresh random UUID on every call, so converting
     * the same response twice yields different ids. name is always left null.
     */
    fun toDomain(
        profileCatalog: ProfileCatalogResponse,
        cities: List<DestinationsCityDTO>
    ): List<ProfileProperty> {
        return catalogCardList.map { cardProfileDto ->
            ProfileProperty(
                id = UUID.randomUUID().toString(),
                type = cardProfileDto.type,
                questionType = cardProfileDto.id,
                name = null,
                subtitle = cardProfileDto.subtitle,
                question = cardProfileDto.question,
                icon = cardProfileDto.icon,
                elementStyle = elementStyleBy(cardProfileDto.id),
                maxNumberSelectableResponses = cardProfileDto.maxNumberSelectableResponse,
                showImagesInResponses = cardProfileDto.showImagesInResponses,
                responses = responses(
                    profileCatalog = profileCatalog,
                    id = cardProfileDto.id,
                    cities = cities
                ),
            )
        }
    }

    /**
     * Returns null for any question type without a branch here, and a list, possibly empty, for
     * the rest. Callers can therefore tell a question with no option list apart from one whose
     * catalog options came back missing.
     */
    private fun responses(
        profileCatalog: ProfileCatalogResponse,
        id: ProfileCompletionQuestionType,
        cities: List<DestinationsCityDTO>
    ): List<CatalogProfileItem>? = when (id) {
        ProfileCompletionQuestionType.NUMBER_OF_KIDS -> {
            profileCatalog.children
                ?.map { it.toDomain() }
                .orEmpty()
        }

        ProfileCompletionQuestionType.USUAL_REASON_TRAVEL -> {
            profileCatalog.reasonForBooking
                ?.map { it.toDomain() }
                .orEmpty()
        }

        ProfileCompletionQuestionType.TRAVEL_DOCUMENT -> {
            profileCatalog.documentType
                ?.map { it.toDomain() }
                .orEmpty()
        }

        ProfileCompletionQuestionType.NUM_RESERVATION_YEAR -> {
            profileCatalog.numberOfReservationsPerYear
                ?.map { it.toDomain() }
                .orEmpty()
        }

        ProfileCompletionQuestionType.TYPE_DESTINATION -> {
            profileCatalog.typeOfBookingDestination
                ?.map { it.toDomain() }
                .orEmpty()
        }

        ProfileCompletionQuestionType.TOP_5_CITIES -> {
            // Cities come from the separate parameter rather than the catalog, and they keep their
            // order. Position is the zero-based index, so the third city gets position 2.
            cities.mapIndexed { index, cityDTO ->
                cityDTO.toDomain(position = index)
            }
        }

        ProfileCompletionQuestionType.HOTELS_USUALLY_BOOK -> {
            profileCatalog.typeOfHotelsBooked
                ?.map { it.toDomain() }
                .orEmpty()
        }

        ProfileCompletionQuestionType.CATEGORY_HOTELS -> {
            profileCatalog.mostInterestedBrand
                ?.map { it.toDomain() }
                .orEmpty()
        }

        ProfileCompletionQuestionType.SIZE_EVENTS -> {
            profileCatalog.sizeOfUsualEvents
                ?.map { it.toDomain() }
                .orEmpty()
        }

        ProfileCompletionQuestionType.NUM_EVENTS -> {
            profileCatalog.numberOfEventsPerYear
                ?.map { it.toDomain() }
                .orEmpty()
        }

        ProfileCompletionQuestionType.INDUSTRIES_EVENTS -> {
            profileCatalog.industries
                ?.map { it.toDomain() }
                .orEmpty()
        }

        ProfileCompletionQuestionType.ROLE -> {
            profileCatalog.meRole
                ?.map { it.toDomain() }
                .orEmpty()
        }

        ProfileCompletionQuestionType.REASON_FOR_TRAVEL -> {
            profileCatalog.reasonForTravel
                ?.map { it.toDomain() }
                .orEmpty()
        }

        // Free-input questions have no predefined responses
        else -> {
            // This branch also covers PLACE_OF_BIRTH, BIRTHDATE, PHONE_NUMBER and POSTAL_ADDRESS,
            // which get a style in elementStyleBy but no option list.
            null
        }
    }

    /**
     * This when has no else branch, so it compiles only while it names every question type. A new
     * type must get a style here, whereas responses would quietly return null for it.
     */
    private fun elementStyleBy(id: ProfileCompletionQuestionType): ProfilePropertyStyle = when (id) {
        ProfileCompletionQuestionType.NUMBER_OF_KIDS -> {
            ProfilePropertyStyle.DROPDOWN
        }

        ProfileCompletionQuestionType.PLACE_OF_BIRTH -> {
            ProfilePropertyStyle.TEXT
        }

        ProfileCompletionQuestionType.TOP_5_CITIES,
        ProfileCompletionQuestionType.INDUSTRIES_EVENTS -> {
            ProfilePropertyStyle.MULTIPLE_CHOICE_SEARCH
        }

        ProfileCompletionQuestionType.USUAL_REASON_TRAVEL,
        ProfileCompletionQuestionType.NUM_RESERVATION_YEAR,
        ProfileCompletionQuestionType.NUM_EVENTS,
        ProfileCompletionQuestionType.REASON_FOR_TRAVEL -> {
            ProfilePropertyStyle.SINGLE_CHOICE
        }

        ProfileCompletionQuestionType.TRAVEL_DOCUMENT -> {
            ProfilePropertyStyle.TRAVEL_DOCUMENT
        }

        ProfileCompletionQuestionType.ROLE -> {
            ProfilePropertyStyle.SINGLE_CHOICE_OTHER
        }

        ProfileCompletionQuestionType.TYPE_DESTINATION,
        ProfileCompletionQuestionType.HOTELS_USUALLY_BOOK,
        ProfileCompletionQuestionType.CATEGORY_HOTELS,
        ProfileCompletionQuestionType.SIZE_EVENTS -> {
            ProfilePropertyStyle.MULTIPLE_CHOICE
        }

        ProfileCompletionQuestionType.BIRTHDATE -> {
            ProfilePropertyStyle.DATE
        }

        ProfileCompletionQuestionType.PHONE_NUMBER -> {
            ProfilePropertyStyle.PHONE_NUMBER
        }

        ProfileCompletionQuestionType.POSTAL_ADDRESS -> {
            ProfilePropertyStyle.POSTAL_ADDRESS
        }
    }
}
