package com.fenleren.hotels.coil

import coil.map.Mapper
import coil.request.Options
import com.fenleren.hotels.common.completeUrl
import com.fenleren.hotels.common.domain.ExternalImage

/**
 * Lets Coil load an ExternalImage: its display url, completed with the web base when relative.
 */
object ExternalImageMapper : Mapper<ExternalImage, String> {
    override fun map(data: ExternalImage, options: Options): String = completeUrl(path = data.displayUrl)
}
