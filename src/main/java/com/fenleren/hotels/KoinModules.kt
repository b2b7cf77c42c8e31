/*
 * Declares the app's Koin dependency graph as separate modules: caches, platform and activity
 * helpers, network interceptors and API clients, repositories, routers, services and the Room
 * database. Declaring a module builds nothing. Each single is created on its first resolve and
 * then shared, each factory runs again on every resolve, and each viewModelOf instance lives with
 * its ViewModelStore owner, so the order of lines inside a module does not matter. Repository
 * definitions find the caches of cachesModule through qualifiers built from each cached type's
 * full class name, which ties those two modules together. Activity-bound helpers and routers read
 * their activity or fragment from parameters passed at the call site, and much of the construction
 * is handed to *Definition, *Provider and *Factory functions that receive the scope and the
 * parameter holder.
 */
package com.fenleren.hotels

import com.fenleren.hotels.bookings_new.myBookings.domain.NoReservations
import com.fenleren.hotels.cobrand.domain.CoBrandImages
import com.fenleren.hotels.common.domain.AppLanguage
import com.fenleren.hotels.common.domain.CardType
import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.DestinationCurrentSearch
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.HotelExtra
import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.common.domain.LoyaltyLanguage
import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.common.domain.NearbyHotel
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.country.domain.model.CountryState
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.data.repository.RateSearchTypeCacheable
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLine
import com.fenleren.hotels.more.socialmenu.domain.SocialMenu
import com.fenleren.hotels.overview.view.priceCalendar.domain.PriceCalendarSummary
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletion
import com.fenleren.hotels.profile.myprofile.domain.CustomerAddress
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import com.fenleren.hotels.profile.rewards_preference.domain.Airline
import com.fenleren.hotels.registered_offers.domain.NoRegisteredOffers

