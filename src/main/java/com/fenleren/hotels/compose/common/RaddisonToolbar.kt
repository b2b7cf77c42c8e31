/*
 * Builds the app's top bars on Material's TopAppBar. Every variant except the transparent one ends
 * in the private slot-based RadissonToolbar. The resource-label overload resolves its string and
 * passes it to the String overload, which wraps the text in a centered, single-line title. The
 * search and description toolbars go through RadissonContentToolbar, which stacks a flat bar in
 * the same color above extra content inside one shared background. Overloads with the same name
 * differ by parameter name and type: a title slot, a titleText String or a label resource Int.
 */
package com.fenleren.hotels.compose.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_black
import com.fenleren.hotels.compose.theme.color_light_gray_two
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.view.R

/**
 * Base bar that all the String and Int overloads reach. A null backIcon leaves the navigation slot
 * empty, so no back tap target is drawn.
 */
@Composable
private fun RadissonToolbar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes backIcon: Int? = R.drawable.ic_back_circle,
    action: (@Composable () -> Unit)? = null,
    backgroundColor: Color = Color.White,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    onBackPressed: () -> Unit
) {
    TopAppBar(
        title = title,
        modifier = modifier.testId("RadissonToolbar"),
        navigationIcon = {
            if (backIcon != null) {
                // The icon is drawn untinted (Color.Unspecified), so the drawable keeps its own
                // colors. The 12dp horizontal padding is applied before clickable, so it sits
                // outside the touch area.
                Icon(
                    painter = painterResource(id = backIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .clickable(onClick = onBackPressed)
                        .testId("BackIconToolbarButton"),
                    tint = Color.Unspecified,
                )
            }
        },
        actions = {
            Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
                // Whether or not an action is given, the actions Box is drawn with 16dp padding.
                if (action != null) {
                    action()
                } else {
                    // With no action, this reserves a 50dp square, so the actions area keeps a
                    // fixed size. For example, 50dp plus 16dp padding on each side gives an
                    // 82dp-wide trailing area.
                    Spacer(modifier = Modifier.size(50.dp))
                }
            }
        },
        backgroundColor = backgroundColor,
        elevation = elevation
    )
}

/**
 * Builds its own TopAppBar directly with an empty title and a fixed light gray background, so it
 * skips the shared toolbar path and its test tags.
 */
@Composable
fun RadissonTransparentToolbar(
    @StringRes actionLabel: Int?,
    onActionPressed: (() -> Unit)? = null,
    onBackPressed: () -> Unit
) {
    TopAppBar(
        title = {},
        navigationIcon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_back_circle),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = onBackPressed),
                tint = color_black,
            )
        },
        actions = {
            if (actionLabel != null) {
                // If onActionPressed is null, the label still receives clicks, but the {} fallback
                // makes them do nothing. The padding comes after clickable, so the 16dp margin is
                // part of the touch area.
                Label(
                    actionLabel, modifier = Modifier
                        .clickable(onClick = onActionPressed ?: {})
                        .padding(16.dp),
                    style = RadissonHotelTheme.typography.body1.bold.black,
                    uppercase = true
                )
            }
        },
        backgroundColor = color_light_gray_two
    )
}

/**
 * Resolves toolbarLabel to text through label() and then calls the String overload. Here hasFocus
 * defaults to false, while the String overload requires it.
 */
@Composable
fun RadissonSearchToolbar(
    @StringRes toolbarLabel: Int,
    @StringRes placeholder: Int,
    modifier: Modifier = Modifier,
    hasFocus: Boolean = false,
    backgroundColor: Color = RadissonHotelTheme.colors.lightGrayBackground,
    actionContent: (@Composable () -> Unit)? = null,
    onBackPressed: () -> Unit,
    onSearchChanged: (String) -> Unit
) {
    RadissonSearchToolbar(
        toolbarTitle = label(toolbarLabel),
        placeholder = placeholder,
        hasFocus = hasFocus,
        modifier = modifier,
        backgroundColor = backgroundColor,
        actionContent = actionContent,
        onBackPressed = onBackPressed,
        onSearchChanged = onSearchChanged
    )
}

