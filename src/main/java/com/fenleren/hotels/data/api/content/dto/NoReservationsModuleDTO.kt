/*
 * Wraps the member-info entries in a list that cannot itself be null.
 */
package com.fenleren.hotels.data.api.content.dto

data class NoReservationsModuleDTO(
    val noReservationsMemberInfo: List<NoReservationsMemberInfoDTO>
)
