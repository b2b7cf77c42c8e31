package com.fenleren.hotels.common.view.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The label and drawable resources of one permission prompt.
 */
data class RationaleInfo(
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    @StringRes val acceptButtonText: Int,
    @StringRes val cancelButtonText: Int,
    @DrawableRes val icon: Int
)
