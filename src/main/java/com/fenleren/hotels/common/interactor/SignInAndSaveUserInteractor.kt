/*
 * Signs a user in with a name and password, then sets up the session around the returned token.
 * The token passes through a chain of Either steps: logging out any stored user, registering push
 * tags and analytics, saving the credentials, and linking the loyalty rewards number. Only the
 * authentication result decides the outcome, because every later step passes the token on as Right
 * whatever its own result. Bookings and their hotels are then preloaded in a launched coroutine
 * that the caller does not wait for.
 */
package com.fenleren.hotels.common.interactor

import com.fenleren.hotels.bookings_new.myBookings.domain.BookingType
import com.fenleren.hotels.bookings_new.myBookings.domain.MyBookingsRepository
import com.fenleren.hotels.common.analytics.AnalyticsManager
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.data.request.BookingOrder
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.AuthRepository
import com.fenleren.hotels.domain.repository.GuestBookingsRepository
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.PushTagsRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.profile.myaccount.interactor.GetLogoutInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.funktionale.either.Either

class SignInAndSaveUserInteractor(
    private val authRepository: AuthRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val loyaltyCustomerRepository: LoyaltyCustomerRepository,
    private val tagsRepository: PushTagsRepository,
    private val myBookingsRepository: MyBookingsRepository,
    internal val hotelsRepository: HotelRepository,
    internal val guestBookingsRepository: GuestBookingsRepository,
    private val analyticsManager: AnalyticsManager,
    private val coroutineScope: CoroutineScope,
    private val logoutInteractor: GetLogoutInteractor,
) : Interactor<SignInAndSaveUserInteractor.Request, Unit> {

    data class Request(val user: String, val password: String)

    override suspend fun invoke(request: Request): Either<DomainException, Unit> {
        /**
         * The stored trusted device id is sent along with the entered credentials.
         */
        return authRepository.authentication(
            user = request.user,
            password = request.password,
            trustedDeviceId = userPreferencesRepository.getTrustedDeviceId(),
            isRefreshing = false
        )
            .inlineFlatMap { token ->
                // Log out a previously stored user, if any
                userPreferencesRepository
                    .getUserPreferences()
                    .inlineFlatMap {
                        // The logout runs only when getUserPreferences returns Right. Any
                        // exception it throws is caught and dropped, and this step yields Right
                        // either way, so a failed logout does not stop the sign-in.
                        runCatching { logoutInteractor(Unit) }
                        Either.Right(Unit)
                    }
                // The result of the logout chain is discarded and the token is passed on
                // unchanged.
                Either.Right(token)
            }
            .inlineFlatMap { token ->
                tagsRepository.userLoggedIn()
                analyticsManager.trackLogin()
                // The save result is ignored, so sign-in still succeeds if saving fails.
                userPreferencesRepository.saveUserPreferences(
                    user = request.user,
                    password = request.password,
                    token = token
                )
                Either.Right(token)
            }
            .inlineFlatMap { token ->
                loyaltyCustomerRepository.me(token)
                    .inlineFlatMap { customer ->
                        tagsRepository.setNamedUser(customer.rewardsNumber)
                        Either.Right(customer)
                    }
                // If the customer lookup fails, setNamedUser is skipped but the token still passes
                // on.
                Either.Right(token)
            }
            .apply {
                // Preload upcoming bookings and their hotels in the background
                coroutineScope.launch {
                    // launch returns at once, so invoke can finish before this preloading does.
                    // apply leaves the chain's value untouched, and failures here never reach the
                    // caller. For example, hotel codes A, A, B give one getHotels call for [A, B],
                    // while no bookings means no hotel call. Each booking is then fetched in turn.
                    this@apply.loadBookings().inlineFlatMap { bookings ->
                        bookings.map { it.hotelCode }
                            .distinct()
                            .takeIf { it.isNotEmpty() }
                            ?.let { hotelsRepository.getHotels(it) }
                        bookings.forEach {
                            guestBookingsRepository.getBooking(BookingRequest(it))
                        }
                        Either.Right(Unit)
                    }
                }
            }
            .inlineFlatMap { Either.Right(Unit) }
    }

    /**
     * A Left passes through without any network calls. Otherwise the customer is fetched again to
     * see whether they are a travel agent. Then up to 100 future bookings are loaded in ascending
     * order, straight from the network. The booking type is PERSONAL for a travel agent and null
     * for anyone else.
     */
    internal suspend fun Either<DomainException, String>.loadBookings(): Either<DomainException, List<MyBooking>> {
        return inlineFlatMap { token ->
            loyaltyCustomerRepository.me(token)
                .inlineFlatMap { customer -> Either.Right(customer.isTravelAgent) }
                .inlineFlatMap { isTravelAgent ->
                    myBookingsRepository.loadFuturesBookings(
                        authorization = token,
                        order = BookingOrder.ASC,
                        type = if (isTravelAgent) BookingType.PERSONAL else null,
                        fetchFromNetwork = true,
                        limit = 100,
                    )
                }
        }
    }
}