import com.fenleren.hotels.common.ClipboardHelperImpl
import com.fenleren.hotels.common.lifecycle.calendar.CalendarLifecycleObserverImpl
import com.fenleren.hotels.common.lifecycle.passbook.PassbookLifecycleObserverImpl
import com.fenleren.hotels.data.api.UserAgentProvider
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.Cacheable
import com.fenleren.hotels.data.cache.GenericCacheable
import com.fenleren.hotels.data.room.AppDatabase
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.ext.fullName
import org.koin.dsl.module
import android.location.Geocoder
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenleren.hotels.common.BluetoothHelper
import com.fenleren.hotels.common.ClipboardHelper
import com.fenleren.hotels.common.PermissionsHelper
import com.fenleren.hotels.common.VibrationHelper
import com.fenleren.hotels.common.analytics.AnalyticsCommonPreferences
import com.fenleren.hotels.common.analytics.AnalyticsManager
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.appmetrica.AppMetricaAnalyticsService
import com.fenleren.hotels.common.analytics.firebase.FirebaseAnalyticsService
import com.fenleren.hotels.common.lifecycle.calendar.CalendarLifecycleObserver
import com.fenleren.hotels.common.lifecycle.passbook.PassbookLifecycleObserver
import com.fenleren.hotels.common.presenter.BasePresenter
import com.fenleren.hotels.common.view.LoadingDialogManager
import com.fenleren.hotels.digitalkey.DigitalKeyManager
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.labels.domain.LabelsDataSource
import com.fenleren.hotels.notification.AirshipWrapper
import com.urbanairship.UAirship
import java.text.Collator
import java.util.Locale
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.core.module.dsl.singleOf
import com.fenleren.hotels.data.api.adapter.RetrofitAdapterFactory
import com.fenleren.hotels.data.api.availability.AvailabilityApi
import com.fenleren.hotels.data.api.booking.management.BookingManagementApi
import com.fenleren.hotels.data.api.booking.ocico.BookingOcicoApi
import com.fenleren.hotels.data.api.booking.process.BookingProcessApi
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.email.EmailApi
import com.fenleren.hotels.data.api.interceptor.ContentTypeInterceptor
import com.fenleren.hotels.data.api.interceptor.EnvsInterceptor
import com.fenleren.hotels.data.api.interceptor.FakeChinaLocationInterceptor
import com.fenleren.hotels.data.api.interceptor.LanguageInterceptor
import com.fenleren.hotels.data.api.interceptor.RefreshTokenInterceptor
import com.fenleren.hotels.data.api.interceptor.SkipCachesInterceptor
import com.fenleren.hotels.data.api.interceptor.SourceOfBusinessInterceptor
import com.fenleren.hotels.data.api.interceptor.TransactionIdInterceptor
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.api.loyalty.LoyaltyApiClient
import com.fenleren.hotels.data.api.russian.RussianApi
import com.fenleren.hotels.data.api.secure.SecureApi
import com.fenleren.hotels.data.api.zimba.ZimbaApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.bind
import retrofit2.CallAdapter
import retrofit2.Converter
import com.fenleren.hotels.atractions.data.AttractionsExtraRepositoryImpl
import com.fenleren.hotels.atractions.domain.AttractionsExtraRepository
import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutRepository
import com.fenleren.hotels.callus.data.ContactPhonesRepositoryImpl
import com.fenleren.hotels.callus.domain.ContactPhonesRepository
import com.fenleren.hotels.checkout.form.data.BookingConfirmRepositoryImpl
import com.fenleren.hotels.checkout.form.domain.BookingConfirmRepository
import com.fenleren.hotels.common.AkamaiSensorDataProvider
import com.fenleren.hotels.common.SensorDataProvider
import com.fenleren.hotels.confirmation.data.BannerRepositoryImpl
import com.fenleren.hotels.confirmation.data.StepsActivateAccountRepositoryImpl
import com.fenleren.hotels.confirmation.domain.BannerRepository
import com.fenleren.hotels.confirmation.domain.CardTypeRepository
import com.fenleren.hotels.confirmation.domain.StepsActivateAccountRepository
import com.fenleren.hotels.contactus.domain.ContactUsMenuRepository
import com.fenleren.hotels.country.domain.CountryRepository
import com.fenleren.hotels.currency.domain.CurrencyRepository
import com.fenleren.hotels.data.repository.AirshipTagsRepositoryImpl
import com.fenleren.hotels.data.repository.ApiPromotionalCodeRepository
import com.fenleren.hotels.data.repository.AuthRepositoryImpl
import com.fenleren.hotels.data.repository.BluetoothMemoryRepository
import com.fenleren.hotels.data.repository.BookingRepositoryImpl
import com.fenleren.hotels.data.repository.CacheRepositoryImpl
import com.fenleren.hotels.data.repository.CheckInCheckOutRepositoryImpl
import com.fenleren.hotels.data.repository.ContactUsMenuRepositoryImpl
import com.fenleren.hotels.data.repository.CustomerAccountRepositoryImpl
import com.fenleren.hotels.data.repository.FiltersPreferencesRepositoryImpl
import com.fenleren.hotels.data.repository.GeoConfigRepositoryImpl
import com.fenleren.hotels.data.repository.GlobalPreferencesRepositoryImpl
import com.fenleren.hotels.data.repository.GuestBookingsRepositoryImpl
import com.fenleren.hotels.data.repository.HomeRepositoryImpl
import com.fenleren.hotels.data.repository.HotelDestinationRepositoryImpl
import com.fenleren.hotels.data.repository.HotelReviewsSummaryRepositoryImpl
import com.fenleren.hotels.data.repository.HotelServicesExtraRepositoryImpl
import com.fenleren.hotels.data.repository.HotelsDistanceRepositoryImpl
import com.fenleren.hotels.data.repository.HotelsRatingRepositoryImpl
import com.fenleren.hotels.data.repository.InMemoryOffersFiltersPreferencesRepository
import com.fenleren.hotels.data.repository.LabelsPreferencesRepositoryImpl
import com.fenleren.hotels.data.repository.LocalizationHotelRepositoryImpl
import com.fenleren.hotels.data.repository.LoyaltyCustomerRepositoryImpl
import com.fenleren.hotels.data.repository.ModifyDatesRepositoryImpl
import com.fenleren.hotels.data.repository.PassbookRepositoryImpl
import com.fenleren.hotels.data.repository.PhoneNumberCallCenterRepositoryImp
import com.fenleren.hotels.data.repository.PoisRepositoryImpl
import com.fenleren.hotels.data.repository.PolicyRepositoryImpl
import com.fenleren.hotels.data.repository.PromoCodeHistoryRepositoryImpl
import com.fenleren.hotels.data.repository.RestaurantReviewsSummaryRepositoryImpl
import com.fenleren.hotels.data.repository.SearchHistoryPreferencesRepository
import com.fenleren.hotels.data.repository.SearchPreferencesRepositoryImpl
import com.fenleren.hotels.data.repository.SettingsPreferencesRepositoryImpl
import com.fenleren.hotels.data.repository.UserDataRepositoryImpl
import com.fenleren.hotels.data.repository.UserPreferencesRepositoryImpl
import com.fenleren.hotels.deeplinks.data.DeepLinkPreferencesRepository
import com.fenleren.hotels.deeplinks.domain.DeepLinkRepository
import com.fenleren.hotels.destinations.data.DestinationRepositoryImpl
import com.fenleren.hotels.destinations.domain.DestinationRepository
import com.fenleren.hotels.domain.repository.AuthRepository
import com.fenleren.hotels.domain.repository.BluetoothRepository
import com.fenleren.hotels.domain.repository.BookingRepository
import com.fenleren.hotels.domain.repository.CacheRepository
import com.fenleren.hotels.domain.repository.CustomerAccountRepository
import com.fenleren.hotels.domain.repository.CustomerProfileRepository
import com.fenleren.hotels.domain.repository.ExchangeRateRepository
import com.fenleren.hotels.domain.repository.FiltersPreferencesRepository
import com.fenleren.hotels.domain.repository.GeoConfigRepository
import com.fenleren.hotels.domain.repository.GlobalPreferencesRepository
import com.fenleren.hotels.domain.repository.GuestBookingsRepository
import com.fenleren.hotels.domain.repository.HotelDestinationRepository
import com.fenleren.hotels.domain.repository.HotelExtraRepository
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.HotelsDistanceRepository
import com.fenleren.hotels.domain.repository.HotelsRatingRepository
import com.fenleren.hotels.domain.repository.LabelsPreferencesRepository
import com.fenleren.hotels.domain.repository.LabelsRepository
import com.fenleren.hotels.domain.repository.LanguageRepository
import com.fenleren.hotels.domain.repository.LocalizationHotelRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.ModifyDatesRepository
import com.fenleren.hotels.domain.repository.OffersFiltersPreferencesRepository
import com.fenleren.hotels.domain.repository.PassBookRepository
import com.fenleren.hotels.domain.repository.PhoneNumberCallCenterRepository
import com.fenleren.hotels.domain.repository.PoisRepository
import com.fenleren.hotels.domain.repository.PolicyRepository
import com.fenleren.hotels.domain.repository.PreBookingRepository
import com.fenleren.hotels.domain.repository.PriceRepository
import com.fenleren.hotels.domain.repository.PromoCodeHistoryRepository
import com.fenleren.hotels.domain.repository.PromotionalCodeRepository
import com.fenleren.hotels.domain.repository.PushTagsRepository
import com.fenleren.hotels.domain.repository.RateRepository
import com.fenleren.hotels.domain.repository.RateSearchTypeRepository
import com.fenleren.hotels.domain.repository.RatingRepository
import com.fenleren.hotels.domain.repository.RestaurantReviewsSummaryRepository
import com.fenleren.hotels.domain.repository.ReviewsSummaryRepository
import com.fenleren.hotels.domain.repository.SearchHistoryRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.domain.repository.ServicesExtraRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.domain.repository.UserDataRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.firstlauncher.root.data.HighlightedBenefitsRepositoryImpl
import com.fenleren.hotels.firstlauncher.root.domain.HighlightedBenefitsRepository
import com.fenleren.hotels.home.root.data.TierRequirementRepositoryImpl
import com.fenleren.hotels.home.root.domain.HomeRepository
import com.fenleren.hotels.home.root.domain.TierRequirementRepository
import com.fenleren.hotels.hotelcontact.data.HotelContactRepositoryImpl
import com.fenleren.hotels.hotelcontact.domain.HotelContactRepository
import com.fenleren.hotels.hotelmap.data.MapExtraRepositoryImpl
import com.fenleren.hotels.hotelmap.domain.MapExtraRepository
import com.fenleren.hotels.joinrewardsloyalty.data.ApiEnrollmentRepository
import com.fenleren.hotels.joinrewardsloyalty.domain.EnrollmentRepository
import com.fenleren.hotels.language.domain.AppLanguageRepository
import com.fenleren.hotels.more.aboutmenu.data.AboutSectionRepositoryImpl
import com.fenleren.hotels.more.aboutmenu.domain.AboutSectionRepository
import com.fenleren.hotels.more.giftcards.data.GiftCardsRepositoryImpl
import com.fenleren.hotels.more.giftcards.domain.GiftCardsRepository
import com.fenleren.hotels.more.ourbrands.data.BrandsOverviewRepositoryImpl
import com.fenleren.hotels.more.ourbrands.domain.BrandsOverviewRepository
import com.fenleren.hotels.more.root.data.MoreMenuRepositoryImpl
import com.fenleren.hotels.more.root.domain.MoreMenuRepository
import com.fenleren.hotels.more.socialmenu.domain.SocialMenuRepository
import com.fenleren.hotels.offers.common.domain.HotelAvailableDatesRepository
import com.fenleren.hotels.overview.view.priceCalendar.domain.PriceCalendarRepository
import com.fenleren.hotels.profile.myaccount.data.redeem.RedeemUrlOptionsRepositoryImp
import com.fenleren.hotels.profile.myaccount.domain.repository.RedeemUrlOptionsRepository
import com.fenleren.hotels.profile.myprofile.domain.AirlineRepository
import com.fenleren.hotels.ratetheapp.data.AppRatingConfirmationSharedPreferencesRepository
import com.fenleren.hotels.ratetheapp.domain.AppRatingConfirmationRepository
import com.fenleren.hotels.restaurant.data.RestaurantDetailRepositoryImpl
import com.fenleren.hotels.restaurant.domain.RestaurantDetailRepository
import com.fenleren.hotels.resultspage.data.HotelMinimumPricesRepositoryImpl
import com.fenleren.hotels.resultspage.data.PoisNearRepositoryImpl
import com.fenleren.hotels.resultspage.domain.HotelMinimumPricesRepository
import com.fenleren.hotels.resultspage.domain.PoisNearRepository
import com.fenleren.hotels.reviews.data.HotelReviewsExtraRepositoryImpl
import com.fenleren.hotels.reviews.data.HotelReviewsRepositoryImpl
import com.fenleren.hotels.reviews.domain.ReviewsExtraRepository
import com.fenleren.hotels.reviews.domain.ReviewsRepository
import com.fenleren.hotels.sendemail.data.SendEmailTopicsRepositoryImpl
import com.fenleren.hotels.sendemail.domain.SendEmailTopicsRepository
import com.fenleren.hotels.splash.data.MinVersionRepositoryImpl
import com.fenleren.hotels.splash.domain.MinVersionRepository
import com.fenleren.hotels.statements.data.StatementsRepositoryImpl
import com.fenleren.hotels.statements.domain.StatementsRepository
import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.bookings.mybookings.interactor.GetMyBookingsService
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.service.CurrencyService
import com.fenleren.hotels.common.service.LabelService
import com.fenleren.hotels.common.service.PushTagService
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter
import com.fenleren.hotels.deeplinks.domain.DeepLinkService
import com.fenleren.hotels.deeplinks.presentation.DeepLinkFromHomeRouter
import com.fenleren.hotels.deeplinks.presentation.DeepLinkWithStackRouter
import com.fenleren.hotels.domain.service.PassbookService
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.mfa.MFARouter
import com.fenleren.hotels.mfa.MFARouterImpl
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService
import com.fenleren.hotels.offers.filters.OffersFilterRouter
import com.fenleren.hotels.resultspage.root.domain.FiltersService
import com.fenleren.hotels.resultspage.router.ResultsPageRouter
import com.fenleren.hotels.searchbar.history.SearchHistoryService
import com.fenleren.hotels.searchbar.router.SearchBarRouter
import androidx.fragment.app.Fragment
import org.koin.core.qualifier.TypeQualifier

