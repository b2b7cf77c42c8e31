/*
 * Builds the body of the booking summary bottom sheet as a composable ColumnScope lambda, picking
 * its content from the sealed type of state.actionSheet. Header actions and directions each render
 * an action list, and every tap there becomes a BookingSummaryUIEvent passed to onUIEvent. Room
 * details render a scrollable room view instead. Both action lists are offset by
 * getYOffsetInDp(scaffoldState) and closed through closeSheet, and context is used only to build
 * the share text.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import android.content.Context

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.collapsing_toolbar.CollapsingToolbarScaffoldState
import com.fenleren.hotels.compose.common.BottomSheetAction
import com.fenleren.hotels.compose.common.BottomSheetActionsContent
import com.fenleren.hotels.roomdisplay.modal.presentation.RoomDisplayComponent

/**
 * When actionSheet is null, the let yields null and the elvis branch draws a 1 dp high Box, so the
 * sheet still has some content. Any non-null sheet makes let return Unit, so the Box is skipped,
 * even for sheet types matched only by the empty else branch. Room details wrap
 * RoomDisplayComponent in ScrollableModalContent and forward gallery taps as SeeRoomGallery with
 * the tapped image list and index.
 */
@Suppress("FunctionName")
internal fun BookingSummarySheetLayout(
    state: BookingSummaryState,
    onUIEvent: (BookingSummaryUIEvent) -> Unit,
    scaffoldState: CollapsingToolbarScaffoldState,
    closeSheet: () -> Unit,
    context: Context
): @Composable ColumnScope.() -> Unit = {

    state.actionSheet?.let { sheet ->
        when (sheet) {
            is BookingSummarySheetContent.HeaderActions -> {
                // Read from state on each recomposition of this branch, before the action list is
                // built, and shown under the calendar action in 12 sp text.
                val addToCalendarSubtitle = state.getAddToCalendarSubtitle()
                // The calendar and wallet callbacks are remembered per onUIEvent and sheet pair,
                // so a new sheet instance yields callbacks bound to its own booking. The share
                // callback is rebuilt on every recomposition and builds its text only when tapped.
                BottomSheetActionsContent(
                    headerRes = R.string.appRewardsActions,
                    actions = listOf(
                        BottomSheetAction(
                            titleRes = R.string.appRewardsAddToCalendar,
                            iconRes = R.drawable.ic_date,
                            onClick = remember(onUIEvent, sheet) {
                                {
                                    // Carries the booking and hotel stored in the sheet itself,
                                    // not the ones currently held in state.
                                    onUIEvent(
                                        BookingSummaryUIEvent.AddToCalendar(
                                            bookingDetails = sheet.bookingDetail,
                                            hotelInfo = sheet.hotelInfo
                                        )
                                    )
                                }
                            },
                            subtitle = addToCalendarSubtitle,
                            subtitleFontSize = 12.sp
                        ),
                        BottomSheetAction(
                            titleRes = R.string.appRewardsShare,
                            iconRes = R.drawable.ic_share_old,
                            onClick = {
                                onUIEvent(BookingSummaryUIEvent.Share(getShareText(context, sheet)))
                            }
                        ),
                        BottomSheetAction(
                            titleRes = R.string.ppAddToWalletMenu,
                            iconRes = R.drawable.profile_menu_icon_wallet,
                            onClick = remember(onUIEvent, sheet) {
                                {
                                    // Same payload as the calendar event, taken from the header
                                    // sheet rather than from state.
                                    onUIEvent(
                                        BookingSummaryUIEvent.AddToWallet(
                                            bookingDetails = sheet.bookingDetail,
                                            hotelInfo = sheet.hotelInfo
                                        )
                                    )
                                }
                            }
                        )
                    ),
                    offsetY = getYOffsetInDp(scaffoldState),
                    closeSheet = closeSheet
                )
            }
            is BookingSummarySheetContent.Directions -> {
                // These callbacks are keyed on onUIEvent alone because GoToMaps and CopyAddress
                // carry no data, so whatever handles the event must supply the location or
                // address.
                BottomSheetActionsContent(
                    headerRes = R.string.prDirections,
                    actions = listOf(
                        BottomSheetAction(
                            titleRes = R.string.appRewardsViewOnMap,
                            iconRes = R.drawable.ic_outline_map_24,
                            onClick = remember(onUIEvent) {
                                { onUIEvent(BookingSummaryUIEvent.GoToMaps) }
                            }
                        ),
                        BottomSheetAction(
                            titleRes = R.string.appRewardsCopyAddress,
                            iconRes = R.drawable.ic_content_copy_black_24dp,
                            onClick = remember(onUIEvent) {
                                { onUIEvent(BookingSummaryUIEvent.CopyAddress) }
                            }
                        )
                    ),
                    offsetY = getYOffsetInDp(scaffoldState),
                    closeSheet = closeSheet
                )
            }
            is BookingSummarySheetContent.RoomDetails -> ScrollableModalContent(
                content = {
                    RoomDisplayComponent(
                        modifier = Modifier,
                        room = sheet.room,
                        amenities = sheet.amenities,
                        openGallery = remember(onUIEvent) {
                            { images, index ->
                                onUIEvent(BookingSummaryUIEvent.SeeRoomGallery(images, index))
                            }
                        }
                    )
                }
            )
            else -> {}
        }
    } ?: Box(Modifier.defaultMinSize(minHeight = 1.dp))
}
