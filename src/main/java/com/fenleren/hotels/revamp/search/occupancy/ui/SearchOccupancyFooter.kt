/*
 * Draws the bottom bar of the occupancy screen: one wide Done button in a full-width row padded by
 * 16dp. The button's enabled flag comes from state.isApplyEnabled, and each tap sends
 * OnApplyClicked through onUiEvent.
 */
package com.fenleren.hotels.revamp.search.occupancy.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.designsystem.components.DSButton
import com.fenleren.hotels.designsystem.components.DSButtonSize
import com.fenleren.hotels.designsystem.components.DSButtonType
import com.fenleren.hotels.labels.presentation.label

@Composable
fun SearchOccupancyFooter(
    state: SearchOccupancyState,
    onUiEvent: (SearchOccupancyUIEvent) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {

        // remember keyed on onUiEvent keeps one SearchOccupancyApplyClick instance across
        // recompositions, so onClick stays the same object. A new instance is built only when a
        // different onUiEvent is passed in.
        DSButton(
            text = label(R.string.appGeneralDone),
            type = DSButtonType.PRIMARY,
            size = DSButtonSize.BigWide,
            enabled = state.isApplyEnabled,
            onClick = remember(onUiEvent) { SearchOccupancyApplyClick(onUiEvent) },
        )
    }
}
