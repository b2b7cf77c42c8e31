/*
 * Renders loyalty benefit cards and their section header with Jetpack Compose. BenefitsCard is the
 * public entry point. It fills in a default background colour, then hands off by size to one of
 * three private renderers. Each renderer wraps the shared DisplayCard, passing the image URL, its
 * display text, an error placeholder and a DisplayCardConfig, and puts the title and description
 * inside it. BenefitsSmallCardsRow lays out at most two cards from a list side by side, and
 * BenefitsCardsHeader shows the module's title and description above them. The preview functions
 * call the private renderers directly with sample values.
 */
package com.fenleren.hotels.benefitsloyalty.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.benefitsloyalty.ui.model.BenefitCardModel
import com.fenleren.hotels.benefitsloyalty.ui.model.BenefitCardsModuleModel
import com.fenleren.hotels.common.composables.HtmlText
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.compose.components.DisplayCard
import com.fenleren.hotels.compose.components.DisplayCardConfig
import com.fenleren.hotels.compose.getContrastingColor
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.getBold

/**
 * A null backgroundColor falls back to the theme's loyaltyForeground here, so each variant gets a
 * non-null Color and getContrastingColor always has a concrete colour to work from. Null text,
 * description or image pass through, and each variant skips what is missing.
 */
@Composable
fun BenefitsCard(
    text: String?,
    description: String?,
    image: ExternalImage?,
    size: DisplayCardConfig.Size,
    alignment: DisplayCardConfig.Alignment,
    backgroundColor: Color?,
    modifier: Modifier = Modifier
) {
    when (size) {
        // The small variant has no description parameter, so a SMALL model's description is never
        // shown.
        DisplayCardConfig.Size.SMALL ->
            BenefitsSmallCard(
                text,
                image,
                alignment,
                backgroundColor ?: RadissonHotelTheme.colors.loyaltyForeground,
                modifier
            )
        DisplayCardConfig.Size.MEDIUM ->
            BenefitsMediumCard(
                text,
                description,
                image,
                alignment,
                backgroundColor
                    ?: RadissonHotelTheme.colors.loyaltyForeground,
                modifier
            )
        // BenefitsLargeCard takes backgroundColor before alignment, unlike the other two variants,
        // so keep this argument order if these arguments ever become positional.
        DisplayCardConfig.Size.LARGE ->
            BenefitsLargeCard(
                text,
                description,
                image,
                backgroundColor
                    ?: RadissonHotelTheme.colors.loyaltyForeground,
                alignment,
                modifier
            )
    }
}

@Composable
private fun BenefitsSmallCard(
    text: String?,
    image: ExternalImage?,
    alignment: DisplayCardConfig.Alignment,
    backgroundColor: Color,
    modifier: Modifier = Modifier
) {
    // The small card has a fixed height of 240dp. A null image gives null for both the URL and the
    // display text.
    DisplayCard(
        modifier.height(240.dp).testId("BenefitsSmallCard"),
        image?.url,
        image?.displayText,
        R.drawable.place_holder_error,
        DisplayCardConfig(DisplayCardConfig.Size.SMALL, backgroundColor, alignment)
    ) {
        // With IMAGE_BOTTOM the box keeps start, top and end padding but has none at the bottom.
        // Every other alignment drops the top padding instead, so the top-centred title sits
        // against the box's top edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    if (alignment == DisplayCardConfig.Alignment.IMAGE_BOTTOM) {
                        PaddingValues(start = 24.dp, top = 24.dp, end = 24.dp)
                    } else {
                        PaddingValues(start = 24.dp, end = 24.dp, bottom = 24.dp)
                    }
                ),
        ) {
            // When text is null the padded box is still laid out but stays empty.
            text?.let {
                Text(
                    text = it,
                    style = RadissonHotelTheme.typography.subtitle1.getBold(),
                    color = backgroundColor.getContrastingColor(),
                    modifier = Modifier.align(Alignment.TopCenter),
                )
            }
        }
    }
}

@Composable
private fun BenefitsMediumCard(
    text: String?,
    description: String?,
    image: ExternalImage?,
    alignment: DisplayCardConfig.Alignment,
    backgroundColor: Color,
    modifier: Modifier = Modifier
) {
    // The medium card is fixed at 320dp tall, 80dp taller than the small one.
    DisplayCard(
        modifier.height(320.dp).testId("BenefitsMediumCard"),
        image?.url,
        image?.displayText,
        R.drawable.place_holder_error,
        DisplayCardConfig(DisplayCardConfig.Size.MEDIUM, backgroundColor, alignment)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent)
                .padding(24.dp),
        ) {
            // The title and description are each optional on their own.
            text?.let {
                Text(
                    text = it,
                    style = RadissonHotelTheme.typography.subtitle1.getBold(),
                    color = backgroundColor.getContrastingColor(),
                )
            }
            // The 12dp spacer sits inside the let, so the gap appears only when there is a
            // description. If the title is null, the gap still opens above the description.
            description?.let {
                Spacer(Modifier.size(12.dp))
                Text(
                    text = it,
                    style = RadissonHotelTheme.typography.subtitle2,
                    color = backgroundColor.getContrastingColor(),
                )
            }
        }
    }
}

