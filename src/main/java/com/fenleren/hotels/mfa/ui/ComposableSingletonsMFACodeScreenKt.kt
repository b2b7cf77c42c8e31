/*
 * Holds the resend-code button's content as one lambda stored in an object, so every reference
 * gets the same instance and no new lambda is built on each use.
 */
package com.fenleren.hotels.mfa.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.Label

@Suppress("ktlint")
internal object ComposableSingletonsMFACodeScreenKt {
    // Content of the "resend code" button
    internal val resendCodeButtonContent: @Composable RowScope.() -> Unit = {
        Label(
            R.string.rrResendCode,
            style = RadissonHotelTheme.typography.body4.bold,
            uppercase = true
        )
    }
}
