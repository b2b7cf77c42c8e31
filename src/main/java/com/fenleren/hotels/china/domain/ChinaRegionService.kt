/*
 * Passes the China region check straight through to the repository.
 */
package com.fenleren.hotels.china.domain

class ChinaRegionService(private val chinaLocationRepository: ChinaLocationRepository) {
    suspend fun isInChina() = chinaLocationRepository.isInChina()
}
