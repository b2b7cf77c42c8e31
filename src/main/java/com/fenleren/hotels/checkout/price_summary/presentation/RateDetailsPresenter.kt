/*
 * Loads the hotel for the current search destination and passes its check-in and check-out times
 * to the view. start runs inside launch: search preferences are fetched first. A failure there, or
 * a missing destination code, skips the hotel lookup. Otherwise service.getHotel supplies the
 * result.
 */
package com.fenleren.hotels.checkout.price_summary.presentation

import androidx.lifecycle.ViewModel

import com.fenleren.hotels.checkout.price_summary.domain.RateDetailsService
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException

import org.funktionale.either.Either

class RateDetailsPresenter(
    override var view: RateDetailsView?,
    private val service: RateDetailsService
) : ViewModel(), ViewPresenter<RateDetailsView> {

    override fun start() {
        launch {
            // Without a destination code (or a hotel result) the lookup fails with an internal error
            val hotel: Either<DomainException, Hotel> = when (val preferences = service.getSearchPreferences()) {
                is Either.Left -> Either.Left(preferences.l)
                is Either.Right -> preferences.r.destination?.code
                    ?.let { service.getHotel(it) }
                    ?: Either.left(InternalException())
            }
            // Every DomainException ends in the no-argument render, so the view cannot tell which
            // step failed.
            hotel.fold(
                { view?.render() },
                { view?.render(it.checkInTime?.toString(), it.checkOutTime?.toString()) }
            )
        }
    }
}
