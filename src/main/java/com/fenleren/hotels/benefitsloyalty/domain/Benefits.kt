package com.fenleren.hotels.benefitsloyalty.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A benefit entry
 * @property title the title for the benefit
 * @property subtitle the subtitle
 * @property description the description
 * @property icon the icon
 * @property showSubtitle whether the subtitle should be shown or not
 * @property featured whether it should be highlighted or not
 * @property url the navigation link
 * @property additionalInfo the additional content
 */
@Parcelize
data class Benefits(
    val title: String,
    val subtitle: String?,
    val description: String?,
    val icon: String?,
    val showSubtitle: Boolean = false,
    val featured: Boolean = false,
    val url: String?,
    val additionalInfo: String?
) : Parcelable
