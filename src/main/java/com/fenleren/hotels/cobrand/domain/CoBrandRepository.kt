/*
 * Suspending lookups of co-brand images by one code or by a list of codes.
 */
package com.fenleren.hotels.cobrand.domain

interface CoBrandRepository {
    suspend fun getCoBrandImages(coBrandCode: String): CoBrandImages?

    suspend fun getCoBrandImages(coBrandCodes: List<String>): List<CoBrandImages>
}
