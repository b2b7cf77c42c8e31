/*
 * Fetches the lowest prices for a set of hotels from the availability API and converts the
 * response into domain objects. An API failure passes through unchanged as the left side. A
 * failure while converting the response becomes an internal mapping error instead of a thrown
 * exception.
 */
package com.fenleren.hotels.resultspage.data

import com.fenleren.hotels.common.domain.HotelMinimumPrice
import com.fenleren.hotels.common.domain.HotelsMinPricesPreferences
import com.fenleren.hotels.data.api.availability.AvailabilityApi
import com.fenleren.hotels.data.api.availability.dto.HotelMinimumRatesDTO
import com.fenleren.hotels.data.api.availability.toDomain
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.resultspage.domain.HotelMinimumPricesRepository

import org.funktionale.either.Either

class HotelMinimumPricesRepositoryImpl(
    private val availabilityApi: AvailabilityApi
) : HotelMinimumPricesRepository {

    /**
     * Saver rates are always requested and member rates are never excluded. A null tier type or
     * crowd is sent as null; otherwise the enum name or the crowd's value is sent.
     */
    override suspend fun getHotelMinimumPrices(
        hotelsMinPricesPreferences: HotelsMinPricesPreferences
    ): Either<DomainException, List<HotelMinimumPrice>> =
        availabilityApi.getHotelsMinimumPrices(
            returnSaverRates = true,
            checkInDate = hotelsMinPricesPreferences.checkInDate,
            checkOutDate = hotelsMinPricesPreferences.checkOutDate,
            adults = hotelsMinPricesPreferences.adults,
            children = hotelsMinPricesPreferences.children,
            searchType = hotelsMinPricesPreferences.searchType,
            rooms = hotelsMinPricesPreferences.rooms,
            promotionCode = hotelsMinPricesPreferences.promotionCode,
            hotelCodes = hotelsMinPricesPreferences.hotelCodes,
            excludeMemberRates = false,
            taxIncludedRegion = hotelsMinPricesPreferences.taxIncludedRegion,
            tierDiscountHotelCodes = hotelsMinPricesPreferences.tierDiscountHotelCodes,
            tierType = hotelsMinPricesPreferences.tierType?.name,
            voucherCode = hotelsMinPricesPreferences.voucherCode,
            crowd = hotelsMinPricesPreferences.crowd?.value,
            rewardsNumber = hotelsMinPricesPreferences.rewardsNumber
        ).right().flatMap { response ->
            try {
                // Hotels are converted in response order. If one DTO throws, the whole list is
                // discarded rather than just that hotel.
                Either.right(
                    response.hotels.map(HotelMinimumRatesDTO::toDomain)
                )
            } catch (e: Throwable) {
                // Catching Throwable turns any conversion failure, errors included, into a left
                // value so nothing escapes the suspend call.
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
            }
        }
}
