package com.fenleren.hotels.resultspage.filters.poisnear.di

import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.common.extensions.getResultsPageRouter
import com.fenleren.hotels.resultspage.filters.poisnear.presenter.PoisNearPresenter
import com.fenleren.hotels.resultspage.filters.poisnear.presenter.PoisNearView
import com.fenleren.hotels.resultspage.root.domain.FiltersService
import org.koin.dsl.module

val poisNearModule = module {
    // Parameters must be supplied as view, then activity. A recreated activity gets the kept
    // presenter and binds its own router.
    factory { (view: PoisNearView, activity: AppCompatActivity) ->
        PoisNearPresenter(
            view = view,
            filtersService = get(),
            resultsPageRouter = getResultsPageRouter(
                activity = activity
            )
        )
    }
}
