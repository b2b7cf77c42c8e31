/*
 * Draws a rounded, shadowed card with two tappable areas: a top row for the location and a bottom
 * row for the check-in and check-out values, with dividers between them. The caller passes display
 * strings in SearchBarMainUIModel, label keys in SearchBarMainLabels that are turned into text
 * through label(), and two callbacks. The location row calls changeLocation, and the whole dates
 * row calls changeDates. The component keeps no state of its own, so the shown values change only
 * when the caller recomposes it with new data.
 */
package com.fenleren.hotels.designsystem.components.searchbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.designsystem.components.DSDividerContent
import com.fenleren.hotels.designsystem.components.DSDividerContentVertical
import com.fenleren.hotels.designsystem.components.small.VerticalPairText
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.view.R

@Composable
fun SearchBarMain(
    modifier: Modifier = Modifier,
    data: SearchBarMainUIModel,
    labels: SearchBarMainLabels,
    changeLocation: () -> Unit,
    changeDates: () -> Unit,
) {
    // Clip and shadow use the same 8dp rounded shape, so the outline and the shadow match. The
    // background comes after clip, so it is painted inside the rounded corners.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .shadow(
                    elevation = 1.dp,
                    shape = RoundedCornerShape(8.dp),
                )
                .background(DesignSystemTheme.colors.background),
    ) {
        // clickable comes before padding, so the touch target and ripple also cover the 16dp
        // padding, not just the icon and text.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = changeLocation)
                    .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An Unspecified tint keeps the drawable's own colours. The null description makes
            // accessibility services skip the icon, which leaves the text beside it to carry the
            // meaning.
            Icon(
                painter = painterResource(id = R.drawable.rhg_ic_flag_map),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.Unspecified,
            )

            VerticalPairText(title = labels.location.label(), value = data.valueLocation)
        }

        DSDividerContent()

        // height(IntrinsicSize.Min) gives the row a definite height taken from its children's
        // minimum intrinsic heights. A child that fills the height, such as the vertical divider,
        // then matches the text columns instead of growing without limit.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = changeDates)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both halves use weight(1f), so they split the width left after the divider equally.
            // For example, if 200dp remains, each half gets 100dp.
            Row(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.rhg_ic_calendar),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified,
                )

                VerticalPairText(title = labels.checkIn.label(), value = data.valueCheckIn)
            }

            DSDividerContentVertical(
                modifier =
                    Modifier.padding(
                        horizontal = 16.dp,
                    ),
            )

            // Unlike the check-in half, the check-out half has no icon and shows only its text
            // pair.
            Row(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                VerticalPairText(title = labels.checkOut.label(), value = data.valueCheckOut)
            }
        }
    }
}

/**
 * Shows two identical bars stacked 8dp apart, with callbacks that do nothing.
 */
@Preview
@Composable
fun SearchBarMainPreview() {
    val data =
        SearchBarMainUIModel(
            valueLocation = "Berlin, Germany",
            valueCheckIn = "2023-01-01",
            valueCheckOut = "2023-01-02",
        )

    val labels =
        SearchBarMainLabels(
            location = 0,
            checkIn = 0,
            checkOut = 0,
        )

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        SearchBarMain(
            data = data,
            labels = labels,
            changeLocation = { },
            changeDates = { },
        )

        SearchBarMain(
            data = data,
            labels = labels,
            changeLocation = { },
            changeDates = { },
        )
    }
}
