/*
 * Draws a fixed 160 dp square card that is filled with an image loaded from a URL. When a tag is
 * given, a city-name label is overlaid in the card's bottom-start corner. The rounded type picks
 * the clip shape through a private extension, so only the start or end side gets 4 dp corners. The
 * whole card is clickable and carries a test id built from the caller's prefix.
 */
package com.fenleren.hotels.designsystem.components.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.designsystem.components.DSAsyncImage
import com.fenleren.hotels.designsystem.components.DSLabel
import com.fenleren.hotels.designsystem.components.DSLabelType
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

private val imageSize = 160.dp

@Composable
fun DSCardWithLabel(
    url: String,
    tag: String?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    roundedType: DSCardRoundedType = DSCardRoundedType.DEFAULT,
    prefixTestId: String = "",
    onClick: () -> Unit = {}
) {
    // Clip comes before clickable, so the click indication is drawn inside the same shape. The
    // test id is the prefix plus "Card", so "hotel" gives "hotelCard".
    Box(
        modifier = modifier
            .clip(roundedType.roundedCornerShape())
            .size(imageSize)
            .clickable(onClick = onClick)
            .testId(prefixTestId + "Card")
    ) {
        DSAsyncImage(
            url = url,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize()
        )
        // With a null tag no label is drawn, only the image.
        tag?.let {
            DSLabel(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(16.dp),
                label = it,
                type = DSLabelType.CITY_NAME
            )
        }
    }
}

private fun DSCardRoundedType.roundedCornerShape() = when (this) {
    DSCardRoundedType.START -> RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
    // A zero radius keeps all four corners square.
    DSCardRoundedType.DEFAULT -> RoundedCornerShape(0.dp)
    DSCardRoundedType.END -> RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)
}

@Preview
@Composable
private fun DSCardWithLabelPreview() {
    DesignSystemTheme {
        DSCardWithLabel(
            url = "",
            tag = "Label"
        )
    }
}
