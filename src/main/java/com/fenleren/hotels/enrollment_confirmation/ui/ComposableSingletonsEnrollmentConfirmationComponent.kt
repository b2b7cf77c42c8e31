/*
 * Holds composable lambdas as fields of a singleton object, so callers that pass them as slots get
 * the same instance on every recomposition.
 */
package com.fenleren.hotels.enrollment_confirmation.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.labels.presentation.Label

object ComposableSingletonsEnrollmentConfirmationComponent {
    /**
     * Centered title followed by a 16 dp gap; the ColumnScope receiver means it can only be
     * invoked inside column content.
     */
    internal val tellUsMoreTitle: @Composable ColumnScope.() -> Unit = {
        Label(
            label = R.string.rwTellUsMore,
            textAlign = TextAlign.Center,
            style = RadissonHotelTheme.typography.h7
        )
        Spacer(16.dp)
    }

    internal val lambda2: @Composable ColumnScope.() -> Unit = {
    }

    internal val lambda3: @Composable ColumnScope.() -> Unit = {
    }

    /**
     * Close icon tinted black with a null content description, so accessibility services get no
     * label from the icon itself.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_old),
            contentDescription = null,
            tint = Color.Black
        )
    }
}
