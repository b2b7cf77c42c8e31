/*
 * Parcelable amenity that supplies BaseAmenity's code and name as constructor properties.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Amenity(override val code: String, override val name: String) : BaseAmenity, Parcelable
