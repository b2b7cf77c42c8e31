/*
 * Renders one room's card in a booking summary as a Compose column. The card has a heading with a
 * one-based room number and the room name, a "see room details" link, then stacked sections for
 * guests, optional reservation linking, room preferences and special requests, and an optional
 * cancel link. Each section is drawn by RoomDetailSection, a reusable icon, title and subtitles
 * row that forwards taps to callbacks supplied by the caller. The component keeps no state of its
 * own. Guest and special-request taps pass the zero-based roomIndex, while details, link and
 * cancel taps pass the whole room object.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.RoomBookingManagement
import com.fenleren.hotels.common.domain.StayOptionType
import com.fenleren.hotels.common.extensions.formatRadissonNumber
import com.fenleren.hotels.compose.common.LoyaltyDivider
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

@Composable
fun RoomDetailsComponent(
    roomIndex: Int,
    room: RoomBookingManagement,
    showCancelRoom: Boolean,
    onClickGuests: (roomNumber: Int) -> Unit,
    onClickSpecialRequests: (roomNumber: Int) -> Unit,
    onClickSeeRoomDetails: (RoomBookingManagement) -> Unit,
    onClickLinkReservation: (RoomBookingManagement) -> Unit,
    onCancelRoom: (RoomBookingManagement) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RadissonHotelTheme.colors.white)
            .padding(24.dp)
    ) {
        // roomIndex is zero-based, so plus(1) makes index 0 show as room 1. label fills the string
        // resource with that number and room.name.
        Text(
            text = label(
                id = R.string.appBmNameRoom,
                roomIndex.plus(1).toString(),
                room.name
            ),
            style = RadissonHotelTheme.typography.h6.bold
        )

        Spacer(modifier = Modifier.height(16.dp))

        SeeRoomDetails { onClickSeeRoomDetails.invoke(room) }
        Spacer(modifier = Modifier.height(24.dp))

        // listOfNotNull drops the rewards number when mainGuest has none, so this section shows
        // just the name line instead of two lines.
        RoomDetailSection(
            icon = R.drawable.profile_menu_icon_account,
            title = label(R.string.appBmGuests),
            subtitles = listOfNotNull(
                "${room.mainGuest.firstName} ${room.mainGuest.lastName}",
                room.mainGuest.rewardsNumber?.formatRadissonNumber()
            ),
            onClick = { onClickGuests.invoke(roomIndex) }
        )

        Spacer(modifier = Modifier.height(16.dp))
        LoyaltyDivider()
        // The linking section and its trailing divider appear only when linkableAllowed is set.
        // The inner spacer and divider give it the same spacing as the other sections.
        if (room.linkableAllowed) {
            Spacer(modifier = Modifier.height(16.dp))
            RoomDetailSection(
                icon = R.drawable.ic_link_reservation,
                title = label(R.string.bmdLinkYourReservation),
                subtitles = listOfNotNull(label(R.string.bmdLinkReservationSubtitle)),
                iconColor = DesignSystemTheme.colors.rewards,
                titleColor = DesignSystemTheme.colors.rewards,
                onClick = { onClickLinkReservation.invoke(room) }
            )
            Spacer(modifier = Modifier.height(16.dp))
            LoyaltyDivider()
        }
        Spacer(modifier = Modifier.height(16.dp))
        // No onClick is passed, so the default empty lambda applies. The row stays clickable but
        // does nothing, and the arrow is hidden to match.
        RoomDetailSection(
            icon = R.drawable.ic_room_preferences,
            title = label(R.string.chPreferences),
            subtitles = listOfNotNull(getRoomDescription(room)),
            showNavigationArrow = false
        )

        Spacer(modifier = Modifier.height(16.dp))
        LoyaltyDivider()
        Spacer(modifier = Modifier.height(16.dp))
        // The comment text itself is never displayed. A non-null comments value adds one subtitle,
        // the dynamic label filled with the fixed count 1. A null value leaves only the title.
        RoomDetailSection(
            icon = R.drawable.icon_special_request,
            title = label(R.string.bmmOtherComments),
            subtitles = listOfNotNull(
                room.comments?.let {
                    label(
                        id = R.string.appChSpecialRequestDynamic1,
                        1
                    )
                }
            ),
            onClick = { onClickSpecialRequests.invoke(roomIndex) }
        )
        //Cancel room
        if (room.cancellationAllowed && showCancelRoom) {
            Spacer(modifier = Modifier.height(24.dp))
            // The cancel link shows only when the room allows cancellation and the caller sets
            // showCancelRoom. The testId embeds roomIndex so each room's link can be told apart in
            // tests.
            CancelRoom(
                modifier = Modifier.testId("CancelRoom-$roomIndex"),
                onClick = { onCancelRoom.invoke(room) }
            )
        }
    }
}

/**
 * Bold text link for the room details; the tap is forwarded unchanged to the supplied callback.
 */
@Composable
private fun SeeRoomDetails(onClick: () -> Unit) {
    Label(
        R.string.appBmSeeRoomDetails,
        modifier = Modifier.clickable { onClick.invoke() },
        style = RadissonHotelTheme.typography.body1.bold,
    )
}

@Composable
private fun CancelRoom(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Label(
        R.string.appBmdCancelRoom,
        modifier = modifier.clickable { onClick.invoke() },
        style = RadissonHotelTheme.typography.body1.rustyRed.bold,
    )
}


/**
 * icon is a drawable resource id. Each subtitle gets a 4dp spacer above it, so an empty list
 * leaves just the title. The whole row handles taps, even when onClick is the empty default.
 */
@Composable
fun RoomDetailSection(
    icon: Int,
    title: String,
    subtitles: List<String>,
    showNavigationArrow: Boolean = true,
    iconColor: Color = RadissonHotelTheme.colors.black,
    titleColor: Color = RadissonHotelTheme.colors.black,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = "guest_icon",
            modifier = Modifier.size(20.dp),
            tint = iconColor
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) lets the text column take all leftover width, which pushes the optional arrow
        // to the row's end edge.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = RadissonHotelTheme.typography.body1.bold.copy(color = titleColor)
            )
            subtitles.forEach {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = it,
                    style = RadissonHotelTheme.typography.body1
                )
            }
        }

        Spacer(modifier = Modifier.width(8.dp))

        if (showNavigationArrow) {
            Icon(
                painter = painterResource(R.drawable.arrow_right),
                contentDescription = "arrow_right",
                modifier = Modifier.padding(top = 4.dp).size(12.dp),
                tint = RadissonHotelTheme.colors.black
            )
        }
    }
}

/**
 * Joins the room option's description with the non-empty green housekeeping stay-option
 * descriptions, using " - " between parts. For example, option "King" with housekeeping
 * descriptions "A" and "B" gives "King - A - B".
 */
private fun getRoomDescription(room: RoomBookingManagement): String {
    // takeIf turns an empty match list into null, so listOfNotNull drops it. Without this,
    // joinToString would yield "" and the result for "King" would become "King - ".
    val greenHKPText = room.priceSummary.stayOptionsPrice
        .filter { it.type == StayOptionType.GREEN_HOUSEKEEPING && it.description.isNotEmpty() }
        .takeIf { it.isNotEmpty() }
        ?.joinToString(" - ") { it.description }

    return listOfNotNull(room.option?.description, greenHKPText)
        .joinToString(" - ")
}
