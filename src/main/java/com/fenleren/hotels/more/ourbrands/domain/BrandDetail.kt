/*
 * One brand entry for display; only the link may be null.
 */
package com.fenleren.hotels.more.ourbrands.domain

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.enums.BrandType

data class BrandDetail(
    val title: String,
    val logo: BrandType,
    val link: String?,
    val image: ExternalImage
)
