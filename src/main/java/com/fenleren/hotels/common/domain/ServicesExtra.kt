/*
 * Domain copy of extra-service content: notification messages plus spa, weddings and meetings page
 * paths, built from the API response.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.data.api.content.dto.toDomainFilteredByDates
import com.fenleren.hotels.data.api.content.response.ServicesExtraResponse

data class ServicesExtra(
    val notificationMessages: List<NotificationMessenger>?,
    val spaPagePath: String?,
    val weddingsPagePath: String?,
    val meetingsPagePath: String?
) {
    constructor(servicesExtra: ServicesExtraResponse) : this(
        servicesExtra.notificationMessages?.toDomainFilteredByDates(),
        servicesExtra.spaPagePath,
        servicesExtra.weddingsPagePath,
        servicesExtra.meetingsPagePath
    )
}