@Composable
private fun BenefitsLargeCard(
    text: String?,
    description: String?,
    image: ExternalImage?,
    backgroundColor: Color,
    alignment: DisplayCardConfig.Alignment,
    modifier: Modifier = Modifier
) {
    // The large card has no fixed height and fills the width. It is the only variant that passes
    // an explicit shape, RectangleShape, to the config.
    DisplayCard(
        modifier.fillMaxWidth().testId("BenefitsLargeCard"),
        image?.url,
        image?.displayText,
        R.drawable.place_holder_error,
        DisplayCardConfig(DisplayCardConfig.Size.LARGE, backgroundColor, alignment, shape = RectangleShape)
    ) {
        Column(
            modifier = Modifier
                .padding(24.dp)
                .fillMaxWidth()
        ) {
            // The large title uses the bolded h6 style, larger than the subtitle1 used by the
            // small and medium cards.
            text?.let {
                Text(
                    text = it,
                    style = RadissonHotelTheme.typography.h6.getBold(),
                    color = backgroundColor.getContrastingColor(),
                )
            }
            // Only the large card renders the description through HtmlText. The medium card passes
            // the same string to plain Text, so any markup would show there as literal characters.
            description?.let {
                Spacer(Modifier.size(8.dp))
                HtmlText(
                    html = it,
                    style = RadissonHotelTheme.typography.subtitle2,
                    color = backgroundColor.getContrastingColor(),
                )
            }
        }
    }
}

/**
 * Only the first two entries of cards are read and any further ones are ignored. Each card is
 * still drawn at the size from its own model, not forced to SMALL.
 */
@Composable
fun BenefitsSmallCardsRow(
    cards: List<BenefitCardModel>,
    alignment: DisplayCardConfig.Alignment,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        // Both slots use weight(1f), so they split evenly the width left after the padding and the
        // gap. For example, on a 400dp row: 400 − 2×20 padding − 20 gap = 340, which gives about
        // 170dp per slot.
        cards.getOrNull(0)?.let { benefit ->
            BenefitsCard(
                text = benefit.title,
                description = benefit.description,
                image = benefit.image,
                size = benefit.size,
                alignment = alignment,
                backgroundColor = benefit.backgroundColor,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(.5f)
            )
        }
        // The 20dp gap is always drawn, even when the list is empty and neither card is shown.
        Spacer(Modifier.size(20.dp))
        // The second card mirrors the first card's alignment; an empty slot keeps the row balanced.
        cards.getOrNull(1)?.let { benefit ->
            BenefitsCard(
                text = benefit.title,
                description = benefit.description,
                image = benefit.image,
                size = benefit.size,
                alignment = alignment.getOther(),
                backgroundColor = benefit.backgroundColor,
                modifier = Modifier
                    .fillMaxWidth(.5f)
                    .weight(1f)
            )
        } ?: Spacer(
            Modifier
                .fillMaxWidth(.5f)
                .weight(1f)
        )
    }
}

/**
 * The header's testId tags let UI tests find the title and subtitle. If both fields are null, this
 * is an empty padded Column.
 */
@Composable
fun BenefitsCardsHeader(
    benefitCardsModuleModel: BenefitCardsModuleModel,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = 20.dp)
    ) {
        // The 16dp spacer after the title appears only when a title exists, so a missing title
        // leaves no leading gap.
        benefitCardsModuleModel.title?.let { title ->
            Text(
                text = title,
                modifier = Modifier.testId("BenefitsCardHeaderTitle"),
                style = RadissonHotelTheme.typography.h5.getBold()
            )
            Spacer(Modifier.size(16.dp))
        }
        // The 20dp spacer after the description separates the header from whatever follows. Like
        // the title's spacer, it appears only when there is a description.
        benefitCardsModuleModel.description?.let { description ->
            Text(
                text = description,
                modifier = Modifier.testId("BenefitsCardHeaderSubtitle"),
                style = RadissonHotelTheme.typography.subtitle2
            )
            Spacer(Modifier.size(20.dp))
        }
    }
}

/**
 * This preview uses the default Modifier, so only the card's fixed 240dp height constrains it.
 */
@Preview
@Composable
fun BenefitsSmallCardPreview() {
    BenefitsSmallCard(
        text = "hello",
        image = ExternalImage("https://picsum.photos/500"),
        alignment = DisplayCardConfig.Alignment.IMAGE_BOTTOM,
        backgroundColor = RadissonHotelTheme.colors.loyaltyForeground
    )
}

@Preview
@Composable
fun BenefitsMediumCardPreview() {
    // The image is passed by position between named arguments. Kotlin allows this because it sits
    // in its declared third slot.
    BenefitsMediumCard(
        text = "Benefits from day 1",
        description = "Pharetra est elementum quis",
        ExternalImage("https://picsum.photos/500"),
        alignment = DisplayCardConfig.Alignment.IMAGE_BOTTOM_RIGHT,
        backgroundColor = RadissonHotelTheme.colors.loyaltyForeground,
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * This preview combines IMAGE_TOP with the large card's rectangular shape and HTML description
 * path.
 */
@Preview
@Composable
fun BenefitsLargeCardPreview() {
    BenefitsLargeCard(
        text = "Closing phrase lore ipsum dolor",
        description = "Pharetra est elementum quis",
        image = ExternalImage("https://picsum.photos/500"),
        backgroundColor = RadissonHotelTheme.colors.loyaltyForeground,
        alignment = DisplayCardConfig.Alignment.IMAGE_TOP,
        modifier = Modifier.fillMaxWidth()
    )
}
