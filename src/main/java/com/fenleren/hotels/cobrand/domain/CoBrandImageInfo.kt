/*
 * Parcelable image reference made of a URL and nullable alt text.
 */
package com.fenleren.hotels.cobrand.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoBrandImageInfo(
    val url: String,
    val altText: String?
) : Parcelable
