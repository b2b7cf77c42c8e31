package com.fenleren.hotels.upselling.list.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.upsellingRed
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.upselling.ui.UpsellingItemModel

@Composable
private fun HeaderUpsellingCard(
    model: UpsellingItemModel,
    onSeeDetails: () -> Unit
) {
    // Taps do nothing when canNavigateToDetails is false; the "see details" label below is hidden
    // under the same flag, so the card never offers an action it can't perform.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .clickable(enabled = model.canNavigateToDetails, onClick = onSeeDetails),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {

        val imageContainerHighPx = 88.dp
        val imageContainerWidthPx = 100.dp
        val imageRadius = 8.dp
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .size(imageContainerWidthPx, imageContainerHighPx)
                .background(Color.Unspecified)
        ) {

            var gradientShiftY by remember {
                mutableStateOf(0.dp)
            }

            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(model.image?.url ?: R.drawable.place_holder_error)
                    .crossfade(true)
                    .build(),
                placeholder = painterResource(R.drawable.ic_place_holder),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(topStart = imageRadius))
                    .onGloballyPositioned {
                        gradientShiftY = it.size.height.dp
                    },
            )

        }

        // The image clips only its top-start corner and this column only its top-end corner, so
        // together they round both top corners of the card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topEnd = imageRadius))
                .background(RadissonHotelTheme.colors.white)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = model.title,
                style = RadissonHotelTheme.typography.body1.bold,
                modifier = Modifier
            )

            if (model.canNavigateToDetails) {
                // The gap is added only with the label, so a title-only card has no trailing
                // space.
                Spacer(modifier = Modifier.size(4.dp))
                Label(
                    text = R.string.upsellSeeDetails,
                    style = RadissonHotelTheme.typography.body3.upsellingRed.bold,
                    modifier = Modifier.testId("upsellingCardSeeDetailsButton"),
                )
            }
        }

    }
}
