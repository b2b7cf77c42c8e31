/*
 * Shows an icon whose clicks toggle a remembered flag that controls a tooltip popup. On each
 * layout pass the icon's window position and size go into remembered state. TooltipPopup then
 * receives that offset, size and flag, so it has what it needs to place itself next to the icon.
 */
package com.fenleren.hotels.compose.common

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.fenleren.hotels.compose.components.TooltipPopup
import com.fenleren.hotels.compose.components.TooltipPosition
import com.fenleren.hotels.compose.theme.RadissonHotelTheme

@Composable
fun IconWithTooltip(
    image: Int,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val offset = remember { mutableStateOf(IntOffset.Zero) }
    val size = remember { mutableStateOf(IntSize.Zero) }
    val showTooltip = remember {
        mutableStateOf(false)
    }

    Icon(
        modifier = modifier
            .onGloballyPositioned {
                // When detached, only the offset is reset to zero and the last measured size is
                // kept.
                if (it.isAttached) {
                    val positionInWindow = it.positionInWindow()
                    // Window coordinates are floats and toInt truncates them, so an x of 12.7
                    // becomes 12.
                    offset.value = IntOffset(positionInWindow.x.toInt(), positionInWindow.y.toInt())
                    size.value = it.size
                } else {
                    offset.value = IntOffset.Zero
                }
            }
            .clickable { showTooltip.toggle() },
        painter = painterResource(image),
        contentDescription = "icon"
    )

    // Called on every composition whatever the flag says, and given the state object itself rather
    // than its current Boolean.
    TooltipPopup(
        content = content,
        offset = offset.value,
        size = size.value,
        expanded = showTooltip,
        backgroundColor = RadissonHotelTheme.colors.white,
        position = TooltipPosition.TOP_END
    )

}

/**
 * Flips the flag, so composables reading this state recompose.
 */
private fun MutableState<Boolean>.toggle() {
    value = !value
}
