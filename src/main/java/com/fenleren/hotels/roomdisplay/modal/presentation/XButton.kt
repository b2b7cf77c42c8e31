/*
 * Shows a 24 dp close icon. A tap on it calls dismiss on the ModalRoom receiver.
 */
package com.fenleren.hotels.roomdisplay.modal.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme

/**
 * The sheet's header: an X icon over the content that closes the sheet.
 */
@Composable
internal fun ModalRoom.XButton() {
    // Padding comes before size and clickable, so only the 24 dp icon is tappable and the 16 dp
    // around it is not.
    Icon(
        painter = painterResource(id = R.drawable.ic_close_x),
        contentDescription = "close",
        modifier = Modifier
            .padding(16.dp)
            .size(24.dp)
            .clickable { dismiss() }
            .testId("roomModalCloseButton"),
        tint = RadissonHotelTheme.colors.black,
    )
}
