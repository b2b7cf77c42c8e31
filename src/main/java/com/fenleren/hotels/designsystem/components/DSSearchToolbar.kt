/*
 * Draws a search bar: a back button and a borderless text field with a clear icon, laid out in a
 * row on an elevated surface. The field shows a local `value` that is seeded from `text` once.
 * Each keystroke or clear updates `value` first and then reports the new string through
 * `onValueChange`. When `showKeyboardOnLaunch` is set, focus moves to the field through a shared
 * FocusRequester once the layout is in place.
 */
package com.fenleren.hotels.designsystem.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Surface
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/**
 * Height of the row's content only; window insets and content padding are added on top of it.
 */
private val AppBarHeight = 56.dp

@Composable
fun DSSearchToolbar(
    @DrawableRes backIcon: Int = com.fenleren.hotels.view.R.drawable.ic_back_circle,
    text: String = "",
    placeholder: String = "",
    windowInsets: WindowInsets = WindowInsets.statusBars,
    backgroundColor: Color = DesignSystemTheme.colors.background,
    onBackPressed: () -> Unit,
    onValueChange: (String) -> Unit,
    showKeyboardOnLaunch: Boolean = false
) {
    // Remembered without a key, so it holds `text` only from the first composition; later changes
    // to `text` do not reach the field.
    var value by remember { mutableStateOf(text) }
    val requester = remember { FocusRequester() }

    Surface(
        shape = RectangleShape,
        color = backgroundColor,
        contentColor = contentColorFor(backgroundColor),
        elevation = AppBarDefaults.TopAppBarElevation
    ) {
        // Gives descendants that read Material's LocalContentAlpha the medium alpha.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            // The insets and padding come before `height`, so the bar's total height is 56dp plus
            // the inset and padding. For example, a 24dp status bar with no vertical padding gives
            // 80dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(windowInsets)
                    .padding(AppBarDefaults.ContentPadding)
                    .height(AppBarHeight),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = onBackPressed,
                    modifier = Modifier.testId("DSToolbarButton")
                ) {
                    // With an Unspecified tint, the drawable keeps its own colors instead of
                    // taking the surface content color.
                    Icon(
                        painter = painterResource(backIcon),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
                DSBasicTextFieldNoOutline(
                    modifier = Modifier.focusRequester(requester),
                    value = value,
                    onValueChange = { v ->
                        value = v
                        onValueChange(v)
                    },
                    placeholder = placeholder,
                    trailingIcon = {
                        // Clears the query
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close_small),
                            contentDescription = "",
                            modifier = Modifier.clickable {
                                // The field displays `value`, so clearing must reset it here as
                                // well as notify the caller.
                                value = ""
                                onValueChange("")
                            }
                        )
                    }
                )
            }
        }
    }

    if (showKeyboardOnLaunch) {
        // A Unit key makes this run once while the branch stays in composition. It runs after the
        // modifier has attached `requester`, which `requestFocus` needs.
        LaunchedEffect(Unit) {
            requester.requestFocus()
        }
    }
}

/**
 * Preview with the default back icon and empty text, showing only the placeholder.
 */
@Composable
@Preview
fun DSSearchToolbarPreview() {
    DSSearchToolbar(
        placeholder = "appSbDestinationPlaceholder",
        onBackPressed = {},
        onValueChange = {}
    )
}
