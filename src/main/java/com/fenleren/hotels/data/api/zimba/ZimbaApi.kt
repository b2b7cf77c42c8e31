package com.fenleren.hotels.data.api.zimba

import com.fenleren.hotels.data.api.zimba.response.AutocompleteResponse
import com.fenleren.hotels.data.api.zimba.response.ConfigDynamicResponse
import com.fenleren.hotels.data.api.zimba.response.DestinationsAllResponse
import com.fenleren.hotels.data.api.zimba.response.DestinationsCitiesResponse
import com.fenleren.hotels.data.api.zimba.response.FindCityResponse
import com.fenleren.hotels.data.api.zimba.response.FindPlaceResponse
import com.fenleren.hotels.data.api.zimba.response.NewAutocompleteResponse
import com.fenleren.hotels.data.api.zimba.response.OffersFiltersZimbaResponse
import com.fenleren.hotels.data.api.zimba.response.OffersZimbaResponse
import com.fenleren.hotels.data.api.zimba.response.PlacesNearPlaceResponse
import com.fenleren.hotels.data.api.zimba.response.PoisNearResponse
import com.fenleren.hotels.data.api.zimba.response.UpsellingPersonalizedCardsResponse
import com.fenleren.hotels.data.api.zimba.response.ZimbaHotelsResponse
import com.fenleren.hotels.domain.exception.DomainException

import org.funktionale.either.Either

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Api provides methods for loading data from Zimba
 */
interface ZimbaApi {

    /**
     * Find city place id by city code from Zimba
     */
    @GET("zimba-api/find/city/{cityCode}")
    suspend fun findCityPlaceId(
        @Path("cityCode") cityCode: String,
    ): Either<DomainException, FindCityResponse>

    /**
     * Find hotels by overview path from Zimba
     */
    @GET("zimba-api/find/hotels")
    suspend fun findHotels(
        @Query("overviewPath") overviewPath: String,
        @Header("Accept-Language") language: String,
    ): Either<DomainException, AutocompleteResponse>

    /**
     * Find place name by place id
     */
    @GET("zimba-api/find/place/{placeId}")
    suspend fun findPlaceName(
        @Path("placeId") text: String,
    ): Either<DomainException, FindPlaceResponse>

    /**
     * Get all destinations from Zimba
     */
    @GET("zimba-api/destinations/all")
    suspend fun getDestinationsAllByCities(
        @Query("city") city1: String,
        @Query("city") city2: String,
        @Query("city") city3: String,
    ): Either<DomainException, DestinationsAllResponse>

    /**
     * Provide destination cities, optionally filtered by [countryOrStateCode]
     */
    @GET("/zimba-api/destinations/cities")
    suspend fun getDestinationsCities(
        @Query("countryOrStateCode") countryOrStateCode: String? = null,
    ): Either<DomainException, DestinationsCitiesResponse>

    /**
     * Get Hotels by filter from Zimba
     */
    @GET("zimba-api/hotels?offset=0&limit=100000")
    suspend fun getHotelsZimba(
        @Query("code", encoded = false) hotelsCodes: List<String>,
        @Query("region", encoded = false) regionCodes: List<String>,
        @Query("country", encoded = false) countryCodes: List<String>,
        @Query("city", encoded = false) citiesCodes: List<String>,
        @Query("brand", encoded = false) brand: List<String>,
        @Query("status", encoded = false) status: List<String>,
        @Query("type", encoded = false) type: List<String>,
        @Query("service", encoded = false) service: List<String>,
        @Query("locationType", encoded = false) locationType: List<String>,
        @Query("accessibility", encoded = false) accessibility: List<String>,
    ): Either<DomainException, ZimbaHotelsResponse>

    /**
     * Get new Zimba Autocomplete
     */
    @GET("zimba-api/autocomplete/{text}")
    suspend fun getNewZimbaAutocomplete(
        @Path("text") text: String,
    ): Either<DomainException, NewAutocompleteResponse>

