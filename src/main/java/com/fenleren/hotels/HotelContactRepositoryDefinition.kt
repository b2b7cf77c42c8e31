/*
 * Resolves the ContentApi from the Koin scope and wraps it in a HotelContactRepositoryImpl. No
 * parameters are used, so a ContentApi definition must be reachable from this scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.hotelcontact.data.HotelContactRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HotelContactRepositoryDefinition : Function2<Scope, ParametersHolder, HotelContactRepositoryImpl> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): HotelContactRepositoryImpl {
    val contentApi: ContentApi = scope.get()
    return HotelContactRepositoryImpl(contentApi)
  }

}
