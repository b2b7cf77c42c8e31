package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme

/**
 * The content lambda passed in is never invoked; this always yields a fixed 10dp square gap.
 */
internal val spacer: @Composable (() -> Unit) -> Unit = { Spacer(Modifier.size(10.dp)) }

/**
 * Black message with a 2dp white border and white action text.
 */
internal val snackbar: @Composable (data: SnackbarData) -> Unit = { data ->
    Snackbar(
        snackbarData = data,
        modifier = Modifier.border(2.dp, RadissonHotelTheme.colors.white),
        shape = RoundedCornerShape(2.dp),
        backgroundColor = RadissonHotelTheme.colors.black,
        actionColor = RadissonHotelTheme.colors.white
    )
}

/**
 * Every message from the given state renders through snackbar above.
 */
internal val snackbarHost: @Composable (state: SnackbarHostState) -> Unit = {
    SnackbarHost(
        hostState = it,
        snackbar = snackbar
    )
}

/**
 * Accessibility services announce this icon as "close".
 */
internal val closeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close_old),
        contentDescription = "close",
    )
}
