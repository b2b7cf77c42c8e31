/*
 * Wraps Compose content in the app theme. RadissonHotelTheme provides colours and typography
 * through composition locals, and each setThemedContent helper sets a view's or an activity's
 * content to the wrapped tree.
 */
package com.fenleren.hotels.compose.theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView

@Composable
fun RadissonHotelTheme(
    colors: AppColors = RadissonHotelTheme.colors,
    typography: AppTypography = RadissonHotelTheme.typography,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalRadissonColors provides colors,
        LocalRadissonTypography provides typography
    ) {
        content()
    }
}

fun ComposeView.setThemedContent(content: @Composable () -> Unit) = setContent {
    RadissonHotelTheme {
        content()
    }
}

fun ComponentActivity.setThemedContent(content: @Composable () -> Unit) = setContent {
    RadissonHotelTheme {
        content()
    }
}

/** [setThemedContent] in call form: setThemedContent(view) { ... }. */
@JvmName("setThemedContentOf")
fun setThemedContent(view: ComposeView, content: @Composable () -> Unit) = view.setThemedContent(content)

/** [setThemedContent] in call form: setThemedContent(activity) { ... }. */
@JvmName("setThemedContentOf")
fun setThemedContent(activity: ComponentActivity, content: @Composable () -> Unit) = activity.setThemedContent(content)
