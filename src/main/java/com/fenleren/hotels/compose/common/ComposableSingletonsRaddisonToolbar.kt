/*
 * Defines two composable lambdas that emit nothing, usable as empty slots.
 */
package com.fenleren.hotels.compose.common

import androidx.compose.runtime.Composable

internal val raddisonToolbarLambda1: @Composable () -> Unit =
    {
    }

internal val raddisonToolbarLambda2: @Composable () -> Unit =
    {
    }
