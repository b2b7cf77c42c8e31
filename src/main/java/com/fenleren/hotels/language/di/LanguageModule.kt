/*
 * Registers Koin definitions for the language screen: a factory that builds a new
 * LanguagePresenter on each lookup, and one shared AppLanguageService. Every presenter dependency
 * except the view and the activity comes from the Koin graph.
 */
package com.fenleren.hotels.language.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.service.CurrencyService
import com.fenleren.hotels.common.service.LabelService
import com.fenleren.hotels.common.service.PushTagService
import com.fenleren.hotels.domain.repository.CacheRepository
import com.fenleren.hotels.language.domain.AppLanguageService
import com.fenleren.hotels.language.presenter.LanguagePresenter
import com.fenleren.hotels.language.presenter.LanguageView
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService
import org.koin.dsl.module

val languageModule = module {

    // The parameters are destructured by position, so callers must pass the view first and the
    // activity second; the activity is used only to get the router.
    factory { (view: LanguageView, activity: FragmentActivity) ->
        LanguagePresenter(
            view,
            appLanguageService = get<AppLanguageService>(),
            settingsService = get<SettingsService>(),
            labelService = get<LabelService>(),
            currencyService = get<CurrencyService>(),
            pushTagService = get<PushTagService>(),
            cacheRepository = get<CacheRepository>(),
            router = getRouter(activity),
            tagManager = get<TagManager>()
        )
    }

    single {
        // Koin infers both arguments from the constructor's parameter types.
        AppLanguageService(
            settingsPreferencesRepository = get(),
            appLanguageRepository = get()
        )
    }
}
