/*
 * Declares the contract for finding out whether the user is in China.
 */
package com.fenleren.hotels.china.domain

interface ChinaLocationRepository {
    suspend fun isInChina(): Boolean
}
