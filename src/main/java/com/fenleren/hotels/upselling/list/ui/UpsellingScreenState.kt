/*
 * Immutable upselling screen state whose getters derive display flags. Items are narrowed to the
 * selected room by reservation id, and the tab position and type lookups use that narrowed list.
 */
package com.fenleren.hotels.upselling.list.ui

import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.domain.StayOptionType
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.upselling.ui.UpsellingItemModel

data class UpsellingScreenState(
    val preBooking: PreBooking? = null,
    val preBookingRooms: List<CheckoutRoomModel> = emptyList(),
    val upsellingItems: List<UpsellingItemModel> = emptyList(),
    val selectedRoom: CheckoutRoomModel? = null,
    val selectedStayOptionType: StayOptionType? = null,
    val removeItem: UpsellingItemModel? = null,
    val isTaxIncluded: Boolean = false,
    val scrollToTop: Boolean = false,
    val isLoading: Boolean = false,
    val isFirstLoad: Boolean = true,
    val error: DomainException? = null,
    val stayOptionSwipeDismiss: Boolean = false,
    val isUserLogged: Boolean = false,
    val isTabSelected: Boolean = false,
    val segmentImageChanged: Boolean = false,
) {
    /**
     * Only the first load shows the skeleton; later loads with isFirstLoad false do not.
     */
    val showSkeleton: Boolean
        get() = isLoading && isFirstLoad

    val showRoomSelectorChips: Boolean
        get() = preBookingRooms.size > 1

    val hasAddedItems: Boolean
        get() = upsellingItems.any { it.contracted }

    val selectedRoomUpsellingItems: List<UpsellingItemModel>
        get() = upsellingItems.filter { it.roomReservationId == selectedRoom?.room?.roomReservationId }

    /**
     * Gives -1 when no item of the selected room has the selected type.
     */
    val firstIndexOfActiveTab: Int
        get() = selectedRoomUpsellingItems.indexOfFirst {
            it.type == selectedStayOptionType
        }

    /**
     * Yields the item's type only if the selected room offers it after filtering, otherwise
     * UNKNOWN; an out-of-range index throws once there are room types to compare.
     */
    fun getActiveTypeByIndex(index: Int): StayOptionType {
        selectedRoom?.getStayOptionTypes()?.find{
            it == selectedRoomUpsellingItems[index].type
        }?.let{
            return it
        } ?: return StayOptionType.UNKNOWN
    }

    /**
     * A missing pre-booking counts as not redeemable.
     */
    val isRedeemable: Boolean
        get() = preBooking?.redeemable == true
                && isUserLogged
}
