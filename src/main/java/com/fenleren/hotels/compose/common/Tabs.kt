package com.fenleren.hotels.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import kotlinx.coroutines.launch

/**
 * Displays tabs titles inline, where each title should be supplied. Highlights 1 tab as active.
 *
 * @param items a list of items of generic type [T] that will be used in each tab
 * @param selectedItem currently selected item, which will be highlighted
 * @param onItemSelected lambda that is called with the tapped item
 * @param textProvider a mapper lambda that should provide text for the tab based on item [T]
 * @param horizontalPadding horizontal padding applied to this Row
 */
@Composable
fun <T> TabTitleRow(
    items: List<T>,
    selectedItem: T,
    onItemSelected: (T) -> Unit,
    textProvider: (T) -> String,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 20.dp
) {
    val scope = rememberCoroutineScope()
    val localDensity = LocalDensity.current

    // Horizontal padding, in px, added around the selected tab when it is brought into view.
    val px = localDensity.run { 16.dp.toPx() }

    // Padding is applied after horizontalScroll, so it sits inside the scrolled content and
    // scrolls with it.
    Row(modifier = modifier.horizontalScroll(rememberScrollState()).fillMaxWidth().padding(horizontal = horizontalPadding, vertical = 0.dp),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        items.forEachIndexed { index, item ->
            val bringIntoViewRequester = remember(item) { BringIntoViewRequester() }
            // Stays 0x0 until the tab is first laid out, so an early bringIntoView only has the
            // padded empty rectangle to work with.
            val tabSize = remember(item) { mutableStateOf(IntSize(0, 0)) }
            val text = textProvider(item)
            // Compared with equals, so several items equal to selectedItem would all be
            // highlighted.
            val selected = item == selectedItem
            // The outer edges get no padding so they line up with horizontalPadding. Inner tabs
            // get 8dp each side, giving 16dp between titles.
            val startPadding = if (index == 0) 0.dp else 8.dp
            val endPadding = if (index == items.lastIndex) 0.dp else 8.dp

            TabTitle(title = text, selected = selected, startPadding = startPadding, endPadding = endPadding,
                modifier = Modifier
                    .onGloballyPositioned { tabSize.value = it.size }
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .clickable { onItemSelected(item) })

            // Keyed on selectedItem, so it runs on first composition and after every selection
            // change. Only the tab whose item equals the selection scrolls itself into view.
            LaunchedEffect(selectedItem) {
                if (item == selectedItem) {
                    // Launched in the row's scope, so the scroll is not cancelled when the effect
                    // restarts on the next selection change.
                    scope.launch {
                        // This function defines a Rectangle around the selected tab whose size is extended by [px] around it
                        // So that BringIntoViewRequester will bring this rectangle shifted by [px] into the view, thus giving some paddings/offsets
                        bringIntoViewRequester.bringIntoView(tabSize.value.toRectWithPadding(px))
                    }
                }
            }
        }
    }
}

@Composable
fun TabTitle(title: String, selected: Boolean, startPadding: Dp, endPadding: Dp, modifier: Modifier = Modifier) {
    // Intrinsic max width makes the bar below exactly as wide as the title plus its start/end
    // padding, so bars of neighbouring tabs meet with no gap.
    Column(modifier = modifier.width(IntrinsicSize.Max), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        val textStyle = if (selected) RadissonHotelTheme.typography.body1.bold else RadissonHotelTheme.typography.body1
        Text(text = title, modifier = Modifier.padding(start = startPadding, end = endPadding),
            style = textStyle)

        Spacer(Modifier.height(8.dp))

        val color = if (selected) RadissonHotelTheme.colors.upsellingActiveCategory else RadissonHotelTheme.colors.gray_divider_lighter
        Box(Modifier.height(4.dp).fillMaxWidth().background(color))
    }
}
