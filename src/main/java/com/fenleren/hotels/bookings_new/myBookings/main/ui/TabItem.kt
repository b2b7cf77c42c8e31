/*
 * Draws one booking category tab in a lazy row. The index picks a category from items. Equality
 * with selectedTab sets the dark or white background, the text colour and the bold style. A click
 * reports that category through onSelectedChange.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.label

/**
 * Renders one booking category tab; the last tab gets no end padding.
 */
internal class TabItem(
    private val items: List<BookingCategoryModel>,
    private val selectedTab: BookingCategoryModel,
    private val tabs: List<BookingCategoryModel>,
    private val onSelectedChange: (BookingCategoryModel) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val tab = items[index]
        // Selection is decided by equals, so any category equal to selectedTab is drawn as
        // selected.
        val isSelected = tab == selectedTab
        // Padding comes before clip and background, so the 12.dp gap stays outside the coloured
        // pill. The end check uses tabs, not items: any tab equal to tabs.last() gets 0.dp, and an
        // empty tabs list makes last() throw.
        Tab(
            modifier = Modifier
                .padding(end = if (tab != tabs.last()) 12.dp else 0.dp)
                .height(36.dp)
                .clip(RoundedCornerShape(28.dp))
                .background(
                    if (isSelected) RadissonHotelTheme.colors.loyaltyBackgroundDark
                    else RadissonHotelTheme.colors.white
                ),
            selected = isSelected,
            onClick = { onSelectedChange(tab) },
            text = {
                Text(
                    text = label(tab.resId),
                    color = if (isSelected) RadissonHotelTheme.colors.white else RadissonHotelTheme.colors.loyaltyVip,
                    style = if (isSelected) RadissonHotelTheme.typography.subtitle2.bold
                    else RadissonHotelTheme.typography.subtitle2
                )
            }
        )
    }
}
