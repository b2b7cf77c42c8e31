package com.fenleren.hotels.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

/**
 * The text with optional title to use in a two lines view, title and text.
 *
 * @param text The text resource ID to display.
 * @param modifier [Modifier] The Modifier to be applied to this view.
 * @param title [Int] The title resource ID to display.
 * @param action [Composable] Optional composable block to hold the trailing content.
 */
@Composable
public fun TextWithTitle(
    @StringRes text: Int,
    modifier: Modifier = Modifier,
    @StringRes title: Int? = null,
    action: @Composable (RowScope.() -> Unit) = {}
) {
    // The resource is resolved to a plain string before wrapping, so it carries no styling of its
    // own.
    TextWithTitle(AnnotatedString(label(text)), modifier, title, action)
}

/**
 * The text with optional title to use in a two lines view, title and text.
 *
 * @param text The text to display.
 * @param modifier [Modifier] The Modifier to be applied to this view.
 * @param title [Int] The title resource ID to display.
 * @param action [Composable] Optional composable block to hold the trailing content.
 */
@Composable
public fun TextWithTitle(
    text: String,
    modifier: Modifier = Modifier,
    @StringRes title: Int? = null,
    action: @Composable (RowScope.() -> Unit) = {}
) {
    TextWithTitle(AnnotatedString(text), modifier, title, action)
}

/**
 * The text with optional title to use in a two lines view, title and text.
 *
 * @param text The [AnnotatedString] to display.
 * @param modifier [Modifier] The Modifier to be applied to this view.
 * @param title [Int] The title resource ID to display.
 * @param action [Composable] Optional composable block to hold the trailing content.
 */
@Composable
public fun TextWithTitle(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    @StringRes title: Int? = null,
    action: @Composable (RowScope.() -> Unit) = {}
) {
    TextWithTitle(
        {
            // All string overloads end here, so they share this one text style.
            Text(text = text, style = RadissonHotelTheme.typography.subtitle2.gunmetal)
        },
        modifier, title, action
    )
}

/**
 * The text with optional title to use in a two lines view, title and text.
 *
 * @param text [Composable] The composable block to hold the text content.
 * @param modifier [Modifier] The Modifier to be applied to this view.
 * @param title [Int] The title resource ID to display.
 * @param action [Composable] Optional composable block to hold the trailing content.
 */
@Composable
public fun TextWithTitle(
    text: @Composable (ColumnScope.() -> Unit),
    modifier: Modifier = Modifier,
    @StringRes title: Int? = null,
    action: @Composable (RowScope.() -> Unit) = {}
) {
    // Top alignment applies only to the action, since the text column sets its own alignment.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1f gives the column only the width the action leaves over, so a wide action
        // squeezes the text rather than being pushed off screen. The column centres itself
        // vertically, overriding the row's top alignment, and the end padding keeps a 16dp gap
        // before the action.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically)
                .weight(1f)
                .padding(end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With a null title, neither the title nor its spacer is emitted, so the text sits at
            // the top of the column.
            title?.let {
                Label(
                    label = it,
                    style = RadissonHotelTheme.typography.subtitle2.bold,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.size(12.dp))
            }
            // Invoked with the column as receiver so callers can use ColumnScope modifiers.
            text.invoke(this)
        }
        // Runs in the row after the weighted column, so it always lands at the trailing end.
        action.invoke(this)
    }
}
