package com.fenleren.hotels.china.domain

/**
 * Region lookup suspends, so callers need a coroutine.
 */
internal interface ChinaLocationRepository {
    suspend fun isInChina(): Boolean
}
