/*
 * Renders the checkout's extras section: a summary of contracted stay options when there are any,
 * or an add-extras prompt when the booking allows adding options and none is contracted. The two
 * view-model overloads collect preBookingData as state and pass plain data and a click callback to
 * stateless overloads, which route every click to goToUpsellingScreen. Selected options are sorted
 * by their position in the price summary and grouped by code, and each group becomes one line.
 * That line's count is either the group size or, under the stock-management flag, a merged
 * quantity or date count.
 */
package com.fenleren.hotels.upselling.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.common.domain.StayOption
import com.fenleren.hotels.common.domain.StayOptionDataType
import com.fenleren.hotels.common.domain.StayOptionType
import com.fenleren.hotels.common.extensions.orEmpty
import com.fenleren.hotels.common.extensions.takeIfNotEmpty
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.medium
import com.fenleren.hotels.compose.theme.upsellingRed
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.labels.presentation.Label

@Composable
fun UpsellingSummaryComponent(viewModel: CheckoutStateViewModel) {
    // Collected as state, so the section recomposes whenever pre-booking data changes, and shows
    // nothing while it is null.
    val preBookingData by viewModel.preBookingData.collectAsState()

    // Position of each upselling code in the price summary, used to order the selected extras
    val sortingMap = preBookingData?.priceSummary?.roomPrices?.map { it.upsellings }
        ?.flatten()
        ?.mapIndexed { index, stayOption -> stayOption.code to index }
        ?.toMap()
        .orEmpty()

    // Codes missing from sortingMap get a null index, and compareValues puts nulls first: with A
    // at 0, B at 1 and unknown C, the order is C, A, B. sortedWith is stable, so equal codes keep
    // their room order.
    val list = preBookingData?.rooms?.map {  it.stayOptions }
        ?.flatten()
        ?.filter { it.contracted }
        ?.filter { it.type != StayOptionType.GREEN_HOUSEKEEPING }
        ?.sortedWith { stayOption1, stayOption2 ->
            val compareIndex1 = sortingMap[stayOption1.code]
            val compareIndex2 = sortingMap[stayOption2.code]
            compareValues(compareIndex1, compareIndex2)
        }
        ?.takeIfNotEmpty()

    // No list means no shadow and no summary, so this section adds nothing to the layout.
    list?.let {
        Column(Modifier.fillMaxWidth()) {
            CheckoutDividerShadow()
            UpsellingSummaryComponent(list, viewModel::goToUpsellingScreen)
        }
    }
}


@Composable
fun UpsellingAddExtrasComponent(viewModel: CheckoutStateViewModel) {
    val preBookingData by viewModel.preBookingData.collectAsState()

    // The == true checks make a null preBookingData count as false. If only green-housekeeping
    // options are contracted, the summary filters them out and this check fails too, so neither
    // section shows.
    if (preBookingData?.canAddStayOptions() == true && preBookingData?.getStayOptions()?.none { it.contracted } == true) {
        Column(Modifier.fillMaxWidth()) {
            UpsellingAddExtrasComponent(viewModel::goToUpsellingScreen)
            CheckoutModulesDivider()
        }
    }
}

@Composable
fun UpsellingSummaryComponent(
    stayOptions: List<StayOption>,
    onEdit: () -> Unit,
) {
    // clickable comes after padding, so only the area inside the 18dp padding reacts to taps, and
    // the Edit label has no handler of its own.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(18.dp)
            .clickable { onEdit() },
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
            Label(
                label = R.string.chExtrasSelected,
                style = RadissonHotelTheme.typography.body1.bold.black
            )

            Label(
                label = R.string.appChEdit,
                style = RadissonHotelTheme.typography.body3.medium.upsellingRed
                    .copy(letterSpacing = 0.4.sp)
            )
        }
        // groupBy keeps the order in which each code first appears, so lines follow the sorted
        // order. Each group holds at least one option, which the text helpers' first() relies on.
        val groupedByCode = stayOptions.groupBy { it.code }
        for (stayOptionsPerCode in groupedByCode.values) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Icon(painterResource(R.drawable.check), "", Modifier.size(14.dp), tint = RadissonHotelTheme.colors.discount_green)
                Spacer(Modifier.size(8.dp))
                // The flag picks the count rule: the group size, or a merged quantity or date
                // count.
                val text = if (FeatureFlags.ENABLE_STOCK_MANAGEMENT) {
                    getMultipleStayOptionText(stayOptionsPerCode)
                } else {
                    getStayOptionText(stayOptionsPerCode)
                }
                Text(text = text, style = RadissonHotelTheme.typography.body3.bold.black)
            }
        }
    }
}

