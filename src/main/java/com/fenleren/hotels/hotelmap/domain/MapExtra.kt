/*
 * Holds a hotel map's how-to-arrive entries and optional notification messages, converted from the
 * API response.
 */
package com.fenleren.hotels.hotelmap.domain

import com.fenleren.hotels.common.domain.NotificationMessenger
import com.fenleren.hotels.data.api.content.dto.toDomainFilteredByDates
import com.fenleren.hotels.data.api.content.response.MapExtrasResponse

data class MapExtra(val howToArrive: List<HowToArrive>,
val notificationMessages: List<NotificationMessenger>?) {

constructor(mapExtraEntity: MapExtrasResponse) :
  this (
    howToArrive = mapExtraEntity.howToArrive.map { it.toDomain() },
    notificationMessages = mapExtraEntity.notificationMessages?.toDomainFilteredByDates()
  )
}
