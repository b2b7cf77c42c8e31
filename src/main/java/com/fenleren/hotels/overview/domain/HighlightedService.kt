/*
 * Value for one highlighted service; only the title is required, while subtitle, description and
 * image may be null.
 */
package com.fenleren.hotels.overview.domain

import com.fenleren.hotels.common.domain.ExternalImage

data class HighlightedService(val title: String,
                              val subtitle: String?,
                              val description: String?,
                              val image: ExternalImage?)
