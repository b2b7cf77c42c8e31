/*
 * Plain data holder of four nullable fields, any of which may be absent.
 */
package com.fenleren.hotels.domain.service

import com.fenleren.hotels.common.domain.Link

data class SustainableStays(
    val title: String?,
    val icon: String?,
    val description: String?,
    val link: Link?
)
