/*
 * Domain model of a hotel's contact data, converted from the API response by its secondary
 * constructor.
 */
package com.fenleren.hotels.hotelcontact.domain

import com.fenleren.hotels.common.domain.NotificationMessenger
import com.fenleren.hotels.data.api.content.response.HotelContactResponse
import com.fenleren.hotels.data.api.content.dto.toDomainFilteredByDates

data class HotelContact(
  val notificationMessages: List<NotificationMessenger>?,
  val contacts: List<Contact>,
  val linkDisputeResolution: String?
) {
  constructor(hotelContactEntity: HotelContactResponse): this(
    notificationMessages = hotelContactEntity.notificationMessages?.toDomainFilteredByDates(),
    contacts = hotelContactEntity.contacts.map{it.toDomain()},
    linkDisputeResolution = hotelContactEntity.linkDisputeResolution
  )
}
