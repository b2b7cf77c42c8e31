package com.fenleren.hotels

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
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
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
import androidx.fragment.app.FragmentActivity
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val routersModule = module {
    // Two Router factories share a type, so callers must give the Fragment or FragmentActivity
    // qualifier, plus parameters, to pick one.
    factory<Router>(TypeQualifier(Fragment::class)) { createFragmentRouter(this, it) }
    factory<Router>(TypeQualifier(FragmentActivity::class)) { createFragmentActivityRouter(this, it) }
    scope<MainActivity> { createMainActivityScope(this) }
    factory<SearchBarRouter> { createSearchBarRouter(this, it) }
    factory<ResultsPageRouter> { createResultsPageRouter(this, it) }
    factory<OffersFilterRouter>(named("OffersFilterRouterActivity")) { createOffersFilterRouter(this, it) }
    // Being a single, this is built once, so parameters passed on any later lookup are ignored.
    // The bind makes DeepLinkRouter lookups return this same instance.
    single<DeepLinkFromHomeRouter> { createDeepLinkFromHomeRouter(this, it) } bind DeepLinkRouter::class
    // A new router per lookup; callers must pass the AppCompatActivity as the first parameter, or
    // resolution fails.
    factory { (activity: AppCompatActivity) -> DeepLinkWithStackRouter(activity, get<DeepLinkService>()) }
    // Holds the application context from androidContext(), so one instance can outlive any
    // activity.
    single { MFARouterImpl(androidContext(), get<UserPreferencesRepository>()) } bind MFARouter::class
}

val servicesModule = module {

    // singleOf fills constructor arguments from this container, so each dependency must be
    // declared somewhere.
    singleOf(::GetMyBookingsService)
    singleOf(::PassbookService)
    singleOf(::SearchHistoryService)
    singleOf(::PushTagService)
    singleOf(::CurrencyService)
    singleOf(::LabelService)
    singleOf(::SettingsService)
    singleOf(::FiltersService)
}
