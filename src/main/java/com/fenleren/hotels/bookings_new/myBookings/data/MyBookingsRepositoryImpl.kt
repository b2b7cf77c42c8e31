/*
 * Serves the user's bookings and the "no reservations" content by combining network calls with two
 * caches. One cache holds bookings of every category together, and the other holds no-reservations
 * entries looked up by program type name. Each load call can fetch one category, map it to domain
 * objects and replace only that category's part of the shared cache, then answers from the cache
 * filtered by category, type and limit. Errors come back as InternalException values inside
 * Either.
 */
package com.fenleren.hotels.bookings_new.myBookings.data

import com.fenleren.hotels.bookings_new.myBookings.domain.BookingCategory
import com.fenleren.hotels.bookings_new.myBookings.domain.BookingType
import com.fenleren.hotels.bookings_new.myBookings.domain.MyBookingsRepository
import com.fenleren.hotels.bookings_new.myBookings.domain.NoReservations
import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.data.api.booking.management.BookingManagementApi
import com.fenleren.hotels.data.api.booking.management.request.InvoiceRequest
import com.fenleren.hotels.data.api.booking.management.response.BookingsResponse
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.request.BookingOrder
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap

import org.funktionale.either.Either

/**
 * cacheAllMyBookings is written by all three load methods, so each write must carry over the other
 * categories' entries to keep them.
 */
