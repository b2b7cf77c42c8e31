/*
 * Renders a room-preferences screen: a toolbar with a back action, a scrolling list headed by a
 * room label with an info tooltip, one selectable card per room option, and a bottom save bar
 * whose enabled flag comes from the state. The entry composable owns two remembered values,
 * tooltip visibility and the selected option, and passes them down. The header receives the
 * tooltip flag as a MutableState that it can set. Each card receives only a boolean and a click
 * callback that writes the selection.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.painterByName
import com.fenleren.hotels.common.domain.RoomOption
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.components.Tooltip
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

@Composable
fun RoomPreferencesComponent(
    state: PreferencesState,
    onBack: () -> Unit
) {

    // Starts false and becomes true only when the info icon in the header is tapped. The same
    // state object is handed to the Tooltip.
    val showTooltip = remember { mutableStateOf(false) }
    // first() throws NoSuchElementException when roomOptions is empty, so the state must carry at
    // least one option. remember has no key, so a later state with different options keeps the old
    // selection while this composable stays in composition.
    val currentOption = remember { mutableStateOf(state.roomOptions.first()) }

    // Only the Scaffold's bottom inner padding reaches the list, so the last card stays clear of
    // the save bar. The top edge uses a fixed 24dp instead.
    Scaffold(
        topBar = {
            RadissonToolbar(
                label = R.string.appChAdditionalGuest,
                onBackPressed = onBack
            )
        },
        bottomBar = {
            SaveButton(state.isEnableButtonSave)
        },
        content = { paddings ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(RadissonHotelTheme.colors.white)
                    .padding(
                        start = 24.dp,
                        top = 24.dp,
                        end = 24.dp,
                        bottom = paddings.calculateBottomPadding()
                    ),
                verticalArrangement = Arrangement.spacedBy(
                    space = 24.dp
                )
            ) {
                // The header is the first lazy item, so it scrolls with the cards and gets the
                // same 24dp spacing.
                item {
                    Header(state, showTooltip)
                }

                // A card counts as selected when its option equals the remembered one under ==.
                // Tapping a card replaces the remembered value, which recomposes the list so that
                // borders and check icons follow the new choice.
                items(state.roomOptions) { option ->
                    BedCard(
                        option,
                        isSelected = currentOption.value == option,
                        onClick = { currentOption.value = option })
                }
            }
        }
    )

}

@Composable
private fun Header(state: PreferencesState, showTooltip: MutableState<Boolean>) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The spread array passes numberRoom as the single format argument of the room string.
        Label(
            R.string.appBpRoomDinamyc,
            style = RadissonHotelTheme.typography.h6.bold,
            args = *arrayOf(state.numberRoom)
        )
        Spacer(
            modifier = Modifier
                .width(10.dp)
        )
        // The click only ever sets the flag to true; this icon never sets it back to false.
        Icon(
            modifier = Modifier.size(20.dp)
                .clickable { showTooltip.value = true },
            painter = painterResource(id = R.drawable.rhg_ic_info_2),
            contentDescription = "icon_Info"
        )

        // The Tooltip gets the MutableState itself rather than its value, so it reads the live
        // visibility flag.
        Tooltip(
            expanded = showTooltip,
            modifier = Modifier.padding(
                bottom = 2.dp
            )
        ) {
            // fillMaxWidth(0.60f) limits the tooltip text to 60% of the width it is offered, so
            // long labels wrap.
            Text(
                text = label(R.string.appChAdditionalGuestTitleInfoTooltip),
                textAlign = TextAlign.Start,
                style = RadissonHotelTheme.typography.body2Normal,
                color = RadissonHotelTheme.colors.white,
                modifier = Modifier
                    .padding(
                        horizontal = RadissonHotelTheme.dimens.mediumDimen4,
                        vertical = RadissonHotelTheme.dimens.smallDimen2
                    )
                    .fillMaxWidth(0.60f)
            )
        }
    }
}

@Composable
private fun SaveButton(isEnabled: Boolean) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The divider draws a line between the scrolling list and the fixed bottom bar.
        Divider()
        Row(
            modifier = Modifier
                .padding(
                    horizontal = 20.dp,
                    vertical = 12.dp
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The test tag lets UI tests find the button by the name "SaveButton".
            val modifier =
                Modifier
                    .testId(
                        tag = "SaveButton"
                    )
            RoundedActionButton(
                modifier = modifier.fillMaxWidth(),
                text = label(R.string.chSave),
                backgroundColor = RadissonHotelTheme.colors.rusty_red,
                onClick = { },
                enabled = isEnabled
            )
        }
    }
}

@Composable
internal fun BedCard(option: RoomOption, isSelected: Boolean, onClick: () -> Unit) {
    val context = LocalContext.current
    // The border comes before clickable and padding, so the tappable area is the whole bordered
    // box and the 24dp padding sits inside it. The border is black when the card is selected and
    // light grey otherwise.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = if (isSelected) {
                    RadissonHotelTheme.colors.black
                } else {
                    RadissonHotelTheme.colors.gray_divider_lighter
                },
                shape = RoundedCornerShape(4.dp)
            )
            .clickable { onClick() }
            .padding(24.dp),
        horizontalArrangement = Arrangement.spacedBy(space = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The drawable name is built from bedTypeCode: a code "K" gives "bed_K", and a null code
        // gives "bed_default". painterByName can return null, which the check below handles.
        val painter = painterByName(name = "bed_${option.bedTypeCode ?: "default"}")
        if (painter != null) {
            Icon(
                painter,
                contentDescription = "iconAmenity",
                tint = RadissonHotelTheme.colors.black,
                modifier = Modifier
                    .height(40.dp)
                    .width(60.dp)
            )
        } else {
            // A spacer of the same 60dp width keeps the text of cards without an icon aligned with
            // the text of cards that have one.
            Spacer(modifier = Modifier.width(60.dp))
        }
        // The bed type text is formatted through the labelManager taken from the current context.
        Text(
            text = option.formatBedType(context.labelManager),
            style = RadissonHotelTheme.typography.body1,
        )
        // Color.Unspecified leaves the drawable's own colours untinted for both the checked and
        // unchecked icons.
        Icon(
            painter = painterResource(
                id = if (isSelected) {
                    R.drawable.ic_check_radius_red
                } else {
                    R.drawable.ic_checkbox_border_grey
                }
            ),
            contentDescription = "icon_check",
            tint = Color.Unspecified
        )
    }
}
