/*
 * Renders a rounded white card inviting the user to book. Its headline, body text, button label,
 * button test tag and click destination all switch on one flag, bookNowData.hasPoints. The card
 * holds no state of its own: on a tap it passes a MyAccountNavigation destination to the caller's
 * open callback. Two previews render the card with BookNowData(true) and BookNowData(false).
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.components.ActionButton
import com.fenleren.hotels.compose.components.TypeActionButton
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation

@Composable
fun MyAccountBookNowComponent(
    modifier: Modifier = Modifier,
    bookNowData: BookNowData,
    open: (MyAccountNavigation) -> Unit,
) {
    // Modifier order matters here: clip comes before background so the white fill is cut to the
    // 8dp corners, and padding comes after background so the 16dp inset is painted white as well.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(RadissonHotelTheme.colors.white)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When hasPoints is true the points strings are used, and when it is false the NoPoints
        // strings are used; the body text and button label below make the same choice.
        Text(
            text = if (bookNowData.hasPoints) {
                label(R.string.paBookNowHighlightedContent)
            } else {
                label(R.string.paBookNowHighlightedContentNoPoints)
            },
            style = RadissonHotelTheme.typography.subtitle1.bold
        )
        Text(
            text = if (bookNowData.hasPoints) {
                label(R.string.paBookNowContent)
            } else {
                label(R.string.paBookNowContentNoPoints)
            },
            style = RadissonHotelTheme.typography.subtitle1
        )
        Spacer(Modifier.height(24.dp))
        // The test tag follows the same flag, so UI tests can tell which variant is on screen.
        ActionButton(
            text = if (bookNowData.hasPoints) {
                label(R.string.paBookNowBtnText)
            } else {
                label(R.string.paBookNowBtnTextNoPoints)
            },
            type = TypeActionButton.ROUNDED,
            modifier = Modifier
                .fillMaxWidth()
                .testId(
                    if (bookNowData.hasPoints) {
                        "BookNowMyAccountButton"
                    } else {
                        "MoreDetailsMyAccountButton"
                    }
                ),
            onClick = remember(bookNowData, open) {
                {
                    // The remember call is keyed on bookNowData and open, so the click lambda
                    // keeps its identity across recompositions and is rebuilt when either key
                    // changes. With hasPoints true a tap opens RedeemWebView; with false it opens
                    // SearchBar.
                    if (bookNowData.hasPoints) {
                        open(MyAccountNavigation.RedeemWebView)
                    } else {
                        open(MyAccountNavigation.SearchBar)
                    }
                }
            }
        )
    }
}

/**
 * The no-op open callback means taps in the preview go nowhere.
 */
@Preview(showBackground = false)
@Composable
fun MyAccountBookNowComponentPointsPreview() {
    MyAccountBookNowComponent(
        bookNowData = BookNowData(true),
        open = { },
    )
}

/**
 * This preview builds the card with BookNowData(false).
 */
@Preview(showBackground = false)
@Composable
fun MyAccountBookNowComponentPreview() {
    MyAccountBookNowComponent(
        bookNowData = BookNowData(false),
        open = { },
    )
}