class MyBookingsRepositoryImpl(
    private val contentApi: ContentApi,
    private val bookingManagementApi: BookingManagementApi,
    private val cacheNoReservations: Cache<NoReservations>,
    private val cacheAllMyBookings: Cache<MyBooking>
) : MyBookingsRepository {

    /**
     * Clears the booking cache for all categories at once; any exception becomes an UNKNOWN_ERROR
     * left value.
     */
    override suspend fun removeMyBookings(): Either<DomainException, Unit> {
        return try {
            Either.right(cacheAllMyBookings.removeAll())
        } catch (e: Throwable) {
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
        }
    }

    /**
     * Decided by isLoaded alone, so the number of cached items is not checked.
     */
    override suspend fun checkMyBookingsIsEmpty(): Boolean {
        return cacheAllMyBookings.isLoaded.not()
    }

    override suspend fun loadFuturesBookings(
        authorization: String,
        order: BookingOrder,
        type: BookingType?,
        fetchFromNetwork: Boolean,
        limit: Int
    ): Either<DomainException, List<MyBooking>> {
        return try {
            // A network error is returned while nothing is cached; otherwise the cached bookings are
            // returned, so earlier entries still show offline.
            if (fetchFromNetwork) {
                // Requests LIMIT_BOOKINGS entries instead of the caller's limit, so the cache gets
                // the full upcoming set and limit is applied only when reading; a null type is
                // sent as an empty string.
                val networkResult = bookingManagementApi.getFutureBookings(
                    authorization = authorization,
                    limit = LIMIT_BOOKINGS.toString(),
                    type = type?.value.orEmpty(),
                    order = order.order
                )
                    .inlineFlatMap { bookingsResponse ->
                        try {
                            // One booking that fails to map fails the whole batch as
                            // MAPPING_ERROR, so nothing from this response reaches the cache.
                            Either.right(bookingsResponse.bookings.map { it.toDomain() })
                        } catch (throwable: Throwable) {
                            Either.left(
                                InternalException(
                                    problem = InternalProblem.MAPPING_ERROR,
                                    cause = throwable
                                )
                            )
                        }
                    }
                    .inlineFlatMap { myBookings ->
                        cacheAllMyBookings.clearAndSaveAll(
                            items = cacheAllMyBookings.getAll().filterNot { it.category.isUpcoming } + myBookings
                        )
                        // The save above keeps every non-upcoming entry and swaps all upcoming
                        // ones for the fetched list, e.g. 3 past plus 2 upcoming cached and 4
                        // fetched gives 3 past plus 4 upcoming.
                        Either.Right(myBookings)
                    }
                // Ending here only while the cache was never loaded; with a loaded cache the error
                // is dropped and the cached data answers.
                if (networkResult.isLeft() && !cacheAllMyBookings.isLoaded) return networkResult
            }

            // Read from the cache, so a skipped fetch, or a failed one once entries are cached,
            // returns the earlier entries, or an empty list if none are cached.
            Either.right(
                cacheAllMyBookings.getAll()
                    .filter { it.category.isUpcoming }
                    .filterIf(condition = type != null) { it.type == type }
                    .take(limit)
            )
        } catch (e: Throwable) {
            // Covers exceptions thrown by the cache or the API call, which the Either chain does
            // not catch.
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
        }
    }

    override suspend fun loadPastBookings(
        authorization: String,
        order: BookingOrder,
        type: BookingType?,
        fetchFromNetwork: Boolean,
        limit: Int
    ): Either<DomainException, List<MyBooking>> {
        // The request runs here, before the fetchFromNetwork flag is checked, and its result is
        // handed on as a value for loadCategoryBookings to use or ignore.
        val apiResponse = bookingManagementApi.getPastBookings(
            authorization = authorization,
            limit = LIMIT_BOOKINGS.toString(),
            type = type?.value.orEmpty(),
            order = order.order
        )
        // PAST selects which cached and fetched entries this call reads and replaces.
        return loadCategoryBookings(
            apiResponse = apiResponse,
            category = BookingCategory.PAST,
            bookingType = type,
            fetchNetworkData = fetchFromNetwork,
            limit = limit
        )
    }

    override suspend fun loadCancelledBookings(
        authorization: String,
        order: BookingOrder,
        type: BookingType?,
        fetchFromNetwork: Boolean,
        limit: Int
    ): Either<DomainException, List<MyBooking>> {
        // Same flow as loadPastBookings, for the cancelled category.
        val apiResponse = bookingManagementApi.getCancelledBookings(
            authorization = authorization,
            limit = LIMIT_BOOKINGS.toString(),
            type = type?.value.orEmpty(),
            order = order.order
        )
        return loadCategoryBookings(
            apiResponse = apiResponse,
            category = BookingCategory.CANCELLED,
            bookingType = type,
            fetchNetworkData = fetchFromNetwork,
            limit = limit
        )
    }

    /**
     * The cached entry is used only if the cache is loaded and has an item under the program
     * type's name; otherwise the content is fetched.
     */
    override suspend fun getNoReservationsModule(programType: ProgramType): Either<DomainException, NoReservations> {
        (cacheNoReservations.get(key = programType.name).takeIf { cacheNoReservations.isLoaded })
            ?.let { return Either.right(it) }

        // The fetched list holds entries for many program types; all are cached before the one for
        // this call is picked.
        return contentApi.getNoReservationsModule()
            .inlineFlatMap {
                try {
                    Either.right(it.toDomain())
                } catch (throwable: Throwable) {
                    Either.left(
                        InternalException(
                            problem = InternalProblem.MAPPING_ERROR,
                            cause = throwable
                        )
                    )
                }
            }
            .inlineFlatMap { noReservationsList ->
                cacheNoReservations.clearAndSaveAll(noReservationsList)
                // Replaces the whole no-reservations cache with the new list, so entries from
                // earlier fetches are dropped.
                Either.Right(noReservationsList)
            }
            .inlineFlatMap {
                try {
                    // first throws when no entry matches programType; that is reported as
                    // MAPPING_ERROR even though the list has already been cached.
                    Either.right(it.first { noReservations -> noReservations.programType == programType })
                } catch (throwable: Throwable) {
                    Either.left(
                        InternalException(
                            problem = InternalProblem.MAPPING_ERROR,
                            cause = throwable
                        )
                    )
                }
            }
    }

    override suspend fun requestInvoice(
        authorization: String,
        invoicesIds: List<String>
    ): Either<DomainException, Unit> {
        // Passes the API result straight through, with no cache involved.
        return bookingManagementApi.requestInvoice(
            authorization = authorization,
            request = InvoiceRequest(invoicesIds = invoicesIds)
        )
    }

    /**
     * Shared by the past and cancelled loads; unlike the upcoming load it matches category by
     * equality and receives an already made response.
     */
    private fun loadCategoryBookings(
        apiResponse: Either<DomainException, BookingsResponse>,
        category: BookingCategory,
        bookingType: BookingType?,
        fetchNetworkData: Boolean,
        limit: Int
    ): Either<DomainException, List<MyBooking>> {
        return try {
            // A network error is returned while nothing is cached; otherwise the cached bookings are
            // returned, so earlier entries still show offline.
            if (fetchNetworkData) {
                val networkResult = apiResponse
                    .inlineFlatMap { bookingsResponse ->
                        try {
                            // Entries of other categories in the response are dropped before
                            // mapping, so only this category is saved.
                            Either.right(
                                bookingsResponse.bookings
                                    .filter { it.category == category }
                                    .map { it.toDomain() }
                            )
                        } catch (throwable: Throwable) {
                            Either.left(
                                InternalException(
                                    problem = InternalProblem.MAPPING_ERROR,
                                    cause = throwable
                                )
                            )
                        }
                    }
                    .inlineFlatMap { myBookings ->
                        cacheAllMyBookings.clearAndSaveAll(
                            items = cacheAllMyBookings.getAll()
                                .filter { it.category != category } + myBookings
                        )
                        // The save above keeps entries of every other category and replaces this
                        // category's entries with the fetched ones.
                        Either.Right(myBookings)
                    }
                // Same rule as for upcoming bookings: an error is returned only while nothing has
                // ever been cached.
                if (networkResult.isLeft() && !cacheAllMyBookings.isLoaded) return networkResult
            }

            // Reached after a skipped fetch, a successful one, or a failed one with a loaded
            // cache; limit trims the list after both filters.
            Either.right(
                cacheAllMyBookings.getAll()
                    .filter { it.category == category }
                    .filterIf(condition = bookingType != null) { it.type == bookingType }
                    .take(limit)
            )
        } catch (e: Throwable) {
            // Catches exceptions from reading or writing the cache.
            Either.left(
                InternalException(
                    problem = InternalProblem.UNKNOWN_ERROR,
                    cause = e
                )
            )
        }
    }

    // Applies the filter only when the condition holds.
    private fun <T> Iterable<T>.filterIf(
        condition: Boolean,
        predicate: (T) -> Boolean
    ): Iterable<T> {
        // With condition false the receiver comes back unfiltered, so a null booking type keeps
        // bookings of all types.
        return if (condition) filter(predicate) else this
    }

    companion object {
        /**
         * Sent to the API as the string "999" on every booking fetch.
         */
        private const val LIMIT_BOOKINGS = 999
    }
}
