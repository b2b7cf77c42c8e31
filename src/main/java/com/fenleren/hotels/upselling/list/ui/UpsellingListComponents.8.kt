package com.fenleren.hotels.upselling.list.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import com.fenleren.hotels.common.domain.CheckoutRoom
import com.fenleren.hotels.common.domain.RoomPricing
import com.fenleren.hotels.compose.components.TooltipPopup
import com.fenleren.hotels.compose.components.TooltipPosition
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.labels.presentation.label

// Draws one room's label, price and an optional tooltip icon that toggles a tooltip popup.
@Composable
private fun RoomOnlyPriceRow(
    index: Int,
    checkoutRoom: CheckoutRoom,
    pricing: RoomPricing,
    showTooltipIcon: Boolean = true,
) {
    // Window position and size of the tooltip icon, passed to TooltipPopup to anchor it. Both stay
    // zero when the icon is not shown.
    var offset by remember { mutableStateOf(IntOffset.Zero) }
    var size by remember { mutableStateOf(IntSize.Zero) }
    // Kept as the MutableState object rather than a delegate so TooltipPopup receives the same
    // state instance.
    val showTooltip = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = label(R.string.appBpRoomDinamyc, (index + 1).toString()),
                    style = RadissonHotelTheme.typography.body2.bold,
                )

                // Without the icon, nothing here sets showTooltip to true, so the popup is never
                // opened from this row.
                if (showTooltipIcon) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_exclamation_mark),
                        contentDescription = "",
                        modifier = Modifier
                            .size(20.dp)
                            .onGloballyPositioned {
                                // positionInWindow is read only while the node is attached; a
                                // detached node falls back to zero.
                                offset = if (it.isAttached) {
                                    val windowOffset = it.positionInWindow()
                                    // toInt truncates toward zero, so 12.7 px becomes 12.
                                    IntOffset(windowOffset.x.toInt(), windowOffset.y.toInt())
                                } else {
                                    IntOffset.Zero
                                }
                            }
                            .onSizeChanged {
                                size = it
                            }
                            .clickable {
                                // Tapping the icon again hides an open tooltip.
                                showTooltip.value = !showTooltip.value
                            },
                        tint = RadissonHotelTheme.colors.black,
                    )
                }
            }
            Text(
                text = pricing.price.format(),
                style = RadissonHotelTheme.typography.body2.gunmetal,
            )
        }

        // Composed inside the Box as a sibling of the row, using the icon's window offset rather
        // than its own layout position.
        TooltipPopup(
            content = {
                UpsellingRoomTooltipContent(
                    checkoutRoom.name,
                    getFormattedText(checkoutRoom.checkoutOccupancy),
                )
            },
            offset = offset,
            size = size,
            showTooltip = showTooltip,
            color = RadissonHotelTheme.colors.white,
            position = TooltipPosition.TOP_START,
        )
    }
}
