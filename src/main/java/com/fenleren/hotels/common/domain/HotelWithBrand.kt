/*
 * Bundles a hotel's name, code, brand, optional co-brand, overview path, franchise flag,
 * coordinates and image.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.domain.enums.BrandType

import java.io.Serializable

/**
 * Java serialization of this class also needs every field type to be serializable, or writing an
 * instance fails at runtime.
 */
data class HotelWithBrand(
        val name: String,
        val code: String,
        val brand: BrandType,
        val coBrand: ExternalImage?,
        val overviewPath: String,
        val franchise: Boolean,
        val coordinates: Coordinate,
        val image: ExternalMedia?
        ) : Serializable