/**
 * Every cache here is registered with the same runtime class, Cache, because Koin keys a
 * definition by its class and type arguments are erased. The named qualifier is the only thing
 * that tells the caches apart. For example, the Country and Hotel caches are both keyed by Cache,
 * one under Country's full class name and one under Hotel's, so registering the same type twice
 * would land both definitions on one key.
 */
val cachesModule = module {
    // Each call evaluates the default argument again and gets a fresh HashMap, so no two caches
    // share a store. Because the Cache is a singleton, its entries live as long as the Koin
    // container.
    singleCache<Country>()

    singleCache<Hotel>()

    // ExchangeRate also has a list cache further down. The two do not collide because the list
    // qualifier starts with "List", which this one does not.
    singleCache<ExchangeRate>()

    singleCache<LoyaltyLanguage>()

    singleCache<RateSearchTypeCacheable>()

    singleCache<CardType>()

    singleCache<Airline>()

    singleCache<Currency>()

    singleCache<AppLanguage>()

    singleCache<SocialMenu>()

    singleCache<Rate>()

    singleCache<CustomerProfile>()

    // ProfileProperty, like ExchangeRate, has both this single-item cache and a list cache below.
    // A consumer chooses between them only through the qualifier it asks for.
    singleCache<ProfileProperty>()

    // Bookings are kept in insertion order
    singleCache<MyBooking>(LinkedHashMap())

    singleCache<NoReservations>()

    singleCache<ExclusiveLine>()

    singleCache<NoRegisteredOffers>()

    singleCache<DestinationCurrentSearch>()

    singleCache<ProfileCompletion>()

    // From here on, the stored values need not be Cacheable: each value is wrapped in
    // GenericCacheable<T>. The qualifier is still T's plain full class name, the same form
    // singleCache uses, so any one type can go through only one of singleCache and
    // singleGenericCache without the two sharing a key.
    singleGenericCache<HotelExtra>()

    singleGenericCache<Price>()

    singleGenericCache<RatingResponse>()

    // PriceCalendarSummary is cached per value, not as a list, so it uses the plain class-name
    // qualifier and not the "List" form.
    singleGenericCache<PriceCalendarSummary>()

    singleGenericCache<CustomerAddress>()

    // List caches are qualified by "List" + the element's full class name
    singleListCache<ExchangeRate>()

    // These list caches store a whole List<T> per key inside GenericCacheable. Readers must ask
    // with the "List"-prefixed name: the plain class name would find the single-item cache of that
    // type, or nothing.
    singleListCache<Image>()

    singleListCache<NearbyHotel>()

    singleListCache<CountryState>()

    singleListCache<CoBrandImages>()

    // ProfileProperty's list cache sits under "List" followed by its full class name. Its
    // single-item cache, under the unprefixed name, is a separate Cache with its own store.
    singleListCache<ProfileProperty>()
}

