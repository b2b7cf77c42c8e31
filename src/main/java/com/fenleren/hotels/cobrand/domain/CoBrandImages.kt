/*
 * Holds a co-brand's original and inverted logo images and turns either one into an ExternalImage
 * with the same URL and alt text.
 */
package com.fenleren.hotels.cobrand.domain

import android.os.Parcelable
import com.fenleren.hotels.common.domain.ExternalImage
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoBrandImages(
    val coBrand: String,
    val originalLogoImg: CoBrandImageInfo,
    val invertedLogoImg: CoBrandImageInfo
) : Parcelable {
    fun toOriginalImage() = ExternalImage(originalLogoImg.url, originalLogoImg.altText)

    /**
     * Built from the inverted logo.
     */
    fun toWhiteImage() = ExternalImage(invertedLogoImg.url, invertedLogoImg.altText)
}
