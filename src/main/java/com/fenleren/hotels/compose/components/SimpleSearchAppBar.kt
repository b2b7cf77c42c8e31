/*
 * Three overloads of a search app bar, where the two shorter ones rename their parameters and
 * forward to the full one. The full one does not own the query: every keystroke and the clear
 * button only call onTextChange, so the caller must pass the new text back through text for the
 * field to change. A remembered FocusRequester links the TextField to a one-time effect that
 * focuses it when autofocus is set.
 */
package com.fenleren.hotels.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme

/**
 * App bar that is a search field: back button, the query [text] with the [hint] while empty, and
 * a clear button while not. With [autofocus] the field takes focus (and the keyboard) at once.
 */
@Composable
fun SimpleSearchAppBar(
    text: String,
    onTextChange: (String) -> Unit,
    onCloseButtonClicked: () -> Unit,
    hint: String = "",
    autofocus: Boolean = false,
) {
    // Remembered so the same requester stays attached to the field across recompositions; a fresh
    // one each time would not be the one the effect asks to focus.
    val requester = remember { FocusRequester() }
    TopAppBar(backgroundColor = RadissonHotelTheme.colors.white) {
        IconButton(onClick = onCloseButtonClicked, modifier = Modifier.testId("SearchBackButton")) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        // The trailing icon is chosen again on each recomposition, so it shows only while text is
        // non-empty; clearing sends an empty string through onTextChange instead of changing the
        // field itself.
        TextField(
            value = text,
            onValueChange = onTextChange,
            modifier = Modifier.fillMaxWidth().focusRequester(requester).testId("SearchInput"),
            placeholder = { Text(hint) },
            trailingIcon = if (text.isNotEmpty()) {
                { IconButton(onClick = { onTextChange("") }) { Icon(Icons.Filled.Close, contentDescription = null) } }
            } else null,
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
        )
    }
    // Keyed on Unit, the effect runs once when it enters composition, after the modifier above has
    // attached the requester, and does not refocus on later recompositions.
    if (autofocus) LaunchedEffect(Unit) { requester.requestFocus() }
}

/** The search bar with the query as [title] and the hint as [newTitle]. */
@Composable
fun SimpleSearchAppBar(
    title: String,
    newTitle: String,
    onInputTitle: (String) -> Unit,
    onBackPressed: () -> Unit,
) = SimpleSearchAppBar(text = title, onTextChange = onInputTitle, onCloseButtonClicked = onBackPressed, hint = newTitle)

/** The search bar with the query as [searchTerm]; [onFinish] leaves it. */
@Composable
fun SimpleSearchAppBar(
    searchTerm: String,
    onSearchTermChange: (String) -> Unit,
    onFinish: () -> Unit,
    autofocus: Boolean = false,
    hint: String = "",
    modifier: Modifier = Modifier,
) = Box(modifier) {
    SimpleSearchAppBar(text = searchTerm, onTextChange = onSearchTermChange, onCloseButtonClicked = onFinish, hint = hint, autofocus = autofocus)
}