    /**
     * Get list of places near the place
     */
    @GET("zimba-api/places-near-place/{placesId}")
    suspend fun getPlacesNearPlace(
        @Path("placesId") placeId: String,
    ): Either<DomainException, PlacesNearPlaceResponse>

    /**
     * Get list of points of interest near hotels
     */
    @GET("zimba-api/hotels/pois")
    suspend fun getPoisNear(
        @Query("hotelCodes") hotelCodes: List<String>,
    ): Either<DomainException, PoisNearResponse>

    /**
     * Get offers from Zimba by filter
     */
    @GET("zimba-api/query/offers{offerPath}")
    suspend fun getPublicOffersFilteredFromZimba(
        @Path("offerPath") offerPath: String,
        @Query("hotelCode") hotelCode: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("maxOffers") maxOffers: Int?,
        @Query("priority") priorities: List<String>?,
        @Query("brand") brands: List<String>?,
        @Query("country") countries: List<String>?,
        @Query("city") cities: List<String>?,
        @Query("region") regions: List<String>?,
        @Query("longitude") longitude: Double?,
        @Query("latitude") latitude: Double?,
        @Query("distance") distance: Double?,
        @Query("rewards") radissonRewardsMembersOnly: Boolean?,
        @Query("bookingStartDate") bookingStartDate: String?,
        @Query("bookingEndDate") bookingEndDate: String?,
        @Query("code") offerCodes: List<Int>?,
        @Query("backCode") backCodes: List<String>?,
        @Query("fields") fields: List<String>?,
        @Query("all") all: Boolean?,
        @Query("detailPageUrl") detailPageUrl: String?,
        @Query("sort") sort: List<String>?,
        @Query("showAppOnly") appOnly: Boolean,
        @Query("category") categories: List<String>?,
        @Header("Accept-Language") language: String?,
    ): Either<DomainException, OffersFiltersZimbaResponse>

    /**
     * Get offers from Zimba
     */
    @GET("zimba-api/query/offers{offerPath}")
    suspend fun getPublicOffersFromZimba(
        @Path("offerPath") offerPath: String,
        @Query("hotelCode") hotelCode: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("maxOffers") maxOffers: Int?,
        @Query("priority") priorities: List<String>?,
        @Query("brand") brands: List<String>?,
        @Query("country") countries: List<String>?,
        @Query("city") cities: List<String>?,
        @Query("region") regions: List<String>?,
        @Query("longitude") longitude: Double?,
        @Query("latitude") latitude: Double?,
        @Query("distance") distance: Double?,
        @Query("rewards") radissonRewardsMembersOnly: Boolean?,
        @Query("bookingStartDate") bookingStartDate: String?,
        @Query("bookingEndDate") bookingEndDate: String?,
        @Query("code") offerCodes: List<Int>?,
        @Query("backCode") backCodes: List<String>?,
        @Query("fields") fields: List<String>?,
        @Query("all") all: Boolean?,
        @Query("detailPageUrl") detailPageUrl: String?,
        @Query("sort") sort: List<String>?,
        @Query("showAppOnly") appOnly: Boolean,
        @Query("category") categories: List<String>?,
        @Header("Accept-Language") language: String?,
    ): Either<DomainException, OffersZimbaResponse>

    /**
     * Get Personalized upselling cards from Zimba
     */
    @GET("/zimba-api/upselling/cards/{hotelCode}")
    suspend fun getUpsellingPersonalizedCards(
        @Path("hotelCode") hotelCode: String,
        @Query("code") upsellingCodes: List<String>,
    ): Either<DomainException, UpsellingPersonalizedCardsResponse>

    /**
     * Load dynamic config from Zimba
     */
    @GET("zimba-api/config-dynamic")
    suspend fun getZimbaConfigDynamic(): Either<DomainException, ConfigDynamicResponse>
}