val commonModule = module {
    // This definition runs once, on first resolve, and the string is then reused for the rest of
    // the container's life. Consumers must pass the "user_agent" qualifier, because no unqualified
    // String is defined here.
    single<String>(named("user_agent")) { UserAgentProvider.getUserAgent() }

    // The Geocoder is built once, with the default locale at the time of first resolve. Later
    // changes to Locale.getDefault() do not reach this instance. androidContext() is the Context
    // given at startKoin, and resolving before it is set fails.
    single { Geocoder(androidContext(), Locale.getDefault()) }

    // The app's own scope (RefreshTokenInterceptor launches the logout in it), read at each resolve
    // since onLowMemory replaces it.
    factory<CoroutineScope> { RadissonApp.applicationScope }

    // A factory, so each resolve calls UAirship.shared() again instead of keeping the first
    // result.
    factory { UAirship.shared() }
    // singleOf resolves every constructor parameter of the referenced class with get(). Each
    // parameter type must therefore have a definition in a loaded module, or the first resolve
    // fails.
    singleOf(::AirshipWrapper)
    singleOf(::TagManager)

    // These two LabelsDataSource singletons differ only by qualifier, one named after SCOPE.CACHE
    // and one after SCOPE.DB. An unqualified get<LabelsDataSource>() matches neither, so each
    // consumer must name the one it wants.
    single<LabelsDataSource>(named(SCOPE.CACHE)) { LabelsCacheDataSourceDefinition(this, it) }
    single<LabelsDataSource>(named(SCOPE.DB)) { LabelsRoomDataSourceDefinition(this, it) }
    // LabelManagerDefinition receives the scope and the parameter holder, so it can look up the
    // qualified data sources above. The manager is created once and shared.
    single<LabelManager> { LabelManagerDefinition(this, it) }

    // DigitalKeyManager is a singleton, so any key state it holds is shared by every screen that
    // injects it.
    single<DigitalKeyManager> { DigitalKeyManagerDefinition(this, it) }

    // viewModelOf gives one instance per ViewModelStore owner. That instance survives
    // configuration changes and is cleared with its owner, unlike the singletons around it.
    viewModelOf(::BasePresenter)
    viewModelOf(::LoadingDialogManager)

    // The FirebaseAnalytics instance comes from androidContext(), so it is tied to the application
    // context and not to any activity.
    single { FirebaseAnalytics.getInstance(androidContext()) }
    singleOf(::FirebaseAnalyticsService)
    singleOf(::AppMetricaAnalyticsService)
    singleOf(::AnalyticsCommonPreferences)
    // The list holds the Firebase service first and AppMetrica second. Both entries are the same
    // singleton instances that get() returns elsewhere, so any state they keep is shared with code
    // that injects either service directly.
    single<AnalyticsManager> { AnalyticsManager(listOf(get<FirebaseAnalyticsService>(), get<AppMetricaAnalyticsService>())) }

    // PrivacyPolicyService's constructor arguments are resolved from the container on first use.
    singleOf(::PrivacyPolicyService)

    // named<FragmentActivity>() is a type qualifier on FragmentActivity, and each resolve builds a
    // new helper. it.get() takes the passed parameter whose type fits, so the caller must supply
    // the activity through parametersOf. With no parameters the resolve fails.
    factory<ClipboardHelper>(named<FragmentActivity>()) { ClipboardHelperImpl(it.get()) }

    factory<CalendarLifecycleObserver>(named<FragmentActivity>()) {
        // The arguments come from two sources: the first from the call-site parameters, the second
        // from the container through get().
        CalendarLifecycleObserverImpl(it.get(), get())
    }

    // This observer takes only the passed activity, so each activity that asks gets its own
    // instance bound to itself.
    factory<PassbookLifecycleObserver>(named<FragmentActivity>()) {
        PassbookLifecycleObserverImpl(it.get())
    }

    // VibrationHelper, PermissionsHelper and BluetoothHelper follow the same pattern. The
    // *Definition function receives the scope and the parameter holder and builds a new helper on
    // every resolve under the FragmentActivity qualifier.
    factory<VibrationHelper>(named<FragmentActivity>()) {
        VibrationHelperDefinition(this, it)
    }

    factory<PermissionsHelper>(named<FragmentActivity>()) {
        PermissionsHelperDefinition(this, it)
    }

    factory<BluetoothHelper>(named<FragmentActivity>()) {
        BluetoothHelperDefinition(this, it)
    }

    // A new Collator on every resolve, taken for the default locale at that moment. Sorting with
    // it therefore follows the locale current when it is injected.
    factory { Collator.getInstance() }

    // A factory, so each resolve wraps the application context in a new NotificationManagerCompat.
    factory { NotificationManagerCompat.from(androidContext()) }
}

