/*
 * Registers the brands filter presenter as a Koin ViewModel, built from caller-passed parameters
 * plus container lookups.
 */
package com.fenleren.hotels.resultspage.filters.brands.di

import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.common.extensions.getResultsPageRouter
import com.fenleren.hotels.resultspage.filters.brands.presenter.BrandsPresenter
import com.fenleren.hotels.resultspage.filters.brands.presenter.BrandsView
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val brandsModule = module {
    // The activity only supplies the results page router; the two get() calls fill the filters
    // service and tag manager.
    viewModel { (view: BrandsView, activity: AppCompatActivity) ->
        BrandsPresenter(view, get(), getResultsPageRouter(activity), get())
    }
}
