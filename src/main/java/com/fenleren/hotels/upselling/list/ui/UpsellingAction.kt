/*
 * Lists every event the upselling list UI can report as a sealed hierarchy, so a when over it can
 * be exhaustive. Events without data are data objects; the rest are plain classes carrying their
 * arguments.
 */
package com.fenleren.hotels.upselling.list.ui

import com.fenleren.hotels.common.domain.StayOptionType
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.upselling.ui.UpsellingItemModel

sealed class UpsellingAction {
    data object ScrolledToTop : UpsellingAction()
    /**
     * Not a data class, so two instances with the same index are equal only by identity.
     */
    class ListScrolled(val index: Int) : UpsellingAction()
    class SelectRoom(val roomModel: CheckoutRoomModel?) : UpsellingAction()
    class AddStayOption(val upsellingCard: UpsellingItemModel) : UpsellingAction()
    class OnUpdateQuantity(val upsellingCard: UpsellingItemModel, val quantity: Int) : UpsellingAction()
    /**
     * Targets the option by code and reservation id strings, not by an item model as AddStayOption
     * does.
     */
    class DeleteStayOption(val stayOptionCode: String, val roomReservationId: String) : UpsellingAction()
    data object ReloadPreBooking : UpsellingAction()
    class SeeDetails(val upsellingCard: UpsellingItemModel) : UpsellingAction()
    class DismissErrorDialog(val error: DomainException) : UpsellingAction()
    class ProceedToCheckout(val useBackNavigation: Boolean) : UpsellingAction()
    class TabSelected(val stayOptionType: StayOptionType) : UpsellingAction()
    data object TabAfterSelected : UpsellingAction()
    class BottomSheetStayOptionSwipe(val upsellingItem: UpsellingItemModel) : UpsellingAction()
    data object BottomSheetResetSwipeDismiss : UpsellingAction()
    data object DismissSwipeDeleteDialog : UpsellingAction()
}
