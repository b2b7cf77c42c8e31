/*
 * Renders the booking summary's "my details" card: a bold heading, an optional icon, then the
 * name, the formatted rewards number and the email, stacked with spacers. When the icon is shown,
 * its window position and size are written into remembered state each time it is laid out, and a
 * tap on it sets a shared boolean state to true. TooltipPopup is composed on every pass and
 * receives that position, that size, the boolean state and the not-editable label.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.formatRadissonNumber
import com.fenleren.hotels.compose.components.TooltipPopup
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

@Composable
fun BookingSummaryMyDetailsComponent(
    showTooltipIcon: Boolean,
    fullName: String,
    radissonRewardsNumber: String,
    email: String
) {
    // Window position and size of the icon, used to anchor the tooltip
    var targetPosition by remember {
        mutableStateOf(IntOffset.Zero)
    }
    var targetSize by remember {
        mutableStateOf(IntSize.Zero)
    }
    // Kept as a MutableState object rather than a delegated var, so that the state itself, not a
    // snapshot of its value, can be handed to TooltipPopup as expanded. In this function only the
    // icon's click writes it, and only ever with true.
    val showTooltip = remember {
        mutableStateOf(false)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RadissonHotelTheme.colors.white)
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Label(
                label = R.string.appChMyDetails,
                style = RadissonHotelTheme.typography.h6.bold
            )
            // When this is false the icon is never laid out, so targetPosition and targetSize stay
            // at zero and no click can set showTooltip.
            if (showTooltipIcon) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_exclamation_mark),
                    contentDescription = null,
                    modifier = Modifier
                        .onGloballyPositioned {
                            // A detached layout falls back to the zero offset. Window coordinates
                            // are floats and toInt truncates toward zero, so a position of (120.7,
                            // 48.2) becomes IntOffset(120, 48).
                            targetPosition = if (it.isAttached) {
                                val position = it.positionInWindow()
                                IntOffset(position.x.toInt(), position.y.toInt())
                            } else IntOffset.Zero
                        }
                        .onSizeChanged {
                            // Holds the icon's measured size in pixels, which is passed to the
                            // popup next to the offset.
                            targetSize = it
                        }
                        .clickable {
                            showTooltip.value = true
                        }
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        Text(text = fullName, style = RadissonHotelTheme.typography.body1)
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = radissonRewardsNumber.formatRadissonNumber(),
            style = RadissonHotelTheme.typography.body1,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = email, style = RadissonHotelTheme.typography.body1)
    }

    // Placed as a sibling of the Column rather than inside it, so it takes no place in the
    // column's vertical order.
    TooltipPopup(
        text = label(R.string.appBmDetailsAreNotEditable),
        offset = targetPosition,
        size = targetSize,
        expanded = showTooltip,
        backgroundColor = RadissonHotelTheme.colors.white
    )
}
