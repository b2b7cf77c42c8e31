/*
 * Holds a banner's optional title, description, image and link.
 */
package com.fenleren.hotels.common.domain

data class Banner(
    val title: String?,
    val description: String?,
    val image: ExternalImage?,
    val link: Link?
)
