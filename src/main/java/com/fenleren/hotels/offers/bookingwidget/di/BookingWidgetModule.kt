/*
 * Declares how Koin builds the booking widget presenter. The fragment supplies the view, the
 * fragment and the widget info at lookup time, and the promo-code service comes from the graph.
 */
package com.fenleren.hotels.offers.bookingwidget.di

import androidx.fragment.app.Fragment
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.offers.bookingwidget.presenter.BookingWidgetPresenter
import com.fenleren.hotels.offers.bookingwidget.presenter.BookingWidgetView
import com.fenleren.hotels.offers.bookingwidget.view.BookingWidgetInfo
import com.fenleren.hotels.searchbar.root.domain.PromoCodeService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val bookingWidgetModule = module {
    // The destructuring order (view, fragment, info) must match the parametersOf call in
    // BookingWidgetFragment, or the casts fail at lookup.
    viewModel { (view: BookingWidgetView, fragment: Fragment, bookingWidgetInfo: BookingWidgetInfo) ->
        BookingWidgetPresenter(
            view,
            bookingWidgetInfo,
            get<PromoCodeService>(),
            getRouter(fragment)
        )
    }
}
