/*
 * Renders the checkout's rate-information block as a column of short rows: an optional
 * deal-of-the-day banner, an app-only-rate tag, the meal plan, a free-cancellation deadline and a
 * free VIP breakfast line. The view-model overload reads the view model's state and passes plain
 * values to the stateless overload, which decides which rows appear. Each row is drawn either by
 * the generic icon-plus-label row or by the free-cancellation row, whose text carries a bold span.
 * The stateless overloads need no view model, so the preview can call them directly.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.common.parseIsoDateTime
import com.fenleren.hotels.common.domain.DealOfTheDay
import com.fenleren.hotels.common.domain.enums.MealPlan
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.dealOfTheDay.presentation.DealOfTheDayCheckoutComponent
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.getAnnotatedString
import com.fenleren.hotels.labels.presentation.label

@Composable
fun CheckoutRateInfoComponent(viewModel: CheckoutStateViewModel) {
    // preBookingData is collected as flow state and freeCancellation is observed as LiveData, so
    // the block recomposes when either emits; while pre-booking data is null, the deal, app-rate
    // and meal-plan arguments are all null and their rows are skipped.
    val preBookingDataState = viewModel.preBookingData.collectAsState()
    val freeCancellationDateTime = viewModel.freeCancellation.observeAsState()
    CheckoutRateInfoComponent(
        preBookingDataState.value?.dealOfTheDay,
        preBookingDataState.value?.isAppOnlyRate,
        preBookingDataState.value?.mealPlan,
        freeCancellationDateTime.value,
        viewModel.freeVipBreakfast
    )
}

@Composable
fun CheckoutRateInfoComponent(
    dealOfTheDay: DealOfTheDay?,
    isAppRate: Boolean?,
    mealPlan: MealPlan?,
    freeCancellationDateTime: String?,
    freeVipBreakfast: Boolean = false
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each block below is independent: a null argument simply omits its row, and the order of
        // the blocks is the top-to-bottom order on screen.
        dealOfTheDay?.let { deal ->
            DealOfTheDayCheckoutComponent(deal.endDate)
        }
        // Both null and false produce no row; only true shows the green app-only tag.
        isAppRate?.let { isAppOnlyRate ->
            if (isAppOnlyRate)
                CheckoutRateInfoComponent(R.drawable.green_tag_icon, R.string.appRdOnlyRate)
        }
        mealPlan?.let { meal ->
            CheckoutRateInfoComponent(meal.icon, meal.label)
        }
        freeCancellationDateTime?.let { date ->
            val freeCancellationDate = parseIsoDateTime(date).formatPattern("LLLL dd, yyyy, h a")
            CheckoutRateFreeCancelation(
                R.drawable.check_green_thin_30,
                freeCancellationDate
            )
        }
        // Defaults to false, so callers that omit it get no breakfast row.
        if (freeVipBreakfast)
            CheckoutRateInfoComponent(R.drawable.ic_coffee_and_tea_facilities_14, R.string.appBpVipFreeVipBreakfast)
    }
}

@Composable
fun CheckoutRateInfoComponent(@DrawableRes icon: Int, @StringRes label: Int, vararg format: Any) {
    Row(
        modifier = Modifier
            .background(Color.White)
            .padding(top = 4.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null content description marks the 12 dp icon as decorative, leaving the label text to
        // carry the meaning.
        Image(
            imageVector = ImageVector.vectorResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .size(12.dp)
                .align(Alignment.CenterVertically)
        )
        Spacer(Modifier.width(6.dp))
        // The spread operator passes each format value as its own argument instead of wrapping the
        // whole array as a single argument.
        Label(label, fontSize = 12.sp, fontWeight = FontWeight.Bold, args = *format)
    }
}


@Composable
fun CheckoutRateFreeCancelation(@DrawableRes icon: Int, vararg format: Any) {
    // The date is substituted into the free-cancellation sentence, and that text is combined with
    // the free-cancellation filter label and a bold span style.
    val annotatedString = getAnnotatedString(
        label(R.string.chFreeCancellationBefore, *format),
        label(R.string.rdFilterFreeCancellation),
        SpanStyle(
            fontWeight = FontWeight.Bold
        )
    )
    Row(
        modifier = Modifier
            .background(Color.White)
            .padding(top = 4.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            imageVector = ImageVector.vectorResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .size(12.dp)
                .align(Alignment.CenterVertically)
        )
        Spacer(Modifier.width(6.dp))
        Text(annotatedString, fontSize = 12.sp)
    }
}

@Preview
@Composable
private fun CheckoutUSPsInfoComponentPreview() {
    // Shows only a single icon-and-label row, with no format arguments.
    CheckoutRateInfoComponent(
        R.drawable.breakfast_included,
        R.string.boBreakfastIncluded
    )
}
