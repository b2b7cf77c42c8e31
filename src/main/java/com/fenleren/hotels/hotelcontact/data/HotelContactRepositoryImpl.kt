/*
 * Fetches a hotel's contact response from the content API and maps it into a domain HotelContact,
 * with every failure returned as a DomainException on the left of an Either. A hotel-not-found
 * error in the requested language leads to one retry in "app-en-us" before mapping.
 */
package com.fenleren.hotels.hotelcontact.data

import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.hotelcontact.domain.HotelContact
import com.fenleren.hotels.hotelcontact.domain.HotelContactRepository

import org.funktionale.either.Either

class HotelContactRepositoryImpl(
        private val contentApi: ContentApi
) : HotelContactRepository {

    /**
     * A null language is sent as an empty string on the first request. The left projection feeds
     * only failures into the retry lambda, so a success passes through unchanged.
     */
    override suspend fun getHotelContact(hotelCode: String, language: String?): Either<DomainException, HotelContact> {
        // Retry with the default language when the hotel isn't found in the requested one
        val hotelContactResponse = contentApi.getHotelContact(language ?: "", hotelCode)
                .left()
                .inlineFlatMap { domainException ->
                    if (domainException.isApiProblem(ApiProblem.HOTEL_NOT_FOUND) && language != "app-en-us") {
                        // The language != "app-en-us" check avoids repeating an identical request.
                        // This retry's outcome, success or error, is used as is with no further
                        // retry.
                        contentApi.getHotelContact("app-en-us", hotelCode)
                    } else {
                        Either.left(domainException)
                    }
                }
        return hotelContactResponse
                .right()
                .inlineFlatMap { hotelContactResponse ->
                    try {
                        //construct the hotel contact
                        val hotelContact = HotelContact(
                                hotelContactResponse
                        )
                        Either.right(hotelContact)
                    } catch (it: Throwable) {
                        // Any throwable from the HotelContact constructor, even an Error, becomes
                        // an InternalException with MAPPING_ERROR that keeps the original as its
                        // cause.
                        Either.left(InternalException(cause = it, problem = InternalProblem.MAPPING_ERROR))
                    }
                }
    }
}
