/*
 * Renders the gallery's booking footer. The first overload gets a BookNowViewModel for this
 * activity and hotel, collects its state, and animates the height by `expanded`. It then passes
 * these to the second overload. That overload shows a shimmer while loading and a price footer
 * once a price exists.
 */
package com.fenleren.hotels.gallery.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.booknow.presenter.BookNowViewModel
import com.fenleren.hotels.compose.components.TextAndButtonFooter
import com.fenleren.hotels.compose.components.TextAndButtonFooterShimmer
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.main.view.getActivity
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun GalleryFooter(
    hotelCode: String,
    expanded: Boolean,
) {
    val activity = getActivity()
    val model =
        koinViewModel<BookNowViewModel>(parameters = { parametersOf(activity, hotelCode) })

    // At 0.dp the footer stays composed but takes no space, and the height animates between the
    // two values.
    val height by animateDpAsState(if (expanded) 80.dp else 0.dp)
    val state by model.state.collectAsState()
    GalleryFooter(
        state,
        { model.openRoomDisplayOrSearch() },
        Modifier.height(height)
    )
}

@Composable
fun GalleryFooter(
    state: GalleryFooterState,
    navigateToRate: () -> Unit,
    modifier: Modifier,
) {
    if (state.isLoading) {
        TextAndButtonFooterShimmer(
            labelButton = label(R.string.appChBookCTA),
            modifier = modifier,
        )
    } else {
        // Copying the property to a local lets the null check smart-cast it. When loading has
        // finished without a price, nothing is drawn.
        val price = state.price
        if (price != null)
            TextAndButtonFooter(
                text = price.format(),
                subText = label(R.string.from),
                labelButton = label(R.string.appChBookCTA),
                onClickCTA = { navigateToRate() },
                modifier = modifier,
            )
    }
}
