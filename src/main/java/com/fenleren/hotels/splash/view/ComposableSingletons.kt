/*
 * Singleton holding one reusable composable lambda that draws a black close icon.
 */
package com.fenleren.hotels.splash.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.fenleren.hotels.R

object ComposableSingletonsSplashComponentKt {
    /**
     * A null content description means accessibility services do not announce the icon.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close_old),
            contentDescription = null,
            tint = Color.Black
        )
    }
}
