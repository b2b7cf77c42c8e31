/*
 * Draws the top of the offers landing screen: a row with a destination field, a dates field and a
 * filter button with a count badge, then a sideways strip of category chips. OffersHeader splits
 * one OffersHeaderModel across these pieces and hands the callbacks straight through, so it keeps
 * no state. Each tap goes back to the caller, and the screen changes only when the caller passes a
 * new model. The previews show the filter row empty and filled, and the chip strip with sample
 * categories.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.common.ChipsHorizontalList
import com.fenleren.hotels.compose.common.ClickableTextViewField
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.Category
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersDestinationsModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.labeledName
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersHeaderModel

/**
 * Nothing is remembered here. The chips show selectedCategory from the model, and every tap goes
 * to onCategorySelected, so the highlighted chip moves only after the caller recomposes with an
 * updated model.
 */
@Composable
fun OffersHeader(
    modifier: Modifier = Modifier,
    appliedFilters: OffersHeaderModel,
    onCategorySelected: (Category?) -> Unit,
    openCalendar: () -> Unit,
    openDestinations: () -> Unit,
    openFilters: () -> Unit,
) {
    // The 20dp top padding covers the whole column. The 20dp horizontal padding goes only to the
    // filter row, so the chip list below gets no side inset from this function.
    Column(modifier.padding(top = 20.dp)) {
        OffersLandingHeaderFilters(
            appliedFilters.destination,
            appliedFilters.dates,
            appliedFilters.appliedFilters,
            openDestinations,
            openCalendar,
            openFilters,
            Modifier.padding(horizontal = 20.dp)
        )
        Spacer(modifier = Modifier.size(24.dp))
        // Chips are labelled with Category.name through the lambda, and their id is not shown.
        ChipsHorizontalList(
            appliedFilters.categories,
            appliedFilters.selectedCategory,
            onCategorySelected,
            { it.name },
            modifier = Modifier.testId("CategoriesOffersChipList")

        )
    }
}
/**
 * model and dates are null when nothing is chosen, and model?.labeledName() then turns a null
 * model into a null title. filters is the count of applied filters shown on the badge.
 */
@Composable
private fun OffersLandingHeaderFilters(
    model: OffersDestinationsModel?,
    dates: String?,
    filters: Int,
    onDestinationClick: () -> Unit,
    onDatesClick: () -> Unit,
    onFiltersClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both text fields use weight(1f, false), so they share the width left after the 8dp
        // spacer and the padded filter button. The filter button is unweighted and is measured
        // first, so it keeps its size.
        ClickableTextViewField(
            pictureRes = R.drawable.ic_offers_search,
            title = model?.labeledName(),
            placeholder = label(R.string.appOfPlaceholderWhereTo),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, false).testId("WhereToOffersText"),
        ) {
            onDestinationClick()
        }
        Spacer(modifier = Modifier.size(8.dp))
        ClickableTextViewField(
            pictureRes = R.drawable.ic_offers_calendar,
            title = dates,
            placeholder = label(R.string.appOfPlaceholderDates),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, false)
                .testId("DatesOffersText"),
        ) {
            onDatesClick()
        }
        BadgedBox(
            badge = {
                if (filters > 0) {
                    Badge {
                       Text( filters.toString())
                    }
                }
            },
            modifier = Modifier.padding(horizontal = 12.dp),
        ) {
            // The filter button is always laid out left-to-right, whatever the locale
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                // The 20dp size bounds the whole button, and the icon fills it through
                // fillMaxSize. A null contentDescription gives the icon no spoken label of its
                // own.
                IconButton(
                    onClick = onFiltersClick,
                    modifier = Modifier
                        .size(20.dp)
                        .testId("FiltersOffersButton")
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_hotels_filter),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
    }
}
/**
 * Each preview annotation renders once, in dark and in light mode. The first row passes null, null
 * and 0, so it has no titles and no badge. The second row passes a Location at 0.0, 0.0, a fixed
 * date string and a count of 1, so its badge reads "1".
 */
@Preview( name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(showBackground = true)
@Composable
private fun OffersSearchFilterPreview() {
    Column(Modifier) {
        OffersLandingHeaderFilters(
            null,
            null,
            0,
            {},
            {},
            {},
            Modifier.padding(16.dp)
        )
        Spacer(modifier = Modifier.size(8.dp))
        OffersLandingHeaderFilters(
            OffersDestinationsModel.Location(0.0, 0.0),
            "26 Sept - 29 Sept",
            1,
            {},
            {},
            {},
            Modifier.padding(16.dp)
        )
    }
}
@Preview( name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(showBackground = true)
@Composable
private fun OffersCategoriesFilterPreview() {
    // A null selected category previews the strip with no chip picked, over eight sample
    // categories.
    ChipsHorizontalList(
        listOf(
            Category("1", "Package deal"),
            Category("2", "Relaxation"),
            Category("3", "Family"),
            Category("4", "Business"),
            Category("5", "Shopping"),
            Category("6", "Local experience"),
            Category("7", "Culture"),
            Category("8", "Heart"),
        ),
        null,
        {},
        { it.name },
        modifier = Modifier.padding(16.dp)
    )
}