/**
 * Marked internal, so only code in the same Kotlin module can reference this module when the graph
 * is assembled.
 */
internal val networkModule = module {

    singleOf(::ContentTypeInterceptor)
    singleOf(::TransactionIdInterceptor)
    singleOf(::SourceOfBusinessInterceptor)
    // EnvsInterceptorProvider builds this interceptor from the scope and the parameter holder. As
    // a single, it is built once and then reused.
    single<EnvsInterceptor> { EnvsInterceptorProvider(this, it) }
    singleOf(::RefreshTokenInterceptor)
    // HttpLoggingInterceptorDefinition() first creates the definition object, then the second pair
    // of parentheses invokes it with the scope and parameters. The interceptor it returns is the
    // one shared instance.
    single<HttpLoggingInterceptor> { HttpLoggingInterceptorDefinition()(this, it) }
    singleOf(::LanguageInterceptor)
    singleOf(::SkipCachesInterceptor)
    singleOf(::FakeChinaLocationInterceptor)
    // Every interceptor is a singleton, so all clients share the same interceptor instances and
    // any state they hold. The OkHttpClient that chains them and the Gson converter come from
    // networkClientModule (KoinModulesKt.kt).
    includes(networkClientModule)
    // bind adds CallAdapter.Factory as a second type for the same singleton.
    // get<CallAdapter.Factory>() and get<RetrofitAdapterFactory>() therefore return one instance.
    singleOf(::RetrofitAdapterFactory) bind CallAdapter.Factory::class

    // Each API is a singleton made by its Provider on first resolve. Every repository that injects
    // a given API shares one instance of it.
    single<EmailApi> { EmailApiProvider(this, it) }
    single<AvailabilityApi> { AvailabilityApiProvider(this, it) }
    single<BookingProcessApi> { BookingProcessApiProvider(this, it) }
    single<BookingManagementApi> { BookingManagementApiProvider(this, it) }
    single<BookingOcicoApi> { BookingOcicoApiProvider(this, it) }
    single<ZimbaApi> { ZimbaApiProvider(this, it) }
    single<LoyaltyApi> { LoyaltyApiProvider(this, it) }
    single<ContentApi> { ContentApiProvider(this, it) }
    single<SecureApi> { SecureApiProvider(this, it) }
    single<RussianApi> { RussianApiProvider(this, it) }
    // LoyaltyApiClient is registered separately from LoyaltyApi above. Each has its own key and
    // its own Provider.
    single<LoyaltyApiClient> { LoyaltyApiClientProvider(this, it) }
}

