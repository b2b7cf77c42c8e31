/*
 * Draws the bottom footer of the offers filter screen: a thin gradient shadow strip stacked above
 * a white action row. The row holds an optional "clear" text on the left and a rounded "show
 * results" button. The caller controls whether the clear text shows and supplies both click
 * callbacks, which are passed through without change. The showClearButton flag also decides the
 * button's width, so the two controls stay in step.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.filterComponents

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.components.ActionButton
import com.fenleren.hotels.compose.components.TypeActionButton
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.labels.presentation.label

/**
 * The default shadow height is the Material bottom app bar elevation, so the shadow strip is as
 * tall as that elevation value.
 */
@Composable
fun OffersFiltersFooter(
    showClearButton: Boolean,
    onApplyClicked: () -> Unit,
    onClearClicked: () -> Unit,
    shadowHeight: Dp = AppBarDefaults.BottomAppBarElevation
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The shadow is placed first so it sits directly above the white content and fades down
        // into it.
        OffersFilterFooterShadow(height = shadowHeight)
        OffersFilterFooterContent(
            showClearButton = showClearButton,
            onClearClicked = onClearClicked,
            onApplyClicked = onApplyClicked
        )
    }
}

@Composable
private fun OffersFilterFooterContent(
    showClearButton: Boolean,
    onClearClicked: () -> Unit,
    onApplyClicked: () -> Unit
) {
    // SpaceBetween pushes the clear text to the start and the button to the end. When the clear
    // text is hidden, the button is the row's only child and fills the full width.
    Row(
        modifier = Modifier
            .background(RadissonHotelTheme.colors.white)
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Toggling showClearButton animates the text in or out instead of making it jump. The end
        // padding keeps a gap between the text and the button.
        AnimatedVisibility(visible = showClearButton) {
            Text(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .clickable(onClick = { onClearClicked() })
                    .testId("textClearOfferFilter"),
                text = label(R.string.appOfFiltersClear).uppercase(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RadissonHotelTheme.typography.body1
                    .rustyRed
                    .bold
            )
        }

        ActionButton(
            text = label(R.string.appOfFiltersShowResults),
            modifier = Modifier
                .wrapOrFillMaxWidth(showClearButton)
                .testId("buttonShowOfferFilter"),
            type = TypeActionButton.ROUNDED,
            onClick = { onApplyClicked() },
        )
    }
}

@Composable
private fun OffersFilterFooterShadow(height: Dp) {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Transparent,
                        RadissonHotelTheme.colors.shadowDividerBlack,
                    )
                )
            )
    )
}

/**
 * then() appends exactly one width modifier to whatever chain this is called on.
 */
private fun Modifier.wrapOrFillMaxWidth(wrapContent: Boolean): Modifier = then(
    if (wrapContent) {
        Modifier.wrapContentWidth()
    } else {
        Modifier.fillMaxWidth()
    }
)

/**
 * The preview shows the clear text, so it renders the layout with the wrapped button.
 */
@Preview
@Composable
fun OffersFiltersFooterPreview() {
    OffersFiltersFooter(
        showClearButton = true,
        onApplyClicked = {},
        onClearClicked = {}
    )
}
