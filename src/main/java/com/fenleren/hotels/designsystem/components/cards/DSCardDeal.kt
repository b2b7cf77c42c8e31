/*
 * Draws a deal card: an elevated image card, with an optional label on top of the image, followed
 * by optional title and subtitle text. DSCardDeal stacks CardDealImage above CardDealText in one
 * column. The size value picks the image card's shape through imageSize, which reads the
 * file-level imageHeight. prefixTestId is passed down and joined with "Card", "Title" or
 * "Subtitle" to build each test tag. The three previews show one card, a vertical grid and a
 * horizontal grid.
 */
package com.fenleren.hotels.designsystem.components.cards

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.components.DSAsyncImage
import com.fenleren.hotels.designsystem.components.DSLabel
import com.fenleren.hotels.designsystem.components.DSLabelType
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/**
 * A deal card consisting of a media image on top followed by a title and subtitle
 *
 * @param imageUrl URL of the image shown in the card
 * @param modifier Modifier applied to the overall widget
 * @param size Size of card
 * @param contentDescription Optional content description of the image
 * @param tag Optional overlay tag
 * @param title Optional short title string
 * @param subtitle Optional detail subtitle
 * @param prefixTestId Optional prefix for test tagging
 */
@Composable
fun DSCardDeal(
    imageUrl: String,
    modifier: Modifier = Modifier,
    size: DSCardDealSize = DSCardDealSize.LARGE,
    contentDescription: String? = null,
    tag: String? = null,
    title: String? = null,
    subtitle: String? = null,
    prefixTestId: String = ""
) {
    // The caller's modifier applies to the whole column, not just the image card. The 16dp spacing
    // separates the image card from the text block.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The image card comes first so that it sits above the text. Only this part is affected by
        // size.
        CardDealImage(
            imageUrl = imageUrl,
            size = size,
            contentDescription = contentDescription,
            tag = tag,
            prefixTestId = prefixTestId
        )
        // A fresh Modifier is passed here, so the caller's modifier is applied only once, on the
        // outer column.
        CardDealText(
            title = title,
            subtitle = subtitle,
            modifier = Modifier,
            prefixTestId = prefixTestId
        )
    }
}

/**
 * Shows the title and subtitle. Each is skipped when null, so either line may appear without the
 * other.
 */
@Composable
private fun CardDealText(
    title: String?,
    subtitle: String?,
    modifier: Modifier = Modifier,
    prefixTestId: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is capped at two lines and ends in an ellipsis. Its tag is the prefix plus
        // "Title"; for example, "PrefixLabelTestId" becomes "PrefixLabelTestIdTitle".
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.testId("${prefixTestId}Title"),
                color = DesignSystemTheme.colors.onBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = DesignSystemTheme.typography.body.bold
            )
        }
        // The 4dp top padding belongs to the subtitle itself, so it is kept even when there is no
        // title above it.
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .testId("${prefixTestId}Subtitle"),
                color = DesignSystemTheme.colors.onBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = DesignSystemTheme.typography.caption
            )
        }
    }
}

/**
 * Builds the image card, with the picture filling it and the optional label drawn over it.
 * DSCardDeal always passes size, so the LARGE default here only matters for other callers in this
 * file.
 */
@Composable
private fun CardDealImage(
    imageUrl: String,
    size: DSCardDealSize = DSCardDealSize.LARGE,
    contentDescription: String?,
    tag: String?,
    prefixTestId: String
) {
    // imageSize fixes the card's dimensions before the test tag is added. The container colour
    // comes from the design-system theme instead of the Material default.
    Card(
        modifier = imageSize(Modifier, size).testId("${prefixTestId}Card"),
        colors = CardDefaults.cardColors().copy(
            containerColor = DesignSystemTheme.colors.background
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // A Box draws its children in order, so the label declared after the image is painted on
        // top of it.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // fillMaxSize makes the image take the bounds that imageSize set on the card.
            DSAsyncImage(
                url = imageUrl,
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize()
            )
            // The label is pinned to the top-start corner with a 16dp inset from the card's edges.
            if (tag != null) {
                // Image tag
                DSLabel(
                    label = tag,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(16.dp),
                    type = DSLabelType.DISCOUNT_DEALS
                )
            }
        }
    }
}

/**
 * The when expression has to cover every DSCardDealSize constant, so adding a constant needs a
 * branch here. SQUARE gives a 178 by 178 dp box. LARGE fills the available width and is 178 dp
 * tall.
 */
private fun imageSize(
    imageSizeModifier: Modifier,
    size: DSCardDealSize
) = when (size) {
    DSCardDealSize.SQUARE -> imageSizeModifier.size(imageHeight)
    DSCardDealSize.LARGE -> imageSizeModifier
        .fillMaxWidth()
        .height(imageHeight)
}

/**
 * Previews one LARGE card. The border makes the card's bounds visible.
 */
@Preview
@Composable
fun DSCardDealLargePreview() {
    DesignSystemTheme {
        DSCardDeal(
            imageUrl = "https://images.hotels.example/hero-image/deluxe-room.jpg",
            modifier = Modifier
                .wrapContentSize()
                .border(1.dp, Color.Black),
            tag = "Great Deal",
            title = "Washington, Dc",
            subtitle = "Sample Hotel Old Town Washington, Dc",
            prefixTestId = "PrefixLabelTestId"
        )
    }
}

/**
 * Previews square cards in a two-column grid. Each pair supplies one card's label and title.
 */
@Preview
@Composable
fun DSCardDealGridPreview() {
    DesignSystemTheme {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            listOf(
                "Great Deal" to "Washington, Dc",
                "Best Deal" to "New York, NY",
                "Free Cabin" to "Anchorage, AK",
                "Trip Deal" to "Los Angeles, CA"
            ).forEach {
                // One grid item is added per pair, so the four pairs give two rows of two cards.
                item {
                    DSCardDeal(
                        imageUrl = "https://images.hotels.example/hero-image/deluxe-room.jpg",
                        modifier = Modifier
                            .wrapContentSize()
                            .border(1.dp, Color.Black),
                        size = DSCardDealSize.SQUARE,
                        tag = it.first,
                        title = it.second,
                        subtitle = "Sample Hotel...",
                        prefixTestId = "PrefixLabelTestId"
                    )
                }
            }
        }
    }
}

/**
 * Previews LARGE cards in a horizontally scrolling grid with two rows. The range 0..6 is
 * inclusive, so it creates seven cards.
 */
@Preview
@Composable
fun DSCardDealGridListPreview() {
    DesignSystemTheme {
        LazyHorizontalGrid(
            rows = GridCells.Fixed(2),
            modifier = Modifier
                .wrapContentSize()
                .border(1.dp, Color.Black),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            (0..6).forEach { _ ->
                item {
                    DSCardDeal(
                        imageUrl = "https://images.hotels.example/hero-image/deluxe-room.jpg",
                        modifier = Modifier
                            .wrapContentSize()
                            .border(1.dp, Color.Black),
                        size = DSCardDealSize.LARGE,
                        tag = "Great Deal",
                        title = "Washington, Dc",
                        subtitle = "Sample Hotel...",
                        prefixTestId = "PrefixLabelTestId"
                    )
                }
            }
        }
    }
}

/**
 * Both sizes share this height, and SQUARE also uses it as its width.
 */
private val imageHeight = 178.dp
