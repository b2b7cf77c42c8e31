/*
 * Turns a domain Room and its rate view models into one display model. The secondary constructor
 * copies the room fields and converts the lowest price with an optional exchange rate. It keeps
 * only the first rate for display but records the total count, and turns per-rate flags into
 * room-level flags that are true if any rate has them. The computed properties classify the room
 * by whether its lowest price has a cash amount, points, or both.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.viewmodel

import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Occupancy
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.Room
import com.fenleren.hotels.common.domain.RoomAmenity

data class RoomViewModel(
    val code: String,
    val alternateCode: String?,
    val name: String,
    val description: String,
    val bedType: String?,
    val size: String?,
    val lowestPrice: Price,
    val amenities: List<RoomAmenity>,
    var rateSections: List<RateViewModel>,
    val totalRates: Int,
    val numberOfRoomsLeft: Int? = null,
    val occupancy: Occupancy,
    val image: ExternalImage?,
    val gallery: List<ExternalImage>,
    val accessible: Boolean,
    val freeCancellation: Boolean,
    val breakFast: Boolean
) {
    /**
     * With 4 rates, rateSections holds 1 and totalRates is 4, so hasMoreRates is true.
     * numberOfRoomsLeft is the first non-null value across all rates, or null if none has one.
     */
    constructor(
        room: Room,
        rateSectionViewModels: List<RateViewModel>,
        lowestPrice: Price,
        exchangeRate: ExchangeRate?
    ) : this(
        code = room.code,
        alternateCode = room.alternateCode,
        name = room.name,
        description = room.description,
        bedType = room.bedType,
        size = room.size,
        lowestPrice = lowestPrice.convertPriceNullable(exchangeRate),
        amenities = room.amenities,
        rateSections = rateSectionViewModels.take(1),
        totalRates = rateSectionViewModels.size,
        numberOfRoomsLeft = rateSectionViewModels.mapNotNull { it.numberOfRoomsLeft }.firstOrNull { true },
        occupancy = room.occupancy,
        image = room.image,
        gallery = room.gallery ?: listOf(),
        accessible = rateSectionViewModels.any { it.accessible },
        freeCancellation = rateSectionViewModels.any { it.hasFreeCancellation },
        breakFast = rateSectionViewModels.any { it.breakfast }
    )

    /**
     * A price with neither an amount nor points fits none of the three categories.
     */
    val isCashRoom: Boolean get() = lowestPrice.amount != null && lowestPrice.points == null
    val isCashAndPointsRoom get() = lowestPrice.amount != null && lowestPrice.points != null
    val isPointsRoom get() = lowestPrice.amount == null && lowestPrice.points != null

    /**
     * Since rateSections is a var, assigning the full rate list makes this false.
     */
    val hasMoreRates get() = rateSections.size != totalRates

    /**
     * True when there are no rates shown, or all shown rates share one numberOfRoomsLeft value,
     * where null counts as a value.
     */
    fun isSameNumberOfRoomsLeft() =
        rateSections.distinctBy { it.numberOfRoomsLeft }.size <= 1
}
