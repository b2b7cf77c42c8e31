/*
 * Holds the labels' language and last update time, copied unchanged from a LabelsResponse.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.data.api.content.response.LabelsResponse

data class LabelsPreferences(val language: String? = null, val lastUpdate: Long? = null) {
    constructor(labelsResponse: LabelsResponse) : this(
        language = labelsResponse.language,
        lastUpdate = labelsResponse.lastUpdate,
    )
}
