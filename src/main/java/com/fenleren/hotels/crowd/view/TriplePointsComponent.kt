/*
 * Shows a triple-points banner row. The first overload reads visibility from the view model's
 * hasTriplePoints flow and passes it to the second overload. The second draws an icon and a label
 * only when visible. The preview calls the second overload directly.
 */
package com.fenleren.hotels.crowd.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.Label
import org.koin.androidx.compose.koinViewModel

@Composable
fun TriplePointsComponent(
    model: CrowdViewModel = koinViewModel(),
    isSearchResult: Boolean = false
) {
    // The initial value of false keeps the banner hidden until the flow emits its first value.
    val isVisible by model.hasTriplePoints.collectAsState(false)
    TriplePointsComponent(
        isVisible = isVisible,
        isSearchResult = isSearchResult
    )
}

@Composable
fun TriplePointsComponent(isVisible: Boolean, isSearchResult: Boolean) {
    // When false, nothing is emitted, so the banner takes up no space in the parent layout.
    if (isVisible) {
        Row(
            modifier = Modifier
                .background(
                    color = RadissonHotelTheme.colors.loyaltyCrowdBackground,
                )
                .padding(
                    vertical = 8.dp,
                    horizontal = 16.dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The null content description makes accessibility services skip the icon; the label
            // beside it carries the text.
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(R.drawable.ic_banner_triple_points),
                contentDescription = null,
            )
            Spacer(Modifier.size(8.dp))
            // Search results show the srTriplePointsCrowd text; every other caller gets
            // rdTriplePoints.
            Label(
                if (isSearchResult) {
                    R.string.srTriplePointsCrowd
                } else {
                    R.string.rdTriplePoints
                },
                style = RadissonHotelTheme.typography.subtitle2.bold,
            )
        }
    }
}

@PreviewNightModes
@Composable
fun PreviewTriplePoints() {
    // Passing the values directly means the preview needs no view model and no Koin lookup.
    TriplePointsComponent(isVisible = true, isSearchResult = false)
}