@Composable
fun RadissonSearchToolbar(
    toolbarTitle: String,
    @StringRes placeholder: Int,
    hasFocus: Boolean,
    modifier: Modifier = Modifier,
    backgroundColor: Color = RadissonHotelTheme.colors.lightGrayBackground,
    actionContent: (@Composable () -> Unit)? = null,
    onBackPressed: () -> Unit,
    onSearchChanged: (String) -> Unit
) {
    // The toolbar title goes to the bar, and the search field is passed as the content shown below
    // it.
    RadissonContentToolbar(
        toolbarLabel = toolbarTitle,
        backgroundColor = backgroundColor,
        modifier = modifier,
        actionContent = actionContent,
        onBackPressed = onBackPressed
    ) {
        // Every text change is forwarded to onSearchChanged. This composable keeps no query state
        // of its own.
        InputSearchField(
            placeholder,
            hasFocus,
            Modifier
                .testId("ToolbarSearchInput")
                .padding(horizontal = 18.dp),
            onChange = onSearchChanged
        )
    }
}

@Composable
fun RadissonDescriptionToolbar(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = RadissonHotelTheme.colors.lightGrayBackground,
    actionContent: (@Composable () -> Unit)? = null,
    onBackPressed: () -> Unit,
) {
    // The bar's title is left as an empty string, so the title and subtitle appear only in the
    // block below the bar.
    RadissonContentToolbar(
        toolbarLabel = "",
        backgroundColor = backgroundColor,
        modifier = modifier,
        actionContent = actionContent,
        onBackPressed = onBackPressed
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = RadissonHotelTheme.typography.h5
            )
            // A fixed 16dp gap separates the title from the subtitle, which is styled in gunmetal.
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = subtitle,
                style = RadissonHotelTheme.typography.subtitle1.gunmetal
            )
        }
    }
}

/**
 * Puts a toolbar and custom content in one column that shares a single background color.
 */
@Composable
private fun RadissonContentToolbar(
    toolbarLabel: String,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    actionContent: (@Composable () -> Unit)? = null,
    onBackPressed: () -> Unit,
    content: @Composable () -> Unit
) {
    // The background is applied before the bottom padding, so the 16dp gap under the content is
    // filled with the same color.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Elevation 0dp and a matching background keep the bar from casting a shadow over the
        // content. This makes the bar and the content read as one block.
        RadissonToolbar(
            titleText = toolbarLabel,
            backgroundColor = backgroundColor,
            elevation = 0.dp,
            actionContent = actionContent,
            onBackPressed = onBackPressed
        )

        // The content is placed after the bar, so it always renders below it.
        content()
    }
}

/**
 * Wraps titleText in a Text that fills the width, centers the text and cuts it to one line with an
 * ellipsis. By default onBackPressed does nothing, but the back icon is still shown and can be
 * tapped.
 */
@Composable
fun RadissonToolbar(
    titleText: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    @DrawableRes backIcon: Int? = R.drawable.ic_back_circle,
    actionContent: (@Composable () -> Unit)? = null,
    onBackPressed: () -> Unit = {}
) {
    // remember keyed on onBackPressed keeps the same wrapper lambda across recompositions. A new
    // wrapper is made only when a different callback instance is passed in.
    RadissonToolbar(
        title = {
            Text(
                text = titleText,
                modifier = Modifier.fillMaxWidth(),
                style = RadissonHotelTheme.typography.toolbar,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        modifier = modifier,
        backIcon = backIcon,
        action = actionContent,
        backgroundColor = backgroundColor,
        elevation = elevation,
        onBackPressed = remember(onBackPressed) { { onBackPressed() } }
    )
}

/**
 * Resolves the string resource at composition time and passes all other arguments unchanged to the
 * String overload.
 */
@Composable
fun RadissonToolbar(
    @StringRes label: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    @DrawableRes backIcon: Int? = R.drawable.ic_back_circle,
    actionContent: (@Composable () -> Unit)? = null,
    onBackPressed: () -> Unit = {}
) {
    RadissonToolbar(
        titleText = com.fenleren.hotels.labels.presentation.label(label),
        modifier = modifier,
        backgroundColor = backgroundColor,
        elevation = elevation,
        backIcon = backIcon,
        actionContent = actionContent,
        onBackPressed = onBackPressed
    )
}
