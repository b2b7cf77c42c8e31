/*
 * Converts the no-reservations content module from the API into domain entries, one for each
 * member-info item, each tagged with its program type.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.bookings_new.myBookings.domain.NoReservations
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.data.api.content.dto.NoReservationsModuleDTO

/**
 * No reservations module response
 */
data class NoReservationsModuleResponse(
    val noReservationsModule: NoReservationsModuleDTO
) {
    fun toDomain(): List<NoReservations> {
        // The order and count follow noReservationsMemberInfo exactly; an empty list gives an
        // empty result, and nothing is filtered or deduplicated here.
        return noReservationsModule.noReservationsMemberInfo.map {
            NoReservations(
                programType = ProgramType.get(it.memberType),
                title = it.title,
                description = it.description,
                image = it.imageAPP.toExternalImageDomain(),
                backgroundColor = it.backgroundColor,
            )
        }
    }
}
