/*
 * Supplies Koin parameters holding one null value; each invoke builds a new ParametersHolder.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.destinationsComponents

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object OffersDestinationsParameters : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(null)
}
