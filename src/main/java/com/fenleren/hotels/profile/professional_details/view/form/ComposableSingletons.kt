package com.fenleren.hotels.profile.professional_details.view.form

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.common.IconWithTooltip
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.labels.presentation.annotatedLabel
import com.fenleren.hotels.labels.presentation.label

/**
 * Each tooltip composable is a single shared instance, so every use gets the same lambda object.
 */
internal object ComposableSingletonsProfessionalDetailsComponentsKt {
    // Tooltip text: member services label highlighted in bold
    internal val cannotDeselectTooltip: @Composable () -> Unit = {
        Text(
            annotatedLabel(
                label(R.string.ppCannotDeselect),
                label(R.string.ppMemberServices),
                SpanStyle(fontWeight = FontWeight.Bold)
            ),
            style = RadissonHotelTheme.typography.body3
        )
    }

    /**
     * Shows the information icon; its tooltip is cannotDeselectTooltip, the cannot-deselect text
     * with member services in bold.
     */
    internal val informationIconWithTooltip: @Composable (String) -> Unit = {
        IconWithTooltip(R.drawable.ic_information) {
            cannotDeselectTooltip()
        }
    }
}
