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
 * Koin definition for CacheRepositoryImpl. The parameters holder is never read, so every
 * dependency must come from the scope's own definitions.
 */
class CacheRepositoryDefinition : Function2<Scope, ParametersHolder, CacheRepositoryImpl> {
  /**
   * Each repository is resolved by type, and creation fails if any one of them has no registered
   * definition. A new constructor argument needs a matching registration. Named arguments mean
   * this list need not follow the constructor's order.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder) = CacheRepositoryImpl(
    labelsRepository = p1.get(clazz = LabelsRepository::class),
    currencyRepository = p1.get(clazz = CurrencyRepository::class),
    exchangeRateRepository = p1.get(clazz = ExchangeRateRepository::class),
    countryRepository = p1.get(CountryRepository::class),
    appLanguageRepository = p1.get(AppLanguageRepository::class),
    languageRepository = p1.get(LanguageRepository::class),
    hotelRepository = p1.get(HotelRepository::class),
    hotelExtraRepository = p1.get(HotelExtraRepository::class),
    myBookingsRepository = p1.get(MyBookingsRepository::class),
    customerAccountRepository = p1.get(CustomerAccountRepository::class),
    tierRequirementRepository = p1.get(TierRequirementRepository::class),
    moreMenuRepository = p1.get(MoreMenuRepository::class),
    aboutSectionRepository = p1.get(AboutSectionRepository::class),
    loyaltyCustomerRepository = p1.get(LoyaltyCustomerRepository::class),
    phoneNumberCallCenterRepository = p1.get(PhoneNumberCallCenterRepository::class),
    phonesRepository = p1.get(ContactPhonesRepository::class),
    contactUsMenuRepository = p1.get(ContactUsMenuRepository::class),
    exclusiveLineRepository = p1.get(ExclusiveLineRepository::class),
    registeredOffersRepository = p1.get(RegisteredOffersRepository::class)
  )
}
