/*
 * Maps each menu item to a Boolean: true for MenuItem.Offers and false for any other item.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.viewmodels

import com.fenleren.hotels.main.MenuItem

import kotlinx.coroutines.flow.FlowCollector

class SpecialMenuOffersCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<MenuItem> {

    override suspend fun emit(value: MenuItem) {
        // A value is emitted for every item, so the sequence Offers, Offers produces true, true.
        collector.emit(value is MenuItem.Offers)
    }
}
