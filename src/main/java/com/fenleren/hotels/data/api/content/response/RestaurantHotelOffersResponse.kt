/*
 * Holds a hotel offers payload whose title and description are deprecated in favour of offers,
 * with nullable properties.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.SliderOffersPropertiesDTO

data class RestaurantHotelOffersResponse(
    @Deprecated(message = "use offers")
    val title: String?,
    @Deprecated(message = "use offers")
    val description: String?,
    val properties: SliderOffersPropertiesDTO?,
)
