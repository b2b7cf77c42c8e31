/*
 * Clears locally cached data held by many repositories in a single suspend call. Eleven removals
 * run as concurrent child coroutines and are awaited together, and the remaining nine calls then
 * run one after another. Only the last call's result reaches the caller, so any failure that the
 * other calls report as a return value is dropped.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.bookings_new.myBookings.domain.MyBookingsRepository
import com.fenleren.hotels.callus.domain.ContactPhonesRepository
import com.fenleren.hotels.contactus.domain.ContactUsMenuRepository
import com.fenleren.hotels.country.domain.CountryRepository
import com.fenleren.hotels.currency.domain.CurrencyRepository
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.CacheRepository
import com.fenleren.hotels.domain.repository.CustomerAccountRepository
import com.fenleren.hotels.domain.repository.ExchangeRateRepository
import com.fenleren.hotels.domain.repository.HotelExtraRepository
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.LabelsRepository
import com.fenleren.hotels.domain.repository.LanguageRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.PhoneNumberCallCenterRepository
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLineRepository
import com.fenleren.hotels.home.root.domain.TierRequirementRepository
import com.fenleren.hotels.language.domain.AppLanguageRepository
import com.fenleren.hotels.more.aboutmenu.domain.AboutSectionRepository
import com.fenleren.hotels.more.root.domain.MoreMenuRepository
import com.fenleren.hotels.registered_offers.domain.RegisteredOffersRepository

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

import org.funktionale.either.Either

/**
 * Keeps no state of its own. Each constructor argument is a repository that is used here only to
 * clear its stored data.
 */
class CacheRepositoryImpl(
    private val labelsRepository: LabelsRepository,
    private val currencyRepository: CurrencyRepository,
    private val exchangeRateRepository: ExchangeRateRepository,
    private val countryRepository: CountryRepository,
    private val appLanguageRepository: AppLanguageRepository,
    private val languageRepository: LanguageRepository,
    private val hotelRepository: HotelRepository,
    private val hotelExtraRepository: HotelExtraRepository,
    private val myBookingsRepository: MyBookingsRepository,
    private val customerAccountRepository: CustomerAccountRepository,
    private val tierRequirementRepository: TierRequirementRepository,
    private val moreMenuRepository: MoreMenuRepository,
    private val aboutSectionRepository: AboutSectionRepository,
    private val loyaltyCustomerRepository: LoyaltyCustomerRepository,
    private val phoneNumberCallCenterRepository: PhoneNumberCallCenterRepository,
    private val phonesRepository: ContactPhonesRepository,
    private val contactUsMenuRepository: ContactUsMenuRepository,
    private val exclusiveLineRepository: ExclusiveLineRepository,
    private val registeredOffersRepository: RegisteredOffersRepository
) : CacheRepository {
    /**
     * coroutineScope makes the launched jobs children of this call. If any of them throws, the
     * others are cancelled and the exception propagates out of clearAllCache instead of coming
     * back as an Either.
     */
    override suspend fun clearAllCache(): Either<DomainException, Unit> = coroutineScope {
        // joinAll suspends until all eleven jobs complete, which lets these removals overlap
        // instead of waiting on each other. None of the sequential steps below starts until then.
        joinAll(
            launch { hotelRepository.removeHotels() },
            launch { labelsRepository.removeLabels() },
            launch { myBookingsRepository.removeMyBookings() },
            launch { customerAccountRepository.removeCustomerAccount() },
            launch { tierRequirementRepository.clearTierRequirements() },
            launch { moreMenuRepository.clearMenu() },
            launch { aboutSectionRepository.clearAbout() },
            launch { loyaltyCustomerRepository.clearLoyaltyCustomer() },
            launch { phoneNumberCallCenterRepository.clearPhones() },
            launch { phonesRepository.clearContactPhones() },
            launch { contactUsMenuRepository.removeContactUsDB() })

        // From here on, each call runs only after the previous one returns, and none starts before
        // every launched job has finished.
        hotelExtraRepository.removeHotelExtra()

        currencyRepository.removeCurrencies()


        countryRepository.removeCountries()

        appLanguageRepository.removeAppLanguages()

        languageRepository.removeLoyaltyLanguages()

        exclusiveLineRepository.removeExclusiveLine()

        registeredOffersRepository.removeNoRegisteredOffers()

        exchangeRateRepository.removeExchangeRates()

        // Runs only after removeHotels has completed in the launched group above. As the last
        // expression in the scope, the value it returns is what clearAllCache returns.
        hotelRepository.removeFavoriteHotel()
    }
}
