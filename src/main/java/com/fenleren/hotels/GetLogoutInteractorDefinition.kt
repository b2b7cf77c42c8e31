/*
 * Assembles a GetLogoutInteractor for Koin by resolving fifteen collaborators from the scope and
 * passing each one by name. They cover authentication, push tags, guest and personal bookings,
 * loyalty, hotel, account and profile data, tutorial and progress state, analytics tagging,
 * preferences, profile questions and DNA data.
 */
package com.fenleren.hotels

import com.fenleren.hotels.bookings_new.myBookings.domain.MyBookingsRepository
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.dna.domain.DnaRepository
import com.fenleren.hotels.domain.repository.AuthRepository
import com.fenleren.hotels.domain.repository.CustomerAccountRepository
import com.fenleren.hotels.domain.repository.CustomerProfileRepository
import com.fenleren.hotels.domain.repository.GuestBookingsRepository
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.PushTagsRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.profile.myaccount.domain.repository.ProfileProgressRepository
import com.fenleren.hotels.profile.myaccount.domain.repository.TutorialRepository
import com.fenleren.hotels.profile.myaccount.interactor.GetLogoutInteractor
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Holds no state: each invoke builds its argument list from whatever scope Koin passes in, and
 * never reads the ParametersHolder.
 */
class GetLogoutInteractorDefinition : Function2<Scope, ParametersHolder, GetLogoutInteractor> {
    /**
     * Named arguments bind each resolved instance to its parameter, so reordering these lines
     * changes nothing. Some names differ from their types: tagsRepository receives a
     * PushTagsRepository, and preferencesRepository receives a PreferencesHelper. If any
     * dependency is missing from the scope, Koin's get throws and construction stops.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetLogoutInteractor(
        authRepository = scope.get<AuthRepository>(),
        tagsRepository = scope.get<PushTagsRepository>(),
        bookingsRepository = scope.get<GuestBookingsRepository>(),
        userPreferencesRepository = scope.get<UserPreferencesRepository>(),
        loyaltyCustomerRepository = scope.get<LoyaltyCustomerRepository>(),
        hotelRepository = scope.get<HotelRepository>(),
        myBookingsRepository = scope.get<MyBookingsRepository>(),
        customerAccountRepository = scope.get<CustomerAccountRepository>(),
        customerProfileRepository = scope.get<CustomerProfileRepository>(),
        tagManager = scope.get<TagManager>(),
        tutorialRepository = scope.get<TutorialRepository>(),
        profileProgressRepository = scope.get<ProfileProgressRepository>(),
        preferencesRepository = scope.get<PreferencesHelper>(),
        profileQuestionsRepository = scope.get<ProfileQuestionsRepository>(),
        dnaRepository = scope.get<DnaRepository>()
    )
}