val repositoriesModule = module {
    // single<T> registers the instance only under the interface type, so asking Koin for
    // CountryRepositoryImpl itself finds no definition. Consumers must depend on CountryRepository.
    // Each *Definition (package root) resolves the constructor's dependencies, caches by qualifier.
    single<CountryRepository> { CountryRepositoryDefinition()(this, it) }
    // Some definitions here pass (this, it) straight to a function, while others first construct a
    // Definition object and then invoke it. Both forms end by calling with the scope and the
    // parameter holder.
    single<HotelRepository> { HotelRepositoryDefinition(this, it) }
    single<LanguageRepository> { LanguageRepositoryDefinition(this, it) }
    single<RateSearchTypeRepository> { RateSearchTypeRepositoryDefinition(this, it) }
    single<CardTypeRepository> { CardTypeRepositoryDefinition(this, it) }
    single<AirlineRepository> { AirlineRepositoryDefinition(this, it) }
    single<RateRepository> { RateRepositoryDefinition(this, it) }
    single<PreBookingRepository> { PreBookingRepositoryDefinition(this, it) }
    single<CurrencyRepository> { CurrencyRepositoryDefinition(this, it) }
    // A singleton reached only through AppLanguageRepository.
    single<AppLanguageRepository> { AppLanguageRepositoryDefinition()(this, it) }
    single<SocialMenuRepository> { SocialMenuRepositoryDefinition()(this, it) }
    single<HotelExtraRepository> { HotelExtraRepositoryDefinition()(this, it) }
    single<PriceRepository> { PriceRepositoryDefinition()(this, it) }
    single<RatingRepository> { RatingRepositoryDefinition()(this, it) }
    single<ExchangeRateRepository> { ExchangeRateRepositoryDefinition(this, it) }
    single<HotelAvailableDatesRepository> { HotelAvailableDatesRepositoryDefinition(this, it) }
    single<LabelsRepository> { LabelsRepositoryDefinition(this, it) }
    // singleOf with bind registers the instance under both the implementation class and the
    // interface, unlike the single<T> entries above, which are visible only under their interface.
    // Being a singleton, this in-memory repository keeps its state for the whole process, and
    // every consumer sees the same values.
    singleOf(::InMemoryOffersFiltersPreferencesRepository) bind OffersFiltersPreferencesRepository::class
    single<PriceCalendarRepository> { PriceCalendarRepositoryDefinition(this, it) }
    single<CustomerProfileRepository> { CustomerProfileRepositoryDefinition(this, it) }
    // Each preferences repository in the lines that follow is a singleton, so values it holds in
    // memory are seen by all of its consumers.
    singleOf(::SettingsPreferencesRepositoryImpl) bind SettingsPreferencesRepository::class
    singleOf(::GlobalPreferencesRepositoryImpl) bind GlobalPreferencesRepository::class
    singleOf(::HotelsDistanceRepositoryImpl) bind HotelsDistanceRepository::class
    singleOf(::BookingConfirmRepositoryImpl) bind BookingConfirmRepository::class
    singleOf(::BookingRepositoryImpl) bind BookingRepository::class
    singleOf(::HotelContactRepositoryImpl) bind HotelContactRepository::class
    singleOf(::SearchPreferencesRepositoryImpl) bind SearchPreferencesRepository::class
    singleOf(::UserPreferencesRepositoryImpl) bind UserPreferencesRepository::class
    // AuthRepositoryImpl is reachable as AuthRepository and, through singleOf, under its own class
    // as well. Both lookups return one instance.
    singleOf(::AuthRepositoryImpl) bind AuthRepository::class
    singleOf(::ApiPromotionalCodeRepository) bind PromotionalCodeRepository::class
    singleOf(::StatementsRepositoryImpl) bind StatementsRepository::class
    singleOf(::FiltersPreferencesRepositoryImpl) bind FiltersPreferencesRepository::class
    singleOf(::LabelsPreferencesRepositoryImpl) bind LabelsPreferencesRepository::class
    singleOf(::LoyaltyCustomerRepositoryImpl) bind LoyaltyCustomerRepository::class
    singleOf(::GuestBookingsRepositoryImpl) bind GuestBookingsRepository::class
    singleOf(::HotelDestinationRepositoryImpl) bind HotelDestinationRepository::class
    singleOf(::HotelsRatingRepositoryImpl) bind HotelsRatingRepository::class
    singleOf(::PolicyRepositoryImpl) bind PolicyRepository::class
    singleOf(::CustomerAccountRepositoryImpl) bind CustomerAccountRepository::class
    singleOf(::ContactPhonesRepositoryImpl) bind ContactPhonesRepository::class
    singleOf(::ContactUsMenuRepositoryImpl) bind ContactUsMenuRepository::class
    singleOf(::PhoneNumberCallCenterRepositoryImp) bind PhoneNumberCallCenterRepository::class
    singleOf(::UserDataRepositoryImpl) bind UserDataRepository::class
    singleOf(::GiftCardsRepositoryImpl) bind GiftCardsRepository::class
    singleOf(::AirshipTagsRepositoryImpl) bind PushTagsRepository::class
    singleOf(::MoreMenuRepositoryImpl) bind MoreMenuRepository::class
    singleOf(::AboutSectionRepositoryImpl) bind AboutSectionRepository::class
    singleOf(::GeoConfigRepositoryImpl) bind GeoConfigRepository::class
    singleOf(::TierRequirementRepositoryImpl) bind TierRequirementRepository::class
    singleOf(::ModifyDatesRepositoryImpl) bind ModifyDatesRepository::class
    singleOf(::PromoCodeHistoryRepositoryImpl) bind PromoCodeHistoryRepository::class
    singleOf(::AttractionsExtraRepositoryImpl) bind AttractionsExtraRepository::class
    singleOf(::PoisRepositoryImpl) bind PoisRepository::class
    singleOf(::BannerRepositoryImpl) bind BannerRepository::class
    singleOf(::StepsActivateAccountRepositoryImpl) bind StepsActivateAccountRepository::class
    singleOf(::PassbookRepositoryImpl) bind PassBookRepository::class
    singleOf(::HighlightedBenefitsRepositoryImpl) bind HighlightedBenefitsRepository::class
    singleOf(::HomeRepositoryImpl) bind HomeRepository::class
    singleOf(::LocalizationHotelRepositoryImpl) bind LocalizationHotelRepository::class
    singleOf(::MinVersionRepositoryImpl) bind MinVersionRepository::class
    singleOf(::SendEmailTopicsRepositoryImpl) bind SendEmailTopicsRepository::class
    singleOf(::HotelServicesExtraRepositoryImpl) bind ServicesExtraRepository::class
    singleOf(::SearchHistoryPreferencesRepository) bind SearchHistoryRepository::class
    singleOf(::DestinationRepositoryImpl) bind DestinationRepository::class
    singleOf(::HotelReviewsRepositoryImpl) bind ReviewsRepository::class
    singleOf(::HotelReviewsExtraRepositoryImpl) bind ReviewsExtraRepository::class
    singleOf(::HotelReviewsSummaryRepositoryImpl) bind ReviewsSummaryRepository::class
    singleOf(::HotelMinimumPricesRepositoryImpl) bind HotelMinimumPricesRepository::class
    singleOf(::PoisNearRepositoryImpl) bind PoisNearRepository::class
    singleOf(::MapExtraRepositoryImpl) bind MapExtraRepository::class
    singleOf(::BrandsOverviewRepositoryImpl) bind BrandsOverviewRepository::class
    singleOf(::RestaurantDetailRepositoryImpl) bind RestaurantDetailRepository::class
    singleOf(::RestaurantReviewsSummaryRepositoryImpl) bind RestaurantReviewsSummaryRepository::class
    singleOf(::RedeemUrlOptionsRepositoryImp) bind RedeemUrlOptionsRepository::class
    singleOf(::AkamaiSensorDataProvider) bind SensorDataProvider::class
    singleOf(::DeepLinkPreferencesRepository) bind DeepLinkRepository::class
    singleOf(::AppRatingConfirmationSharedPreferencesRepository) bind AppRatingConfirmationRepository::class
    singleOf(::ApiEnrollmentRepository) bind EnrollmentRepository::class
    singleOf(::CheckInCheckOutRepositoryImpl) bind CheckInCheckOutRepository::class
    // CacheRepositoryImpl is a singleton like the rest, so any state it holds lives as long as the
    // container.
    singleOf(::CacheRepositoryImpl) bind CacheRepository::class
    // BluetoothMemoryRepository is a singleton, so whatever it keeps in memory is shared by all of
    // its consumers until the process ends.
    singleOf(::BluetoothMemoryRepository) bind BluetoothRepository::class
}

