/*
 * Composables that show a loading spinner and toggle it around content or a suspending task.
 * Loading puts RadissonSpinner in a dialog the user cannot dismiss, with the window dim set to
 * zero. DotsSpinner is a separate inline variant drawn on a white rounded card. ContentWithLoader
 * swaps the loading dialog and the content based on one flag. rememberLoadingOperation keeps its
 * own flag, shows Loading while a launched block runs, and clears the flag when the block ends.
 */
package com.fenleren.hotels.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.fenleren.hotels.compose.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.labels.presentation.label
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Produces Dialog Containing Spinner Indicator. */
@Composable
fun Loading(
    modifier: Modifier = Modifier,
) {
    // Back press and outside clicks are disabled and onDismissRequest does nothing, so the dialog
    // disappears only when Loading leaves composition.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        (LocalView.current.parent as? DialogWindowProvider)?.window?.setDimAmount(0f)
        // If the view's parent is not a DialogWindowProvider, the safe cast on the line above
        // yields null and the default dim stays.
        RadissonSpinner(modifier)
    }
}

/** Default Spinner used in most of the cases. */
@Composable
fun RadissonSpinner(modifier: Modifier = Modifier) {
    // The 65dp card centers a 35dp gif, leaving a 15dp margin on each side ((65 - 35) / 2).
    Box(
        modifier = modifier
            .size(65.dp)
            .background(RadissonHotelTheme.colors.dialogTranslucentBackground, RoundedCornerShape(7.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        GifImage(
            id = R.drawable.spinner_light,
            modifier = Modifier
                .size(35.dp)
                .align(Alignment.Center),
            contentDescription = label(R.string.cdLoadingDialog),
        )
    }
}

/** Spinner with dots used on the map. */
@Composable
fun DotsSpinner(modifier: Modifier) {
    // Padding comes before background, so the 16dp sits outside the white rounded card.
    Box(
        modifier = modifier
            .padding(16.dp)
            .background(RadissonHotelTheme.colors.white, RoundedCornerShape(20.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // With no explicit size on the Box, the card wraps this 66x36dp gif.
        GifImage(
            id = R.drawable.spinner_map,
            modifier = Modifier.size(66.dp, 36.dp),
            contentDescription = label(R.string.cdLoadingDialog),
        )
    }
}

/**
 * The two blocks animate in opposite directions, so during a transition the exiting one can still
 * be visible while the other enters.
 */
@Composable
fun ContentWithLoader(
    loading: Boolean = false,
    content: @Composable () -> Unit = {},
) {
    AnimatedVisibility(
        visible = loading,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        Loading()
    }
    AnimatedVisibility(
        visible = !loading,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        content()
    }
}

/**
 * Creates an operation that shows a loading indicator during execution.
 *
 * ```kotlin
 * val loading = rememberLoadingOperation {
 *     val response = yourRetrofitClient.fetchSearchParametersIncludingLanding()
 * }
 * ```
 *
 * @param block suspending operation to execute while the loading state is active.
 * @return Function that triggers the operation.
 */
@Composable
fun rememberLoadingOperation(block: suspend () -> Unit): () -> Job {
    val scope = rememberCoroutineScope()
    var loading by remember { mutableStateOf(false) }
    // The flag is local to this call site, so each remembered operation shows its own dialog.
    if (loading) Loading()
    // The launcher is rebuilt when block or scope changes, so passing a new lambda on each
    // recomposition yields a new launcher each time.
    return remember(block, scope) {
        {
            // Overlapping calls share one flag, so the first coroutine to finish hides the dialog.
            scope.launch {
                loading = true
                try {
                    block()
                } finally {
                    // Finally clears the flag even if block throws or the scope is cancelled.
                    loading = false
                }
            }
        }
    }
}
