/*
 * Holds an award's name, description and image, all nullable; name and description can be
 * reassigned.
 */
package com.fenleren.hotels.overview.domain

import com.fenleren.hotels.common.domain.ExternalImage

data class Award(var name:String?,
                 var description: String?,
                 val image: ExternalImage?)
