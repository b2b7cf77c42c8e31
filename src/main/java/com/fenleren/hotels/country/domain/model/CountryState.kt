/*
 * A country's state with its code, name and optional string resource id.
 */
package com.fenleren.hotels.country.domain.model

import androidx.annotation.StringRes

data class CountryState(
    val code: String,
    val name: String,
    @StringRes val textResId: Int? = null
)
