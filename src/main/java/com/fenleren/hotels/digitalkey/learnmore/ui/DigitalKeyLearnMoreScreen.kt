/*
 * Renders the digital key "learn more" screen: an optional media banner above a list of expandable
 * FAQ entries, under a toolbar with a back action. The first overload gets its arguments from the
 * navigator repository, builds the view model from the activity and those arguments, and collects
 * its state. The second overload only draws that state and sends taps back as UI events.
 * Expansion, errors and back navigation are not held locally, so the screen changes only when the
 * view model emits a new state.
 */
package com.fenleren.hotels.digitalkey.learnmore.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.GalleryMediaType
import com.fenleren.hotels.compose.common.CollapsibleSection
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.compose.navigation.NavigatorRepository
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.loyaltyVip
import com.fenleren.hotels.designsystem.components.small.IconCircleBackground
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.main.view.getActivity
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun DigitalKeyLearnMoreScreen() {
    val activity = getActivity()
    // Navigation arguments are handed over through the navigator repository, keyed by class name
    val navigatorRepository = koinInject<NavigatorRepository>()
    // If nothing was stored under this key, error throws IllegalStateException, so the arguments
    // must be put in the repository before navigating here.
    val args = navigatorRepository.getArgs(DigitalKeyLearnMoreArgs::class.java.name)
        ?: error("No args found")
    // This cast smart-casts args for the rest of the function, and it throws ClassCastException if
    // another type was stored under the key.
    args as DigitalKeyLearnMoreArgs
    // The activity goes first and the arguments second, and the view model's Koin definition must
    // take them in that same order.
    val viewModel = koinViewModel<DigitalKeyLearnMoreViewModel>(
        parameters = {
            parametersOf(
                activity,
                args,
            )
        },
    )
    // Each state the view model emits triggers a recomposition of the stateless overload below.
    val state by viewModel.state.collectAsState()

    DigitalKeyLearnMoreScreen(
        state = state,
        onEvent = viewModel::onEvent,
    )
}

@Composable
fun DigitalKeyLearnMoreScreen(state: DigitalKeyLearnMoreState, onEvent: (DigitalKeyLearnMoreUIEvent) -> Unit) {
    val scrollState = rememberScrollState()
    Scaffold(
        topBar = {
            RadissonToolbar(R.string.appDigitalKeyLearnMore, onBackPressed = { onEvent(DigitalKeyLearnMoreUIEvent.Back) })
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When media is null, no banner is drawn and the FAQ content starts at the top of the
            // scrolling column.
            state.media?.let {
                Media(image = it, onClick = { onEvent(DigitalKeyLearnMoreUIEvent.MediaClicked) })
            }
            FaqContent(
                title = state.title,
                faqs = state.faqs,
                onFaqClick = { onEvent(DigitalKeyLearnMoreUIEvent.FaqClicked(it)) },
            )
        }
    }
    // The dialog sits outside the Scaffold so it overlays the content, and it stays up until a
    // later state clears error after DismissError.
    state.error?.let {
        ErrorDialog(it, {
            onEvent(DigitalKeyLearnMoreUIEvent.DismissError)
        })
    }
}

@Composable
private fun Media(image: ExternalImage, onClick: () -> Unit) {
    // The banner has a fixed 180dp height, and the image is cropped to fill it, so any overflow is
    // trimmed.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp),
        contentAlignment = Alignment.Center,
    ) {
        val context = LocalContext.current
        val imgUrl = image.displayUrl
        val request = ImageRequest.Builder(context)
            .data(imgUrl)
            .crossfade(true)
            .build()
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )
        // Only video media gets the icon, and only the icon is clickable, so a still image never
        // sends MediaClicked.
        if (image.galleryMediaType == GalleryMediaType.VIDEO) {
            IconCircleBackground(
                icon = R.drawable.ic_video,
                modifier = Modifier.clickable(onClick = onClick),
            )
        }
    }
}

@Composable
private fun FaqContent(
    title: String?,
    faqs: List<DigitalKeyLearnMoreState.FaqModel>,
    onFaqClick: (Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(space = 24.dp)

        // With a null title, both the text and its 16dp spacer are left out, so the first section
        // follows the 24dp spacer directly.
        title?.let {
            Text(
                text = it,
                style = DesignSystemTheme.typography.subtitle2.bold,
            )
            Spacer(space = 16.dp)
        }

        // The index sent is the entry's position in faqs, so the view model must toggle entries in
        // the same list order; tapping the third entry sends FaqClicked(2).
        faqs.forEachIndexed { index, arg ->
            CollapsibleSection(
                modifierColumn = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { onFaqClick(index) }),
                title = arg.title,
                isExpanded = arg.expanded,
                style = DesignSystemTheme.typography.subtitle2.loyaltyVip,
            ) {
                // The description is passed as the section's content, so whether it shows depends
                // on the expanded flag from state.
                Text(
                    text = arg.description,
                    color = DesignSystemTheme.colors.lightText,
                    style = DesignSystemTheme.typography.body,
                )
            }
        }
    }
}
