package com.fenleren.hotels.designsystem.components.large

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.fenleren.hotels.compose.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

// Black close icon that fills its container, used as the close button content.
internal val closeIconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_close_24),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        tint = Color.Black
    )
}

/**
 * Design-time preview with fixed sample content. Both click handlers are empty, so tapping the
 * button or the close icon does nothing here.
 */
@Preview
@Composable
internal fun ConfirmationMessageScreenPreview() {
    // The longer sample text lets the preview show how the body wraps onto more than one line.
    ConfirmationMessageScreen(
        title = "This is a title example",
        text = "This is a more detailed text explaining the example and can potentially be more tha one line.",
        icon = R.drawable.ic_trash_loyalty,
        buttonText = "click me",
        buttonColor = DesignSystemTheme.colors.rewards,
        onButtonClicked = {},
        onCloseClicked = {}
    )
}