val routersModule = module {
    // Two Router factories share the Router type and are told apart by a type qualifier, Fragment
    // or FragmentActivity. The caller must pass the matching qualifier and the parameters the
    // factory reads, and it gets a new router each time.
    factory<Router>(TypeQualifier(Fragment::class)) { RouterImplFactory(this, it) }
    // This qualifier equals named<FragmentActivity>() in commonModule. No clash arises, because
    // the registered type here is Router and not a helper type.
    factory<Router>(TypeQualifier(FragmentActivity::class)) { ActivityRouterFactory(this, it) }
    // Definitions declared in this scope exist only inside a Koin scope tied to MainActivity and
    // are dropped when that scope closes. Resolving them outside such a scope fails.
    scope<MainActivity> { MainRouterScopeDeclaration(this) }
    factory<SearchBarRouter> { SearchBarRouterFactory(this, it) }
    factory<ResultsPageRouter> { ResultsPageRouterFactory(this, it) }
    // Reachable only with the "OffersFilterRouterActivity" string qualifier. An unqualified
    // get<OffersFilterRouter>() finds nothing.
    factory<OffersFilterRouter>(named("OffersFilterRouterActivity")) { OffersFilterRouterFactory(this, it) }
    // A singleton bound to two types: whichever of DeepLinkFromHomeRouter or DeepLinkRouter a
    // caller asks for, it gets the same instance, so any state the router holds is shared.
    single<DeepLinkFromHomeRouter> { DeepLinkFromHomeRouterFactory(this, it) } bind DeepLinkRouter::class
    // The lambda takes the first parameter as the activity, so callers must pass an
    // AppCompatActivity through parametersOf. Each resolve builds a new router around that
    // activity, with DeepLinkService taken from the container.
    factory { (activity: AppCompatActivity) -> DeepLinkWithStackRouter(activity, get<DeepLinkService>()) }
    // This singleton is built with the application context rather than an activity, so it can
    // outlive any screen. It is reachable both as MFARouterImpl and as MFARouter.
    single { MFARouterImpl(androidContext(), get<UserPreferencesRepository>()) } bind MFARouter::class
}

