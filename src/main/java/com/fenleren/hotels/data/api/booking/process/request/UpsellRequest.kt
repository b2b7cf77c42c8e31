/*
 * Builds upsell request bodies that list stay-option changes per room, through two factory
 * functions. One maps many room rate selections, each to either a removal of green housekeeping or
 * an application of its stay option. The other wraps a single option change for one room
 * reservation as either an apply or a remove.
 */
package com.fenleren.hotels.data.api.booking.process.request

import com.fenleren.hotels.checkout.green_housekeeping.domain.StayOptionRoomRateId
import com.fenleren.hotels.common.formatIsoDate
import com.fenleren.hotels.data.api.booking.dto.StayOptionsModifyUpsellDTO
import com.fenleren.hotels.data.api.booking.dto.StayOptionsUpsellDTO
import org.threeten.bp.LocalDate

data class UpsellRequest(
    val stayOptionsByRooms: List<StayOptionsUpsellDTO>
) {
    companion object {
        /**
         * Produces one entry per input item in the same order, so an empty list gives an empty
         * stayOptionsByRooms.
         */
        fun from(list: List<StayOptionRoomRateId>): UpsellRequest {
            return UpsellRequest(
                stayOptionsByRooms = list.map {
                    when {
                        // Removal takes precedence: when removeGreenHousekeeping is true, any
                        // stayOption is ignored and only the "greenHkp" type is removed.
                        it.removeGreenHousekeeping -> StayOptionsUpsellDTO(
                            roomRateId = it.roomRateId,
                            removeOptionsByTypes = listOf("greenHkp")
                        )

                        else -> StayOptionsUpsellDTO(
                            roomRateId = it.roomRateId,
                            applyOptions = it.stayOption?.let {
                                listOf(StayOptionsModifyUpsellDTO(stayOptionCode = it.code))
                            }
                        )
                    }
                }
            )
        }

        /**
         * Exactly one of applyOptions and removeOptions is set, chosen by addUpsell, and quantity
         * is sent only when adding. For example, addUpsell false with two dates gives
         * removeOptions holding the code and both dates in ISO format, and null applyOptions.
         */
        fun from(
            stayOptionCode: String,
            roomReservationId: String,
            addUpsell: Boolean,
            effectiveDates: List<LocalDate>?,
            quantity: Int?
        ): UpsellRequest {
            return UpsellRequest(
                stayOptionsByRooms = listOf(
                    StayOptionsUpsellDTO(
                        roomReservationId = roomReservationId,
                        applyOptions =
                        if (addUpsell) {
                            listOf(
                                StayOptionsModifyUpsellDTO(
                                    stayOptionCode = stayOptionCode,
                                    effectiveDates = effectiveDates?.map { it.formatIsoDate() },
                                    quantity = quantity
                                )
                            )
                        } else {
                            null
                        },
                        removeOptions =
                        if (!addUpsell) {
                            listOf(
                                StayOptionsModifyUpsellDTO(
                                    stayOptionCode = stayOptionCode,
                                    effectiveDates = effectiveDates?.map { it.formatIsoDate() }
                                )
                            )
                        } else {
                            null
                        }
                    )
                )
            )
        }
    }
}
