/*
 * Registers a factory that builds the presenter from the router getRouter returns for the given
 * fragment.
 */
package com.fenleren.hotels.bookings.summaryhotelinfo

import androidx.fragment.app.Fragment
import com.fenleren.hotels.common.extensions.getRouter
import org.koin.dsl.module

val summaryInfoHotelModule = module {
    factory { (fragment: Fragment) -> SummaryInfoHotelPresenter(getRouter(fragment)) }
}
