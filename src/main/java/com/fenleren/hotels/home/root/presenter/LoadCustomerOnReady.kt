/*
 * Loads the customer for the presenter by awaiting its getCustomer call.
 */
package com.fenleren.hotels.home.root.presenter

internal suspend fun HomePresenter.loadCustomerOnReady() {
    getCustomer()
}
