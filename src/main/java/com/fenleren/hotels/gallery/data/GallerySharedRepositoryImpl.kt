/*
 * Holds one nullable GallerySharedParams in a StateFlow: setting replaces it, resetting clears it
 * to null, and collectors get the latest value.
 */
package com.fenleren.hotels.gallery.data

import com.fenleren.hotels.gallery.domain.GallerySharedParams
import com.fenleren.hotels.gallery.domain.GallerySharedRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class GallerySharedRepositoryImpl: GallerySharedRepository {

    /**
     * Null means no params have been set yet, or they were reset.
     */
    private val _sharedParams : MutableStateFlow<GallerySharedParams?> = MutableStateFlow(null)
    /**
     * Callers get a read-only view, so only this class can change the value.
     */
    override val sharedParams : StateFlow<GallerySharedParams?>
    get() = _sharedParams.asStateFlow()

    override suspend fun setSharedParams(sharedParams: GallerySharedParams) {
        _sharedParams.update {
            sharedParams
        }
    }

    override fun resetSharedParams() {
        _sharedParams.update {
            null
        }
    }
}
