/*
 * Clears the local state of a logged-in user. invoke reads the loyalty customer once; on success
 * it tracks the logout, tells the push tags repository and sends user information to the tag
 * manager. In every case it then clears tutorial, progress, profile, DNA, booking, hotel and
 * preference data, the loyalty customer and last the customer account, whose result it returns.
 * logout separately removes the user preferences and calls the auth repository.
 */
package com.fenleren.hotels.profile.myaccount.interactor

import com.fenleren.hotels.airship.RhgAppLogout
import com.fenleren.hotels.bookings_new.myBookings.domain.MyBookingsRepository
import com.fenleren.hotels.common.removeFormatOfAppLanguage
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.uncategorized.UserInformationEventData
import com.fenleren.hotels.common.interactor.Interactor
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.dna.domain.DnaRepository
import com.fenleren.hotels.domain.exception.DomainException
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
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionsRepository
import org.funktionale.either.Either

class GetLogoutInteractor(
        private val authRepository: AuthRepository,
        private val tagsRepository: PushTagsRepository,
        private val bookingsRepository: GuestBookingsRepository,
        private val userPreferencesRepository: UserPreferencesRepository,
        private val loyaltyCustomerRepository: LoyaltyCustomerRepository,
        private val hotelRepository: HotelRepository,
        private val myBookingsRepository: MyBookingsRepository,
        private val customerAccountRepository: CustomerAccountRepository,
        private val customerProfileRepository: CustomerProfileRepository,
        private val tagManager: TagManager,
        private val tutorialRepository: TutorialRepository,
        private val profileProgressRepository: ProfileProgressRepository,
        private val preferencesRepository: PreferencesHelper,
        private val profileQuestionsRepository: ProfileQuestionsRepository,
        private val dnaRepository: DnaRepository
) : Interactor<Unit, Unit> {

    override suspend operator fun invoke(request: Unit): Either<DomainException, Unit> {
        val customerResult = loyaltyCustomerRepository.getLoyaltyCustomerOnce()
        // The value of this when is not used, so a Left only skips the tracking branch; the
        // cleanup below runs either way.
        when (customerResult) {
            is Either.Left -> customerResult.left()
            is Either.Right -> {
                val loyaltyCustomer = customerResult.r
                RhgAppLogout(loyaltyCustomer.rewardsNumber).track()
                tagsRepository.userLoggedOut()

                // The event is built from the customer that was just read, before
                // clearLoyaltyCustomer further down removes it.
                tagManager.addEventData(
                        UserInformationEventData(loyaltyCustomer, getLanguage())
                )
                tagManager.removeUserInfoLoggedDataLayer()

                customerResult.right()
            }
        }

        // Switches off the automatic tutorial so that it does not open by itself after logout
        // until something turns it back on.
        tutorialRepository.toggleShowTutorialAutomatically(shouldShow = false)
        profileProgressRepository.resetProfileProgress()
        profileQuestionsRepository.clearCache()
        customerProfileRepository.cleanCustomerCache()
        customerProfileRepository.cleanFavoriteHotelCache()
        dnaRepository.clearUserDna()

        bookingsRepository.removeBookingsPreferences()
        myBookingsRepository.removeMyBookings()
        hotelRepository.removeHotelsPreferences()
        preferencesRepository.removeLastTierUpgradeShown()
        preferencesRepository.removeDigitalKeyTutorials()

        loyaltyCustomerRepository.clearLoyaltyCustomer()

        // Only this removal's Either becomes the result; the values returned by the earlier
        // clearing calls are not inspected.
        return customerAccountRepository.removeCustomerAccount()
    }

    /**
     * invoke does not call this. It drops the user preferences, which hold the token other flows
     * read, before calling the auth repository, so they are gone even if loyaltyLogout returns a
     * Left.
     */
    suspend fun logout(auth: String): Either<DomainException, Unit> {
        userPreferencesRepository.removeUserPreferences()

        return authRepository.loyaltyLogout(auth)
    }

    /**
     * Takes the stored language code, falls back to app-en-us when it is null or blank, then runs
     * it through removeFormatOfAppLanguage before it goes into the event data.
     */
    private fun getLanguage(): String =
            (preferencesRepository.getSettingsPreferences().languageCode?.takeIf { it.isNotBlank() } ?: "app-en-us")
                    .removeFormatOfAppLanguage()
}
