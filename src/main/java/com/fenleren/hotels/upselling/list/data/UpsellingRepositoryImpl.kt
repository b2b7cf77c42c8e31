/*
 * Keeps upselling data in memory: one selected item in a state flow, generic cards fetched once
 * from the content API, and personalized cards gathered per upselling code from the zimba API.
 * Caches live as long as the instance, and a failed call returns its Left error without changing
 * them.
 */
package com.fenleren.hotels.upselling.list.data

import com.fenleren.hotels.common.extensions.takeIfNotEmpty
import com.fenleren.hotels.data.api.booking.process.BookingProcessApi
import com.fenleren.hotels.data.api.booking.process.request.IgnoreBookingRequest
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.zimba.ZimbaApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.upselling.list.domain.UpsellingCard
import com.fenleren.hotels.upselling.list.domain.UpsellingCardPersonalized
import com.fenleren.hotels.upselling.list.domain.UpsellingRepository
import com.fenleren.hotels.upselling.ui.UpsellingItemModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.funktionale.either.Either

class UpsellingRepositoryImpl(
    private val contentApi: ContentApi,
    private val bookingProcessApi: BookingProcessApi,
    private val zimbaApi: ZimbaApi,
) : UpsellingRepository {
    /**
     * Null means not fetched yet; any successful result, even an empty list, is served from here
     * on later calls.
     */
    private var cachedUpsellingGenericCards: List<UpsellingCard>? = null
    /**
     * Grows by appending each successful fetch and is never cleared here.
     */
    private var cachedUpsellingPersonalizedCards: List<UpsellingCardPersonalized> = listOf()

    /**
     * Null means no item is selected; as a state flow, emitting a value equal to the current one
     * does not notify collectors again.
     */
    private val _upsellingItem: MutableStateFlow<UpsellingItemModel?> =
        MutableStateFlow(null)

    override suspend fun saveUpsellingItem(upsellingItem: UpsellingItemModel) =
        _upsellingItem.emit(upsellingItem)

    override fun getUpsellingItem(): Flow<UpsellingItemModel?> = _upsellingItem

    override suspend fun clearUpsellingItem() = _upsellingItem.emit(null)

    override suspend fun getUpsellingGenericCards(): Either<DomainException, List<UpsellingCard>> {
        cachedUpsellingGenericCards?.let {
            return Either.right(it)
        }

        return when (val result = contentApi.getUpsellingGenericCards().right().e) {
            is Either.Left -> Either.Left(result.l)
            is Either.Right -> Either.Right(
                result.r.upsellingCards.map { dto -> dto.toDomain() }
                    .also { list -> cachedUpsellingGenericCards = list }
            )
        }
    }

    override suspend fun getUpsellingPersonalizedCards(
        hotelCode: String,
        upsellingCodes: List<String>
    ): Either<DomainException, List<UpsellingCardPersonalized>> {
        // When every code is cached, or the list is empty, the whole cache is returned, including
        // cards for codes not asked for.
        val list = getUnCachedCodes(upsellingCodes).takeIfNotEmpty()
            ?: return Either.right(cachedUpsellingPersonalizedCards)

        // Only uncached codes are requested. Example: with card A cached, asking for [A, B] sends
        // [B] and returns A plus the new B cards, which becomes the cache.
        return when (val result = zimbaApi.getUpsellingPersonalizedCards(hotelCode, list).right().e) {
            is Either.Left -> Either.Left(result.l)
            is Either.Right -> Either.Right(
                (cachedUpsellingPersonalizedCards + result.r.upsellingCards.map { dto -> dto.toDomain() })
                    .also { cards -> cachedUpsellingPersonalizedCards = cards }
            )
        }
    }

    // Codes that have no personalized card in the cache yet.
    private fun getUnCachedCodes(upsellingCodes: List<String>): List<String> = upsellingCodes.filter {
        !cachedUpsellingPersonalizedCards.map { card -> card.upsellingCode }.contains(it)
    }

    /**
     * Goes straight to the booking API and touches no cache.
     */
    override suspend fun ignoreBooking(prebookingId: String): Either<DomainException, Unit> =
        bookingProcessApi.ignoreBooking(IgnoreBookingRequest(prebookingId))
}
