/*
 * Declares the availability service's HTTP endpoints as a Retrofit interface: rates, price
 * calendars, minimum prices, special-rate code checks, exchange rates and available dates. Every
 * call is a suspend function, and each result comes back as an Either, with a DomainException on
 * the left and the parsed response on the right, so callers branch on that value. The interface
 * keeps no state and its calls need no set order.
 */
package com.fenleren.hotels.data.api.availability

import com.fenleren.hotels.data.api.availability.request.RatesAvailabilityRequest
import com.fenleren.hotels.data.api.availability.response.AvailableDatesResponse
import com.fenleren.hotels.data.api.availability.response.DiscoveryPromocodeResponse
import com.fenleren.hotels.data.api.availability.response.ExchangeRatesResponse
import com.fenleren.hotels.data.api.availability.response.HotelsMinimumRatesResponse
import com.fenleren.hotels.data.api.availability.response.OffersMinimumPricesResponse
import com.fenleren.hotels.data.api.availability.response.PriceCalendarNetworkResponse
import com.fenleren.hotels.data.api.availability.response.RatesAvailabilityResponse
import com.fenleren.hotels.data.request.SourceOfBusiness
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AvailabilityApi {

    /**
     * This path has no leading slash, like getPriceCalendar's, so Retrofit resolves it under the
     * base URL's path. Paths starting with "/" resolve from the host root instead. The Boolean
     * Saver header is sent as its text, "true" or "false".
     */
    @POST("availability-api/rates")
    @Deprecated("deprecated by stays-by-rooms")
    suspend fun searchRates(
        @Body body: RatesAvailabilityRequest,
        @Header("X-acf-sensor-data") sensorData: String,
        @Header("Saver") returnSaverRates: Boolean
    ): Either<DomainException, RatesAvailabilityResponse>

    /**
     * sourceOfBusiness defaults to SourceOfBusiness.APP_ANDROID.value, so Kotlin callers can omit
     * it. The same default appears in getPrices, getHotelsMinimumPrices and getAvailabilityDates.
     */
    @GET("availability-api/calendar-from")
    suspend fun getPriceCalendar(
        @Query("hotelCode") hotelCode: String,
        @Query("startCheckDate") startCheckDate: String,
        @Query("startSelectDate") startSelectDate: String?,
        @Query("nights") nights: Int?,
        @Query("adults") adults: Int?,
        @Query("children") children: Int?,
        @Query("rooms") rooms: Int?,
        @Query("searchType") searchType: String?,
        @Query("promotionCode") promotionCode: String?,
        @Query("futureDays") futureDays: Int?,
        @Query("taxIncludedRegion") taxIncludedRegion: Boolean?,
        @Query("origin") origin: String?,
        @Query("sourceOfBusiness") sourceOfBusiness: String = SourceOfBusiness.APP_ANDROID.value,
    ): Either<DomainException, PriceCalendarNetworkResponse>

    /**
     * A List passed to hotelCodes becomes one repeated parameter per element; for ["A", "B"] that
     * is hotelCodes=A&hotelCodes=B. Every parameter after origin defaults to null, so a call with
     * only codes, region and origin sends just those.
     */
    @GET("/availability-api/multiple-price-from")
    suspend fun getPrices(
        @Query("hotelCodes") hotelCodes: List<String>,
        @Query("taxIncludedRegion") taxIncludedRegion: Boolean,
        @Query("origin") origin: String?,
        @Query("adults") adults: Int? = null,
        @Query("children") children: Int? = null,
        @Query("rooms") rooms: Int? = null,
        @Query("searchType") searchType: String? = null,
        @Query("promotionCode") promotionCode: String? = null,
        @Query("voucherCode") voucherCode: String? = null,
        @Query("futureDays") futureDays: Int? = null,
        @Query("startCheckDate") startCheckDate: String? = null,
        @Query("nights") nights: Int? = null,
        @Query("sourceOfBusiness") sourceOfBusiness: String = SourceOfBusiness.APP_ANDROID.value,
    ): Either<DomainException, OffersMinimumPricesResponse>

    /**
     * Unlike getPrices, hotelCodes here is a single String, so the caller must join several codes
     * itself. tierDiscountHotelCodes is a List and is sent as repeated parameters.
     */
    @GET("/availability-api/multiple-hotels-rates")
    suspend fun getHotelsMinimumPrices(
        @Header("Saver") returnSaverRates: Boolean,
        @Query("checkInDate") checkInDate: String,
        @Query("checkOutDate") checkOutDate: String,
        @Query("adults") adults: Int,
        @Query("children") children: Int?,
        @Query("searchType") searchType: String,
        @Query("rooms") rooms: Int,
        @Query("promotionCode") promotionCode: String?,
        @Query("hotelCodes") hotelCodes: String,
        @Query("excludeMemberRates") excludeMemberRates: Boolean?,
        @Query("taxIncludedRegion") taxIncludedRegion: Boolean?,
        @Query("tierDiscountHotelCodes") tierDiscountHotelCodes: List<String>?,
        @Query("tierType") tierType: String?,
        @Query("voucherCode") voucherCode: String?,
        @Query("crowd") crowd: String?,
        @Query("rewardsNumber") rewardsNumber: String?,
        @Query("sourceOfBusiness") sourceOfBusiness: String = SourceOfBusiness.APP_ANDROID.value
    ): Either<DomainException, HotelsMinimumRatesResponse>

    /**
     * The success type is Unit, so the answer is carried only by whether the Either is Right or
     * Left.
     */
    @GET("/availability-api/special-rate-codes/validate")
    suspend fun validateSpecialRatesCode(
        @Query("searchType") searchType: String?,
        @Query("code") code: String?,
        @Query("hotelCode") hotelCode: String?,
    ): Either<DomainException, Unit>

    /**
     * Both arguments are non-null here, so searchType and code are always present in the request.
     */
    @GET("/availability-api/special-rate-codes/detail")
    suspend fun validateSpecialRatesCodeDetail(
        @Query("searchType") searchType: String,
        @Query("code") code: String,
    ): Either<DomainException, DiscoveryPromocodeResponse>

    /**
     * Retrofit URL-encodes sourceCurrency before it replaces the path segment.
     */
    @GET("/availability-api/exchange-rates/{sourceCurrency}")
    suspend fun getExchangeRates(
        @Path("sourceCurrency") sourceCurrency: String
    ): Either<DomainException, ExchangeRatesResponse>

    /**
     * promotionCode and startCheckDate are non-null and always sent, while children, futureDays,
     * nights and origin are dropped when null.
     */
    @GET("/availability-api/dates-from")
    suspend fun getAvailabilityDates(
        @Query("hotelCode") hotelCode: String,
        @Query("adults") adults: Int,
        @Query("children") children: Int?,
        @Query("rooms") rooms: Int,
        @Query("searchType") searchType: String,
        @Query("promotionCode") promotionCode: String,
        @Query("futureDays") futureDays: Int?,
        @Query("startCheckDate") startCheckDate: String,
        @Query("nights") nights: Int?,
        @Query("origin") origin: String?,
        @Query("sourceOfBusiness") sourceOfBusiness: String = SourceOfBusiness.APP_ANDROID.value
    ): Either<DomainException, AvailableDatesResponse>
}
