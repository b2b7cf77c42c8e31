/*
 * Holds what the services-detail screen needs for one hotel: its amenities plus optional
 * notification messages and page paths.
 */
package com.fenleren.hotels.servicesdetail.domain

import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.HotelAmenity
import com.fenleren.hotels.common.domain.NotificationMessenger
import com.fenleren.hotels.common.domain.ServicesExtra

data class ServicesDetail(
        val hotel: Hotel,
        val notificationMessages: List<NotificationMessenger>?,
        val spaPagePath: String?,
        val meetingsPagePath: String?,
        val weddingsPagePath: String?,
        val services: List<HotelAmenity>?) {

    /**
     * Flattens ServicesExtra into the primary fields; when it is null, all four extra fields
     * become null while hotel and services pass through unchanged.
     */
    constructor(hotel: Hotel, services: List<HotelAmenity>?, servicesExtra: ServicesExtra?)
            : this(
            hotel,
            servicesExtra?.notificationMessages,
            servicesExtra?.spaPagePath,
            servicesExtra?.meetingsPagePath,
            servicesExtra?.weddingsPagePath,
            services)
}