@Composable
fun UpsellingAddExtrasComponent(onNavigateToUpselling: () -> Unit) {
    // As in the summary, clickable follows padding, so the padded border does not respond to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(RadissonHotelTheme.colors.checkoutComponentBackground)
            .padding(start = 20.dp, top = 20.dp, end = 25.dp, bottom = 20.dp)
            .clickable { onNavigateToUpselling() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Label(
            R.string.chAddExtrasCta,
            style = RadissonHotelTheme.typography.h7.bold
        )

        Image(
            painterResource(R.drawable.ic_arrow_red_right),
            "",
            Modifier
                .height(18.dp)
                .align(Alignment.CenterVertically),
            contentScale = ContentScale.FillHeight
        )
    }
}

@Composable
fun CheckoutDividerShadow() {
    // Fades from the shadow color at the top to transparent at the bottom, over the 10dp height
    // below.
    val brush = Brush.verticalGradient(
        listOf(
            RadissonHotelTheme.colors.shadowDividerBlack,
            Color.Transparent
        )
    )
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(10.dp)
            .background(brush = brush)
    )
}

@Composable
fun CheckoutModulesDivider() {
    HorizontalDivider(
        Modifier
            .fillMaxWidth()
            .height(5.7.dp)
            .border(2.dp, RadissonHotelTheme.colors.white),
        color = RadissonHotelTheme.colors.checkoutDividerGrey
    )
}

@Composable
private fun getStayOptionText(stayOptions: List<StayOption>) : AnnotatedString {
    return buildAnnotatedString {
        // The group shares one code, so the first option's description stands for all of them.
        val firstStayOption = stayOptions.first()
        withStyle(RadissonHotelTheme.typography.body3.bold.black.toSpanStyle()) {
            append(firstStayOption.description)
        }
        withStyle(RadissonHotelTheme.typography.body3.black.toSpanStyle()) {
            // Counts entries, not their quantities: three options of one code show as "description
            // x3".
            val quantity = stayOptions.size
            append(" x"); append(quantity.toString())
        }
    }
}

@Composable
private fun getMultipleStayOptionText(stayOptions: List<StayOption>) : AnnotatedString {
    return buildAnnotatedString {
        val firstStayOption = stayOptions.first()
        withStyle(RadissonHotelTheme.typography.body3.bold.black.toSpanStyle()) {
            append(firstStayOption.description)
        }
        // Merge all options of one code: dates are concatenated, numeric quantities summed
        val mergedStayOption = stayOptions.reduce { acc, stayOption ->
            when(acc.dataType) {
                // The accumulator's dataType decides the branch for every element, so the first
                // option's type governs the whole group. Dates 1 and 2 plus date 3 become three
                // dates.
                StayOptionDataType.DATE -> acc.copy(effectiveDates = acc.effectiveDates.orEmpty() + stayOption.effectiveDates.orEmpty())
                // Numeric quantities add up: 2 and 3 give 5. A group of one option is returned
                // unchanged by reduce.
                StayOptionDataType.NUMBER -> acc.copy(quantity = acc.quantity + stayOption.quantity)
            }
        }
        val quantity = when (mergedStayOption.dataType) {
            StayOptionDataType.DATE -> {
                // For date-based options the count is the number of merged dates, so two rooms
                // with two and three nights show x5.
                mergedStayOption.effectiveDates?.size.orEmpty()
            }
            StayOptionDataType.NUMBER -> mergedStayOption.quantity
        }
        withStyle(RadissonHotelTheme.typography.body3.black.toSpanStyle()) {
            append(" x$quantity")
        }
    }
}

@Preview
@Composable
fun PreviewCheckoutDividerModule() {
    CheckoutModulesDivider()
}

@Preview()
@Composable
fun PreviewCheckoutShadow() {
    // The white background lets the fading shadow be seen in the preview.
    Box(Modifier.background(Color.White)) {
        CheckoutDividerShadow()
    }
}
