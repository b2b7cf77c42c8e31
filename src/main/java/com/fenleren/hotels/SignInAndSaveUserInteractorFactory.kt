/*
 * Builds a SignInAndSaveUserInteractor for Koin from ten scope-resolved dependencies: seven
 * repositories, the analytics manager, a CoroutineScope and a GetLogoutInteractor. Every
 * dependency is looked up by class alone, with no qualifier or parameters.
 */
package com.fenleren.hotels

import com.fenleren.hotels.bookings_new.myBookings.domain.MyBookingsRepository
import com.fenleren.hotels.common.analytics.AnalyticsManager
import com.fenleren.hotels.common.interactor.SignInAndSaveUserInteractor
import com.fenleren.hotels.domain.repository.AuthRepository
import com.fenleren.hotels.domain.repository.GuestBookingsRepository
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.PushTagsRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.profile.myaccount.interactor.GetLogoutInteractor
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SignInAndSaveUserInteractorFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): Any {
        // Arguments resolve in the listed order, from AuthRepository down to GetLogoutInteractor,
        // and the first missing binding aborts construction. CoroutineScope must have an
        // unqualified Koin definition, because this lookup cannot select a named scope. The
        // interactor also depends on another interactor, so resolving GetLogoutInteractor runs
        // that type's own Koin definition. PushTagsRepository is passed to tagsRepository, and
        // HotelRepository to hotelsRepository.
        return SignInAndSaveUserInteractor(
            authRepository = koinScope.get(AuthRepository::class, null, null),
            userPreferencesRepository = koinScope.get(UserPreferencesRepository::class, null, null),
            loyaltyCustomerRepository = koinScope.get(LoyaltyCustomerRepository::class, null, null),
            tagsRepository = koinScope.get(PushTagsRepository::class, null, null),
            myBookingsRepository = koinScope.get(MyBookingsRepository::class, null, null),
            hotelsRepository = koinScope.get(HotelRepository::class, null, null),
            guestBookingsRepository = koinScope.get(GuestBookingsRepository::class, null, null),
            analyticsManager = koinScope.get(AnalyticsManager::class, null, null),
            coroutineScope = koinScope.get(CoroutineScope::class, null, null),
            logoutInteractor = koinScope.get(GetLogoutInteractor::class, null, null),
        )
    }
}
