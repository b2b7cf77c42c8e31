/*
 * Assembles a CacheRepositoryImpl by resolving nineteen repositories from the Koin scope and
 * handing each one to its constructor by name. No injection parameters are read, so the result
 * depends only on what the scope can resolve. Every lookup runs when the definition is invoked.
 * Each of these types therefore needs a definition reachable from this scope by that time, or Koin
 * throws and no cache repository is built.
 */
package com.fenleren.hotels

import com.fenleren.hotels.bookings_new.myBookings.domain.MyBookingsRepository
import com.fenleren.hotels.callus.domain.ContactPhonesRepository
import com.fenleren.hotels.contactus.domain.ContactUsMenuRepository
import com.fenleren.hotels.country.domain.CountryRepository
import com.fenleren.hotels.currency.domain.CurrencyRepository
import com.fenleren.hotels.data.repository.CacheRepositoryImpl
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

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A class rather than an object, so an instance has to be created before it is handed to Koin as
 * the definition.
 */
class CacheRepositoryDefinition : Function2<Scope, ParametersHolder, CacheRepositoryImpl> {
  /**
   * The clazz= and positional forms call the same Scope.get lookup by KClass with no qualifier, so
   * a repository registered only under a qualifier is not found here. Named arguments keep each
   * repository bound to the matching constructor parameter whatever the order below.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) = CacheRepositoryImpl(
    labelsRepository = scope.get(clazz = LabelsRepository::class),
    currencyRepository = scope.get(clazz = CurrencyRepository::class),
    exchangeRateRepository = scope.get(clazz = ExchangeRateRepository::class),
    countryRepository = scope.get(CountryRepository::class),
    appLanguageRepository = scope.get(AppLanguageRepository::class),
    languageRepository = scope.get(LanguageRepository::class),
    hotelRepository = scope.get(HotelRepository::class),
    hotelExtraRepository = scope.get(HotelExtraRepository::class),
    myBookingsRepository = scope.get(MyBookingsRepository::class),
    customerAccountRepository = scope.get(CustomerAccountRepository::class),
    tierRequirementRepository = scope.get(TierRequirementRepository::class),
    moreMenuRepository = scope.get(MoreMenuRepository::class),
    aboutSectionRepository = scope.get(AboutSectionRepository::class),
    loyaltyCustomerRepository = scope.get(LoyaltyCustomerRepository::class),
    phoneNumberCallCenterRepository = scope.get(PhoneNumberCallCenterRepository::class),
    phonesRepository = scope.get(ContactPhonesRepository::class),
    contactUsMenuRepository = scope.get(ContactUsMenuRepository::class),
    exclusiveLineRepository = scope.get(ExclusiveLineRepository::class),
    registeredOffersRepository = scope.get(RegisteredOffersRepository::class)
  )
}
