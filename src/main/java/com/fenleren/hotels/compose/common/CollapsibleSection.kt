/*
 * Draws a full-width header row with a title and a plus or minus icon. The content below the
 * header appears only while isExpanded is true, and an optional divider padded by 8 dp spacers
 * closes the section. The section keeps no state, so the caller owns isExpanded and must pass a
 * new value to toggle the content.
 */
package com.fenleren.hotels.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.R
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold

/**
 * modifierColumn applies to the whole section and modifierRow only to the header; fillMaxWidth is
 * chained after each one.
 */
@Composable
fun CollapsibleSection(
    modifierColumn: Modifier = Modifier,
    modifierRow: Modifier = Modifier,
    title: String,
    isExpanded: Boolean,
    style: TextStyle = RadissonHotelTheme.typography.body1.bold,
    iconTint: Color = RadissonHotelTheme.colors.loyaltyForeground,
    showDivider: Boolean = true,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifierColumn.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = modifierRow.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Weight 1 gives the title all the width left after the icon and the 16 dp gap, so a
            // long title wraps instead of pushing the icon out.
            Text(
                modifier = Modifier.weight(1f),
                text = title,
                style = style
            )

            // With a null contentDescription, accessibility services skip the icon and the title
            // alone describes the row.
            Icon(
                painter = painterResource(
                    id = if (isExpanded) R.drawable.ic_minus else R.drawable.ic_plus_old
                ),
                contentDescription = null,
                tint = iconTint
            )
        }
        // A collapsed section does not compose its content at all, so any state remembered inside
        // the content is lost until it expands again.
        if (isExpanded) {
            content()
        }
        if (showDivider) {
            Spacer(height = 8.dp)
            Divider(
                color = RadissonHotelTheme.colors.gray_divider_lighter
            )
            Spacer(height = 8.dp)
        }
    }
}
