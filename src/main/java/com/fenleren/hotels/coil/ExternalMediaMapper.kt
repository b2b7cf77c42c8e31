package com.fenleren.hotels.coil

import coil.map.Mapper
import coil.request.Options
import com.fenleren.hotels.common.completeUrl
import com.fenleren.hotels.common.domain.ExternalMedia

/**
 * Lets Coil load an ExternalMedia: its url, completed with the web base when relative.
 */
object ExternalMediaMapper : Mapper<ExternalMedia, String> {
    override fun map(data: ExternalMedia, options: Options): String = completeUrl(path = data.url)
}
