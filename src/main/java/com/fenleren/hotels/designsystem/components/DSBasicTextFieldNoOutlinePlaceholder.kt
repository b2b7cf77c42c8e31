/*
 * Renders a placeholder string in the theme's body1 typography with the gunmetal color applied.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.gunmetal

private class DSBasicTextFieldNoOutlinePlaceholder(
    private val placeholder: String
) {

    @Composable
    fun Content() {
        Text(
                text = placeholder,
                style = RadissonHotelTheme.typography.body1.gunmetal
        )
    }
}
