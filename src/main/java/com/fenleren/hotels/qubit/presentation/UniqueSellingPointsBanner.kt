/*
 * Renders a banner with a cropped background image, an optional tinted icon, HTML text and an
 * optional "see more" row, all clickable when a link exists. toModel maps a domain experience into
 * the model. The screen-level overload reads that model from a view model's flow and hands each
 * non-null value to the model-level overload. Text and icon start white and switch to the model's
 * color only after the background image loads successfully.
 */
package com.fenleren.hotels.qubit.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.HtmlText
import com.fenleren.hotels.compose.asComposeColor
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.qubit.domain.UniqueSellingPointExperience
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

// Sample banner content rendered with a no-op click handler.
internal val uniqueSellingPointsSample: @Composable () -> Unit = {
    UniqueSellingPoints(
        UniqueSellingPointsModel(
            "This is an example text with <b>HTML tags</b> in the middle of the text.",
            "#000000",
            "https://images.example/static/banner.jpeg",
            "https://images.example/static/banner.jpeg",
            null,
            null,
        ),
        {},
    )
}

/**
 * A field-for-field mapping onto the model's names; no values are transformed.
 */
fun UniqueSellingPointExperience.toModel() =
    UniqueSellingPointsModel(
        text = textBanner,
        color = colorText,
        image = image,
        icon = imageIcon,
        link = urlBanner,
        seeMoreText = seeMoreText
    )

@Composable
fun UniqueSellingPoints(
    uniqueSellingPointsScreen: UniqueSellingPointsCurrentScreen,
    viewModel: UniqueSellingPointsViewModel = koinViewModel {
        parametersOf(uniqueSellingPointsScreen)
    },
    openUrl: (String) -> Unit,
) {

    // Nothing is drawn while the flow holds null; each new non-null model recomposes the banner.
    viewModel.model.collectAsState().value?.let {
        UniqueSellingPoints(model = it, onOpenUrl = openUrl)
    }
}

@Composable
fun UniqueSellingPoints(
    model: UniqueSellingPointsModel,
    onOpenUrl: (String) -> Unit,
) {

    // Only a banner with a link reacts to taps; without one, the bare Modifier adds no behaviour.
    val clickable = model.link?.let {
        Modifier.clickable {
            onOpenUrl(it)
        }
    } ?: Modifier

    // With IntrinsicSize.Min height, the box takes its height from the row's content, so the
    // fillMaxSize image is cropped to that size instead of setting it.
    Box(
        modifier = Modifier
            .background(RadissonHotelTheme.colors.uniqueSellingPointsBackground)
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .then(clickable),
        contentAlignment = Alignment.TopStart
    ) {
        val white = RadissonHotelTheme.colors.white
        // Keyed on the image URL, so a new image resets the color to white until that image loads.
        // If asComposeColor yields null, the color stays white even after a successful load.
        val textColor = remember(model.image) { mutableStateOf(white) }
        AsyncImage(
            model = model.image, null, modifier = Modifier.fillMaxSize(),
            onSuccess = {
                model.color.asComposeColor()?.apply { textColor.value = this }
            },
            contentScale = ContentScale.Crop,
        )
        // Declared after the image, so it draws on top of it inside the Box.
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            model.icon?.let {
                val painter = rememberAsyncImagePainter(
                    model = it,
                    contentScale = ContentScale.Fit
                )
                // The icon is hidden only once loading has failed; while loading, the painter is
                // still placed at 30dp. The tint shares textColor, so the icon switches colors
                // along with the text.
                if (painter.state !is AsyncImagePainter.State.Error) {
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .size(30.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(textColor.value)
                    )
                }
            }
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                HtmlText(
                    html = model.text,
                    color = textColor.value,
                    style = RadissonHotelTheme.typography.body2,
                )

                // Both a link and a non-null seeMoreText are needed. For example, with a link but
                // a null seeMoreText, the row is skipped while the whole banner stays clickable.
                model.seeMoreText.takeIf { model.link != null }?.let {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Text(
                            it,
                            color = textColor.value,
                            style = RadissonHotelTheme.typography.body3.bold
                        )
                        // The arrow uses the same textColor, so it matches the "see more" label in
                        // both its white and loaded states.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_right_with_line),
                            contentDescription = null,
                            tint = textColor.value
                        )
                    }
                }
            }

        }
    }

}

@MyPreview
@Composable
fun UniqueSellingPointsPreview() {
    Surface {

    }
}
