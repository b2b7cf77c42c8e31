/*
 * Receives the service filter entries the presenter wants shown, as one list.
 */
package com.fenleren.hotels.resultspage.filters.services.presenter

import com.fenleren.hotels.resultspage.filters.services.domain.ServiceFilter

interface ServicesView {
    fun displayServices(categories: List<ServiceFilter>)
}
