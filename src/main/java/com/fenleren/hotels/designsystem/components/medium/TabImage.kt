/*
 * Renders one tappable tab as a rounded thumbnail image with a bold caption and a counter text
 * beneath it, and a preview shows it collapsed. The caller-supplied `expanded` flag animates the
 * image height. The model's `selected` flag dims the whole tab when false. A remembered loading
 * flag, set by the image loader's callbacks, switches a shimmer on and off over the image.
 */
package com.fenleren.hotels.designsystem.components.medium

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.modifiers.shimmer

@Composable
fun TabImage(
    model: TabImageModel,
    expanded: Boolean,
    testIdentifierPrefix: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {

    // The target height switches between the 60dp image size and the 32dp icon size, and
    // `animateDpAsState` animates toward whichever is current, so toggling `expanded` grows or
    // shrinks the image smoothly instead of jumping.
    val heightPx =
        if (expanded) DesignSystemTheme.sizes.imageDp60 else DesignSystemTheme.sizes.iconDp32
    val height by animateDpAsState(heightPx)

    // Click handling and dimming sit on the outer column, so the image and both texts react and
    // fade together.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .alpha(if (model.selected) 1f else .6f)
            .testId(testIdentifierPrefix + "Tab"),
        verticalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.dp4)
    ) {
        // Width is always derived from the 60dp image size whatever `expanded` is, so only the
        // height animates; the caption row reuses this width so the text never spreads wider than
        // the image.
        val width = model.aspectRatio.width(DesignSystemTheme.sizes.imageDp60)

        // The flag starts false, so the shimmer appears only after `onLoading` fires; both success
        // and error clear it, which stops the shimmer even when the image fails.
        var isLoading = remember { mutableStateOf(false) }
        val loadingModifier = if (isLoading.value) {
            Modifier.shimmer(color = RadissonHotelTheme.colors.shimmer)
        } else {
            Modifier
        }

        // With `ContentScale.Crop` the image fills the clipped box as its height animates,
        // cropping instead of letterboxing.
        AsyncImage(
            model = model.url,
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(model.corner))
                .size(width, height)
                .then(loadingModifier),
            onLoading = {
                isLoading.value = true
            },
            onSuccess = {
                isLoading.value = false
            },
            onError = {
                isLoading.value = false
            },
            contentScale = ContentScale.Crop,

            )
        Row(
            modifier = Modifier.width(width),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            // `weight(1f)` gives the title the width the counter leaves free, keeping the counter
            // at its natural width on the right; long titles stop at two lines with an ellipsis.
            Text(
                text = model.boldText,
                modifier = Modifier
                    .weight(1f)
                    .testId(testIdentifierPrefix + "TabTitle"),
                style = DesignSystemTheme.typography.caption.bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = model.text,
                modifier = Modifier.testId(testIdentifierPrefix + "TabCounter"),
                style = DesignSystemTheme.typography.caption,
            )
        }
    }
}

@Preview
@Composable
private fun PreviewTabImage() {
    Box(
        modifier = Modifier.padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // `expanded = false` shows the collapsed, icon-height state.
        TabImage(
            model = TabImageModel(
                "",
                "Restaurant and bars",
                "60"
            ),
            expanded = false,
            testIdentifierPrefix = "Preview",
            onClick = {}
        )
    }
}
