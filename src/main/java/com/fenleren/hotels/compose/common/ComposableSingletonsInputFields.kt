/*
 * Holds three reusable icon slot lambdas for input fields: two call InputValidationIcon unchanged,
 * and one draws a fixed-size search icon.
 */
package com.fenleren.hotels.compose.common

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.R
import com.fenleren.hotels.compose.theme.color_gray_label_style

internal val errorTrailingIcon: @Composable () -> Unit =
    {
        InputValidationIcon()
    }

/**
 * Same body as errorTrailingIcon, so changing one does not change the other.
 */
internal val inputFieldsLambda2: @Composable () -> Unit =
    {
        InputValidationIcon()
    }

/**
 * Sized at 24dp whatever the caller's layout, with a content description that accessibility
 * services can announce.
 */
internal val searchLeadingIcon: @Composable () -> Unit =
    {
        Icon(
            painter = painterResource(id = R.drawable.ic_search_old),
            contentDescription = "search",
            modifier = Modifier.size(24.dp),
            tint = color_gray_label_style
        )
    }
