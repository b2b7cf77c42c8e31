/*
 * Returns snackbar content that, for each snackbar shown, uses the permission layout while
 * state.showSnackbarCalendarError is true and the plain text layout otherwise.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable

import com.fenleren.hotels.compose.common.SnackBarTextContent
import com.fenleren.hotels.compose.common.SnackbarPermissionContent

@Suppress("FunctionName")
private fun BookingSummarySnackbarHost(
    state: BookingSummaryState
): @Composable (SnackbarData) -> Unit = { data: SnackbarData ->
    if (state.showSnackbarCalendarError)
        SnackbarPermissionContent(data)
    else
        SnackBarTextContent(data)
}
