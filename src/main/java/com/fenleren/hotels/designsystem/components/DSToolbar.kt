/*
 * Builds the design-system top app bar in an opaque and a transparent variant, and both go through
 * one private core that wraps Material's TopAppBar. The string-resource overload converts its id
 * and forwards to the String overload, which wraps the text in a centered single-line title. The
 * transparent variant passes its own optional title slot, a clear background and zero bar
 * elevation. The core always places a back button on the left and a padded action slot on the
 * right.
 */
package com.fenleren.hotels.designsystem.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.view.R

@Composable
fun DSToolbar(
    @StringRes labelId: Int,
    modifier: Modifier = Modifier,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    action: @Composable (() -> Unit)? = null,
    onBackPressed: () -> Unit
) {
    // Converts the id through label() and forwards every other argument unchanged, so both
    // overloads share one layout.
    DSToolbar(label(labelId), modifier, elevation, action, onBackPressed)
}

@Composable
fun DSToolbar(
    title: String,
    modifier: Modifier = Modifier,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    action: @Composable (() -> Unit)? = null,
    onBackPressed: () -> Unit
) {
    // fillMaxWidth with TextAlign.Center centers the text across the whole title area; maxLines 1
    // with Ellipsis cuts a long title off instead of wrapping it onto a second line.
    DSToolbarCore(
        title = {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = DesignSystemTheme.colors.onBackground,
                style = DesignSystemTheme.typography.subtitle2,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        modifier = modifier,
        action = action,
        elevation = elevation,
        onBackPressed = onBackPressed
    )
}

@Composable
fun DSToolbarTransparent(
    modifier: Modifier = Modifier,
    title: @Composable (() -> Unit)? = null,
    action: @Composable (() -> Unit)? = null,
    backIconElevation: Dp = 8.dp,
    onBackPressed: () -> Unit
) {
    // The core needs a non-null title, so a missing title becomes an empty composable. The bar
    // itself gets no elevation, but backIconElevation (8dp by default) still draws a circular
    // shadow around the back icon alone.
    DSToolbarCore(
        title = title ?: {},
        modifier = modifier,
        backIconElevation = backIconElevation,
        action = action,
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
        onBackPressed = onBackPressed
    )
}

/**
 * A null backIcon leaves the navigation slot empty. Neither public wrapper passes backIcon, so
 * their callers always get the default back drawable. The default backIconElevation of 0dp means
 * the opaque toolbar's icon has no shadow.
 */
@Composable
private fun DSToolbarCore(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes backIcon: Int? = R.drawable.ic_back_circle,
    backIconElevation: Dp = 0.dp,
    action: @Composable (() -> Unit)? = null,
    backgroundColor: Color = DesignSystemTheme.colors.background,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    onBackPressed: () -> Unit
) {
    TopAppBar(
        title = title,
        modifier = modifier.testId("DSToolbar"),
        navigationIcon = if (backIcon != null) {
            {
                // onBackPressed goes straight to the button's click; the testId tags let UI tests
                // find the bar and the button.
                IconButton(
                    onClick = onBackPressed,
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .testId("DSToolbarButton"),
                ) {
                    // Color.Unspecified draws the drawable in its own colours instead of tinting
                    // it; the null contentDescription gives the icon no spoken label.
                    Icon(
                        painter = painterResource(backIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .shadow(backIconElevation, CircleShape),
                        tint = Color.Unspecified,
                    )
                }
            }
        } else {
            {}
        },
        actions = {
            Box(
                modifier = Modifier.padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // With no action, a 24dp spacer fills the slot, so the right side keeps the same
                // padded width either way.
                if (action != null) {
                    action()
                } else {
                    Spacer(Modifier.size(DesignSystemTheme.sizes.iconDp24))
                }
            }
        },
        backgroundColor = backgroundColor,
        elevation = elevation,
    )
}

/**
 * Shows the transparent variant with no title and a favourite icon as its action.
 */
@Preview(apiLevel = 28)
@Composable
fun DSToolbarTransparentPreview() {
    DesignSystemTheme {
        DSToolbarTransparent(
            onBackPressed = {},
            action = {
                Icon(
                    imageVector = Icons.Filled.Favorite,
                    contentDescription = null,
                    tint = DesignSystemTheme.colors.onBackground,
                )
            }
        )
    }
}

/**
 * Shows the opaque variant built from a string resource, with the empty spacer in place of an
 * action.
 */
@Preview(apiLevel = 28)
@Composable
fun DSToolbarPreview() {
    DesignSystemTheme {
        DSToolbar(
            labelId = com.fenleren.hotels.R.string.label_my_profile,
            onBackPressed = {}
        )
    }
}
