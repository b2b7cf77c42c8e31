/*
 * Thin domain layer that hands brand requests to the repository and returns its result unchanged.
 */
package com.fenleren.hotels.more.ourbrands.domain

class OurBrandsService(private val brandsOverviewRepository: BrandsOverviewRepository) {

    suspend fun getBrands() = brandsOverviewRepository.getBrandsOverview()
}
