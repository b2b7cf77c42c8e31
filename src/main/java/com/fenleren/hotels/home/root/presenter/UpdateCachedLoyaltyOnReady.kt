/*
 * Refreshes the presenter's cached loyalty customer by awaiting updateCachedLoyaltyCustomer.
 */
package com.fenleren.hotels.home.root.presenter

internal suspend fun HomePresenter.updateCacheLoyaltyCustomerOnReady() {
    updateCachedLoyaltyCustomer()
}