/**
 * Each service is a singleton whose constructor arguments Koin resolves with get() on first use.
 * Because the repositories are singletons too, a service keeps the same repository instances for
 * the container's life.
 */
val servicesModule = module {

    // GetMyBookingsService's dependencies must all be defined in loaded modules, or its first
    // resolve fails.
    singleOf(::GetMyBookingsService)
    singleOf(::PassbookService)
    singleOf(::SearchHistoryService)
    singleOf(::PushTagService)
    singleOf(::CurrencyService)
    singleOf(::LabelService)
    singleOf(::SettingsService)
    // FiltersService is registered under its own class only. No interface binding is declared, so
    // consumers must inject the class itself.
    singleOf(::FiltersService)
}

/**
 * Registers a [Cache] of T under T's full class name, the qualifier the repository definitions ask
 * for (e.g. named(Country::class.fullName)). A store can be handed in to keep an order.
 */
inline fun <reified T : Cacheable> Module.singleCache(store: HashMap<String, T> = HashMap()) =
    single(named(T::class.fullName)) { Cache(store) }

/** A cache of values of T wrapped as [GenericCacheable], also under T's full class name. */
inline fun <reified T> Module.singleGenericCache() =
    single(named(T::class.fullName)) { Cache<GenericCacheable<T>>() }

/** A cache of lists of T, qualified by "List" + T's full class name. */
inline fun <reified T> Module.singleListCache() =
    single(named("List" + T::class.fullName)) { Cache<GenericCacheable<List<T>>>() }

/** The Room database and its DAOs, each built by its factory at the package root. */
val databaseModule = module {
    // single<AppDatabase> states the registered type explicitly. The DAO lines below leave it to
    // be inferred from each factory's result type, and that inferred type is the one consumers
    // must ask for.
    single<AppDatabase>(definition = AppDatabaseFactory)
    // Each DAO factory is passed as the definition instead of a lambda. Each single keeps one DAO
    // instance for the container's life.
    single(definition = AboutSectionDaoFactory)
    single(definition = ContactUsMenuDomainDaoFactory)
    single(definition = CustomerAccountDaoFactory)
    single(definition = HotelsDaoFactory)
    single(definition = LabelsDaoFactory)
    single(definition = LoyaltyCustomerDaoFactory)
    single(definition = MoreMenuDaoFactory)
    single(definition = PhoneNumberByCountryDaoFactory)
    single(definition = PhoneNumberCallCenterDaoFactory)
    single(definition = TierRequirementDaoFactory)
}

/** Preferences (plain and encrypted) and the receivers, as HelpersModuleDefinition declares them. */
val helpersModule = module { HelpersModuleDefinition(this) }

