/*
 * Shows an empty-search message as two centred texts, a title above a description. Both are looked
 * up from string resources during composition, so they follow the current configuration.
 */
package com.fenleren.hotels.designsystem.components.searchbar

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/** Empty search result: a bold [title] and a [description] under it, centred. */
@Composable
fun SearchBarNoResults(@StringRes title: Int, @StringRes description: Int, modifier: Modifier = Modifier) {
    // The caller's modifier comes before fillMaxWidth and the padding, so the 24 dp of padding
    // sits inside any size or background the caller sets. The two texts are 8 dp apart.
    Column(
        modifier = modifier.fillMaxWidth().padding(24.dp).testId("SearchBarNoResults"),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(title),
            style = DesignSystemTheme.typography.subtitle2.bold,
            color = DesignSystemTheme.colors.onBackground,
            textAlign = TextAlign.Center,
        )
        // The description differs from the title only in its style and colour; both texts use the
        // same centring.
        Text(
            text = stringResource(description),
            style = DesignSystemTheme.typography.body,
            color = DesignSystemTheme.colors.lightText,
            textAlign = TextAlign.Center,
        )
    }
}
