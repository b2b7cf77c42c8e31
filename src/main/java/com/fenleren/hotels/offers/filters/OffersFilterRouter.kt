/*
 * Contract for leaving the offers filter screen back to the offers page.
 */
package com.fenleren.hotels.offers.filters

interface OffersFilterRouter {
  fun goToOffersPage()
}
