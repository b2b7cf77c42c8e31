/*
 * Holds sustainable-stay content in which every field may be absent, and maps it to the domain
 * SustainableStays.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.domain.service.SustainableStays

data class SustainableStaysDTO(
  val title: String?,
  val icon: String?,
  val description: String?,
  val link: LinkDTO?,
){
    fun toDomain(): SustainableStays = SustainableStays(
        title = title,
        icon = icon,
        description = description,
        link = link?.toDomain()
    )
}
