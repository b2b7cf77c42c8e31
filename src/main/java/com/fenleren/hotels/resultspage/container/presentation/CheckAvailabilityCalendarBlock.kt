/*
 * Opens an availability calendar for a single hotel result. Saver promo-code searches go straight
 * to the price calendar through the shared view model. Every other search first refreshes the
 * filters with the result's destination and then routes to the smart calendar with a payload built
 * from the current search preferences. The block keeps no state of its own and does its work each
 * time it is invoked.
 */
package com.fenleren.hotels.resultspage.container.presentation

import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.offers.smartCalendar.SmartCalendarDto
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.ResultViewModel

internal class CheckAvailabilityCalendarBlock(private val resultViewModel: ResultViewModel,
                                              private val viewModel: SearchResultsPageViewModel) {

    operator fun invoke() {
        // Promo-code searches skip the filter update and the smart calendar navigation entirely.
        if (resultViewModel.searchType.isSaverPromoCode) {
            viewModel.openPriceCalendar(resultViewModel)
        } else {
            with(viewModel) {
                // This runs before the smart calendar payload reads service.searchPreferences, so
                // keep that order if the update can change those preferences.
                service.updateFiltersWithDestination(resultViewModel, false)
                // The payload is a copy of the search preferences with a clamped minimum stay,
                // plus the hotel code, the DATES_SR origin, whether the minimum length is met and
                // the hotel status code; the hotel's upcoming date is passed separately.
                router.navigateToSmartCalendar(SmartCalendarDto(service.searchPreferences
                                                                    .copy(minimumNightsStay =
                                                                          resultViewModel.minimumPrice?.minNightsPerStay?.let {
                                                                              // The minimum stay is clamped to at least one night:
                                                                              // a null price or null count gives 1, a count of 0
                                                                              // or -2 gives 1, and 3 stays 3.
                                                                              if (it > 0) {
                                                                                  it
                                                                              } else {
                                                                                  1
                                                                              }
                                                                          } ?: 1),
                                                                resultViewModel
                                                                    .hotel.code,
                                                                AvailabilityOrigin.DATES_SR,
                                                                resultViewModel
                                                                    .isMinimumLengthMet,
                                                                statusCode =
                                                                resultViewModel.hotel.hotelStatus?.code),
                                               resultViewModel.hotel.upcoming?.date)
            }
        }
    }

}
