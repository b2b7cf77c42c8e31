/*
 * Draws one rate as a full-width radio row. Its title is the rate code, and it is checked when the
 * rate equals the state's selected rate. Each click sends RateSelected for that rate.
 */
package com.fenleren.hotels.revamp.search.selectrate.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.common.domain.HasRateCode
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.designsystem.components.DSRadioButtonText
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

internal class RateOptionContent(
    private val rate: RateSearchType,
    private val state: SelectRateState,
    private val onUiEvent: (SelectRateUiEvent) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DSRadioButtonText(
            title = (rate as HasRateCode).rateCode ?: "",
            selected = rate == state.selectedRate,
            onClick = { onUiEvent(SelectRateUiEvent.RateSelected(rate)) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            textColor = DesignSystemTheme.colors.lightText,
            textStyle = DesignSystemTheme.typography.subtitle2
        )
    }

}
