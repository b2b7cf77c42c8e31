/*
 * Contract for loading a hotel's map extras, giving either an Exception or the MapExtra.
 */
package com.fenleren.hotels.hotelmap.domain

import org.funktionale.either.Either

interface MapExtraRepository {

  suspend fun getMapExtra(hotelCode: String, language: String? = null): Either<Exception, MapExtra>

}
