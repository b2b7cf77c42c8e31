/*
 * Parcelable record of one priced stay option, with its description, nullable type and code, and
 * quantity.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StayOptionsPrice(
    val description: String,
    val price: Price,
    val type: StayOptionType?,
    val code: String?,
    val quantity: Int
) : Parcelable
