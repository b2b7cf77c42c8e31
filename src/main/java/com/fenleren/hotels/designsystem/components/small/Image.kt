/*
 * Shows a remote image loaded by Coil's AsyncImage, cropped to fill its box and with no content
 * description. One overload takes a fixed height, derives the width from the aspect ratio and can
 * round its corners. The other fills the available width, measures it, and then sets its height
 * from that width through the aspect ratio. A preview renders both overloads in a column and in a
 * row.
 */
package com.fenleren.hotels.designsystem.components.small

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

@Composable
fun Image(
    url: String,
    aspectRatio: ImageAspectRatio,
    height: Dp,
    modifier: Modifier = Modifier,
    cornerSize: Dp = 0.dp,
) {
    // Clipping comes before sizing, so the rounded corners apply to the computed box. The caller's
    // modifier is chained after the size, which is how the preview's Row weight reaches this
    // image.
    AsyncImage(
        url,
        modifier = Modifier
            .clip(RoundedCornerShape(cornerSize))
            .size(aspectRatio.width(height), height)
            .then(modifier),
        contentDescription = null,
        contentScale = ContentScale.Crop
    )
}

@Composable
fun Image(
    url: String,
    aspectRatio: ImageAspectRatio,
    modifier: Modifier = Modifier,
) {
    // The height starts at zero, so the image has no height until its width is first measured.
    // Writing this state then recomposes the image with the derived height.
    var height by remember { mutableStateOf(0.dp) }
    // The height follows the measured width and the aspect ratio.
    val density = LocalDensity.current
    // Keying remember on the aspect ratio and density keeps one callback across recompositions. It
    // swaps the callback when either key changes, so the dp conversion uses the current density.
    val onSizeChanged = remember(aspectRatio, density) {
        { size: IntSize ->
            height = aspectRatio.height(with(density) { size.width.toDp() })
        }
    }

    // fillMaxWidth fixes the width that onSizeChanged reports, and only that width feeds the
    // height. A new height therefore yields the same value again rather than changing it further.
    AsyncImage(
        url,
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged(onSizeChanged)
            .height(height)
            .then(modifier),
        contentDescription = null,
        contentScale = ContentScale.Crop
    )
}

@Preview(widthDp = 378)
@Composable
private fun ImagePreview() {
    DesignSystemTheme {
        Column {
            Image(
                "https://media.hotel.example/image/exterior/photo-a.jpg?impolicy=crop-resize&crop=0,0,6000,3378&imwidth=1200&imdensity=1",
                aspectRatio = ImageAspectRatio.RATIO_16_9,
                height = 204.dp
            )
            Image(
                "https://media.hotel.example/image/exterior/photo-a.jpg?impolicy=crop-resize&crop=0,0,6000,3378&imwidth=1200&imdensity=1",
                aspectRatio = ImageAspectRatio.RATIO_16_9,
                height = 102.dp
            )
            Image(
                "https://media.hotel.example/image/exterior/photo-b.jpg?impolicy=crop-resize&crop=0,80,6240,3510&imheight=400",
                aspectRatio = ImageAspectRatio.RATIO_4_3,
                modifier = Modifier,
            )
            // A Row mixes a fixed-width image with a weighted one.
            Row(Modifier.fillMaxWidth()) {
                Image(
                    "https://media.hotel.example/image/exterior/photo-b.jpg?impolicy=crop-resize&crop=0,80,6240,3510&imheight=400",
                    aspectRatio = ImageAspectRatio.RATIO_4_3,
                    height = 94.dp,
                    cornerSize = 16.dp,
                )
                Spacer(Modifier.size(12.dp))
                // weight(1f) lets the Row give this image the width left over after the first
                // image and the 12 dp spacer.
                Image(
                    "https://media.hotel.example/image/exterior/photo-b.jpg?impolicy=crop-resize&crop=0,80,6240,3510",
                    aspectRatio = ImageAspectRatio.RATIO_4_3,
                    modifier = Modifier.weight(1f),
                    height = 94.dp,
                    cornerSize = 16.dp,
                )
            }
        }
    }
}
