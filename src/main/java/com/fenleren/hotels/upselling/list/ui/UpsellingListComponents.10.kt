package com.fenleren.hotels.upselling.list.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.StayOptionType
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.modifiers.shimmer
import com.fenleren.hotels.upselling.ui.UpsellingItemModel

@Composable
internal fun UpsellingListStayOptionCardSkeleton() {
    UpsellingShimmerComponent(
        Modifier
            .fillMaxWidth()
            .height(148.dp)
            .padding(horizontal = 16.dp)
            .background(
                Color.White,
                RoundedCornerShape(8.dp)
            )
    )
}

@Composable
internal fun UpsellingListHeaderSkeleton() {
    UpsellingShimmerComponent(
        Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(horizontal = 16.dp)
            .background(Color.White)
    )
}

@Composable
internal fun UpsellingListFooterSkeleton() {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        UpsellingListFooterPriceSkeleton()
        UpsellingListFooterCTASkeleton()
    }
}

@Composable
private fun UpsellingListFooterPriceSkeleton() {
    UpsellingShimmerComponent(Modifier.size(112.dp, 40.dp))
}

@Composable
private fun UpsellingListFooterCTASkeleton() {
    UpsellingShimmerComponent(Modifier.size(124.dp, 48.dp))
}

@Composable
private fun UpsellingShimmerComponent(
    modifier: Modifier = Modifier
) {
    // The shimmer is appended after the caller's modifier, so it is drawn inside any padding and
    // on top of any background the caller already set.
    Box(
        modifier.shimmer(
            color = RadissonHotelTheme.colors.gray_divider_lighter
        )
    )
}

// "x<quantity>" when more than one item is taken, otherwise an empty string.
private fun UpsellingItemModel.upsellTextQuantity(): String {
    val intValue = multipleQuantity
    return if (intValue != null) {
        // Only quantities above one are shown, e.g. 3 gives "x3"; 1, 0 or a negative value give an
        // empty string, like null.
        if (intValue > 1) {
            "x$intValue"
        } else {
            ""
        }
    } else {
        ""
    }
}

@Preview
@Composable
private fun UpsellingListStayOptionCardPreview() {
    // Held in state so the preview's callbacks can change the model and the card redraws with the
    // new quantity.
    var model by remember {
        mutableStateOf(
            UpsellingItemModel(
                StayOptionType.EXPERIENCE,
                "Title",
                "code", "123", "ABC", null,
                Price(12.0f, "USD"),
                null, null, null, null, null, null, false, null
            )
        )
    }
    RadissonHotelTheme {
        UpsellingListStayOptionCard(
            model,
            remember { { model = model.copy(multipleQuantity = (model.multipleQuantity ?: 0) + 1) } },
            remember { { model = model.copy(multipleQuantity = (model.multipleQuantity ?: 0) - 1) } },
            remember { { model = it } },
            {}
        )
    }
}
