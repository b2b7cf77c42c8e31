/*
 * Maps a page of points of interest and its paging data into the domain Pois, keeping item order.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.common.domain.Pois
import com.fenleren.hotels.data.api.content.dto.PagingDTO
import com.fenleren.hotels.data.api.content.dto.PoiDTO

data class PoisResponse(
    val pois: List<PoiDTO>,
    val paging: PagingDTO
) {
    fun toDomain(): Pois {
        return Pois(pois = pois.map { it.toDomain() }, paging = paging.toDomain())
    }
}
