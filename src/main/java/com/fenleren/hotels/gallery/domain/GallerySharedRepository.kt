/*
 * Contract for setting, observing as a nullable StateFlow, and resetting gallery shared
 * parameters.
 */
package com.fenleren.hotels.gallery.domain

import kotlinx.coroutines.flow.StateFlow

interface GallerySharedRepository {
    suspend fun setSharedParams(sharedParams: GallerySharedParams)
    val sharedParams: StateFlow<GallerySharedParams?>
    fun resetSharedParams()
}
