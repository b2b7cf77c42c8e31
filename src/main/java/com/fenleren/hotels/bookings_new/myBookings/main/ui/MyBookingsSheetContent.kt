/*
 * Builds the bottom sheet body for whichever sheet the state currently selects, picking a header
 * and a list of action rows. Most rows get an action object that holds onUIEvent and the selected
 * sheet value, so a tap flows back as a UI event. The profile rows use inline lambdas instead. The
 * same closeSheet handler is handed to each of the three layouts that show rows.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.common.BottomSheetAction
import com.fenleren.hotels.compose.common.BottomSheetActionsContent

/**
 * Holds the inputs for rendering the sheet; in this code the context is used only by the share
 * action.
 */
class MyBookingsSheetContent(
    private val state: MyBookingsMainState,
    private val onUIEvent: (MyBookingsMainUIEvent) -> Unit,
    private val closeSheet: CloseSheet,
    private val context: Context
) {

    /**
     * Declared as a ColumnScope extension, so it can only be called from inside a column.
     */
    @Composable
    fun ColumnScope.Content() {
        // Only the Actions, Directions and Profile variants produce rows; a null selection gets a
        // placeholder and any other value renders nothing.
        when (state.sheetBooking) {
            is MyBookingsMainSheet.Actions -> {
                // The branch has already matched Actions, so this cast reads the same property
                // again and expects that type.
                val booking = (state.sheetBooking as MyBookingsMainSheet.Actions).booking
                BottomSheetActionsContent(
                    headerRes = R.string.appRewardsActions,
                    actions = buildList {
                        // These three rows appear for every Actions sheet, in this order:
                        // calendar, share, wallet.
                        addAll(
                            arrayOf(
                                BottomSheetAction(
                                    R.string.appRewardsAddToCalendar, R.drawable.ic_date,
                                    subtitle = addToCalendarSubtitle(booking),
                                    subtitleFontSize = 12.sp,
                                    onClick = AddToCalendarAction(onUIEvent, state.sheetBooking)
                                ),
                                BottomSheetAction(
                                    R.string.appRewardsShare, R.drawable.ic_share_old,
                                    onClick = ShareAction(onUIEvent, context, state.sheetBooking)
                                ),
                                BottomSheetAction(
                                    R.string.ppAddToWalletMenu,
                                    R.drawable.profile_menu_icon_wallet,
                                    onClick = AddToWalletAction(onUIEvent, state.sheetBooking)
                                )
                            )
                        )
                        // Managing a reservation is offered only for upcoming bookings that are
                        // not indirect. For example, an upcoming direct booking shows four rows,
                        // while a past booking or an indirect one shows three.
                        if (booking.category.isUpcoming && !booking.indirectBooking) {
                            add(
                                BottomSheetAction(
                                    R.string.prActiveManageReservation,
                                    R.drawable.ic_edit_document,
                                    onClick = ManageReservationAction(onUIEvent, state.sheetBooking)
                                )
                            )
                        }
                    }, closeSheet = closeSheet
                )
            }

            is MyBookingsMainSheet.Directions -> {
                // Directions always shows the same two rows, map and copy address, and each one is
                // handed the whole sheet value rather than an unwrapped booking.
                BottomSheetActionsContent(
                    headerRes = R.string.prDirections,
                    actions = listOf(
                        BottomSheetAction(
                            R.string.appRewardsViewOnMap, R.drawable.ic_outline_map_24, onClick =
                            GoToMapsAction(onUIEvent, state.sheetBooking)
                        ),
                        BottomSheetAction(
                            R.string.appRewardsCopyAddress,
                            R.drawable.ic_content_copy_black_24dp,
                            onClick = CopyAddressAction(onUIEvent, state.sheetBooking)
                        )
                    ),
                    closeSheet = closeSheet
                )
            }

            is MyBookingsMainSheet.Profile -> {
                // Each profile row passes its click handler as a trailing lambda that reports the
                // chosen profile type.
                BottomSheetActionsContent(
                    headerRes = R.string.ppMyRewards,
                    actions = listOf(
                        BottomSheetAction(
                            ProfileTypeModel.PERSONAL.resId,
                            R.drawable.profile_menu_icon_account
                        ) {
                            // The event carries the enum value, not its string resource.
                            onUIEvent(MyBookingsMainUIEvent.ProfileType(ProfileTypeModel.PERSONAL))
                        },
                        BottomSheetAction(
                            ProfileTypeModel.BUSINESS.resId,
                            R.drawable.ic_case
                        ) {
                            onUIEvent(MyBookingsMainUIEvent.ProfileType(ProfileTypeModel.BUSINESS))
                        }
                    ),
                    closeSheet = closeSheet
                )
            }

            // Keeps the sheet non-empty while nothing is selected
            null -> Box(modifier = Modifier.defaultMinSize(minHeight = 1.dp))

            else -> {}
        }
    }
}
