/*
 * Renders the offer filter panel as one scrolling list: a rewards toggle card at the top, then a
 * titled section of selectable categories and a titled section of selectable brands, each shown
 * only when its list is non-empty. Selection state lives with the caller: OffersFiltersContent
 * receives the current category, brand and rewards flag and reports every change through callbacks
 * without storing anything itself. Each row is drawn by OffersFiltersItem, which turns a tap into
 * a call carrying its own item; the list wraps that call so tapping the selected entry reports
 * null instead. The rewards card pairs a logo with a labelled switch and a localized subheading,
 * and two previews render the panel and the card with sample data.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.filterComponents

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.painterByName
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.components.RadissonSwitch
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersFilterItemModel

/**
 * Stateless filter list where at most one category row and one brand row show as selected, each
 * found by == against the category and brand arguments; null marks nothing in that section.
 * Callbacks only report the new value, so the caller must pass it back in for the checkmark to
 * move.
 */
@Composable
fun OffersFiltersContent(
    categories: List<OffersFilterItemModel.Category>,
    brands: List<OffersFilterItemModel.Brand>,
    category: OffersFilterItemModel.Category?,
    brand: OffersFilterItemModel.Brand?,
    checkedRewards: Boolean,
    onSelectCategory: (OffersFilterItemModel.Category?) -> Unit,
    onSelectBrand: (OffersFilterItemModel.Brand?) -> Unit,
    onCheckRewards: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so padding it carries, such as the preview's
    // 20dp, insets the whole list.
    LazyColumn(modifier = modifier.fillMaxWidth()) {
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }

        item {
            // Keyed on onCheckRewards, so the wrapper is rebuilt only when the caller passes a
            // different callback and stays the same instance across recompositions caused by
            // checkedRewards changing.
            val onCheck = remember(onCheckRewards) { { onCheckRewards() } }
            OffersFiltersBonusPoints(
                checked = checkedRewards,
                onCheckChanged = onCheck
            )
            Spacer(modifier = Modifier.size(24.dp))
        }
        if (categories.isNotEmpty()) {
            item {
                OffersFiltersHeader(
                    title = "Categories"
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            // With "Business" selected, tapping "Family" reports Family, and tapping "Family"
            // again once it is selected reports null. The category key matters: without it the
            // remembered lambda would keep comparing against a stale selection. The lambda ignores
            // its argument and uses the captured item.
            itemsIndexed(categories) { index, item ->
                val checked = item == category
                // Clicking the already selected category clears the selection
                val onSelect = remember(onSelectCategory, category, item) {
                    { _: OffersFilterItemModel ->
                        onSelectCategory(
                            if (category != item) item
                            else null
                        )
                    }
                }
                // Category rows use 24dp icons and brand rows 34dp; a row without a drawable gets
                // a blank space of the same size.
                OffersFiltersItem(
                    item = item,
                    selected = checked,
                    onItemClicked = onSelect,
                    iconSize = 24.dp,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .testId("viewOfferFilterCategory"))
                // Dividers go only between rows: with four categories (lastIndex 3), they follow
                // indices 0, 1 and 2 but not the last row.
                if (index < categories.lastIndex) {
                    Divider()
                }
            }
            // Separates the category section from the brand header and appears only when
            // categories exist.
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        if (brands.isNotEmpty()) {
            item {
                OffersFiltersHeader(
                    title = "Brands"
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            // Same toggle as the categories, keyed on the current brand so each click compares
            // against the latest selection.
            itemsIndexed(brands) { index, item ->
                val checked = item == brand
                // Clicking the already selected brand clears the selection
                val onSelect = remember(onSelectBrand, brand, item) {
                    { _: OffersFilterItemModel ->
                        onSelectBrand(
                            if (brand != item) item
                            else null
                        )
                    }
                }
                OffersFiltersItem(
                    item = item,
                    selected = checked,
                    onItemClicked = onSelect,
                    iconSize = 34.dp,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
                if (index < brands.lastIndex) {
                    Divider()
                }
            }
        }
    }
}

/**
 * Bold subtitle2 section header; the titles passed in are literal strings rather than localized
 * labels.
 */
@Composable
fun OffersFiltersHeader(title: String) {
    Text(
        text = title,
        style = RadissonHotelTheme.typography.subtitle2.bold
    )
}

/**
 * One selectable row with an optional icon, a title filling the middle and a checkbox image at the
 * end. It never changes selection itself and only reports taps with its item.
 */
@Composable
fun OffersFiltersItem(
    item: OffersFilterItemModel,
    selected: Boolean,
    onItemClicked: (OffersFilterItemModel) -> Unit,
    iconSize: Dp = 24.dp,
    modifier: Modifier = Modifier
) {
    // Binds item into the click so onItemClicked always receives this row's item; keying on item
    // keeps a row reused for another item from reporting the old one.
    val onClick = remember(onItemClicked, item) { { onItemClicked(item) } }
    // The caller's modifier, such as the 8dp bottom padding, sits outside clickable, so that gap
    // is not tappable, while the 16dp vertical padding comes after clickable and lies inside the
    // touch area.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(vertical = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When painterByName finds nothing, a blank space of iconSize keeps the titles aligned
        // with rows that do have icons.
        painterByName(item.icon)?.let {
            Image(
                painter = it,
                contentDescription = "Icon",
                modifier = Modifier.size(iconSize)
            )
        } ?: Spacer(modifier = Modifier.size(iconSize))
        // weight(1f) gives the title all remaining width, which pushes the checkbox to the row's
        // end.
        Text(
            text = item.title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp)
        )

        val checkboxImage = painterResource(
            if (selected) R.drawable.ic_check_radius_red
            else R.drawable.ic_checkbox_border_grey
        )

        // Color.Unspecified turns off Icon's default content-color tint, so both drawables keep
        // their own colors.
        Icon(
            painter = checkboxImage,
            contentDescription = "checkbox_image_selected",
            tint = Color.Unspecified
        )
    }
}

/**
 * Rewards card whose switch state is controlled by checked; onCheckChanged carries no value, so
 * the caller must flip its own flag.
 */
@Composable
fun OffersFiltersBonusPoints(
    checked: Boolean,
    onCheckChanged: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Border comes before padding, so it is drawn at the outer edge with 10dp corners and the 16dp
    // padding insets the content inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                1.dp,
                RadissonHotelTheme.colors.gray_divider_lighter,
                RoundedCornerShape(10.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(R.drawable.img_radisson_rewards_black),
                contentDescription = null,
                modifier = Modifier.height(27.dp)
            )
            // After the logo and this fixed 27dp gap, SwitchWithLabel's fillMaxWidth takes the
            // width left in the row.
            Spacer(modifier = Modifier.size(27.dp))
            SwitchWithLabel(checked, onCheckChanged)
        }
        Spacer(modifier = Modifier.size(10.dp))
        Label(
            label = R.string.offDealsSliderFiltersSubeading,
            modifier = Modifier.fillMaxWidth(),
            style = RadissonHotelTheme.typography.subtitle3
        )
    }
}

/**
 * The text takes the space the 12dp gap and the fixed 48dp switch leave, wrapping to two lines
 * then ellipsizing, so long translations never push the switch out.
 */
@Composable
private fun SwitchWithLabel(checked: Boolean, onCheckChanged: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End
    ) {
        Text(
            text = label(R.string.appOfBonusPointsOffers),
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = RadissonHotelTheme.typography.subtitle2
        )
        Spacer(modifier = Modifier.size(12.dp))
        // Stable wrapper keyed on the callback, as in the list above.
        val onChange = remember(onCheckChanged) { { onCheckChanged() } }
        RadissonSwitch(
            checked = checked,
            modifier = Modifier.testId("switchBonusPointsOffers"),
            size = 48.dp,
            onCheckedChange = onChange
        )
    }
}

/**
 * Sample panel with the rewards switch on and brand null, so no brand row shows a checkmark.
 */
@Preview
@Composable
fun OffersFiltersContentPreview() {
    OffersFiltersContent(
        categories = listOf(
            OffersFilterItemModel.Category(
                code = "business",
                title = "Business",
            ),
            OffersFilterItemModel.Category(
                code = "family",
                title = "Family"
            ),
            OffersFilterItemModel.Category(
                code = "nature",
                title = "Nature"
            ),
            OffersFilterItemModel.Category(
                code = "beach",
                title = "Beach"
            )
        ),
        brands = listOf(
            OffersFilterItemModel.Brand(
                code = "park_plaza",
                title = "Park Plaza",
                icon = "circular_park_plaza",
            ),
            OffersFilterItemModel.Brand(
                code = "radisson_blu",
                title = "Radisson Blue",
                icon = "circular_radisson_blu"
            ),
            OffersFilterItemModel.Brand(
                code = "radisson_royal",
                title = "Radisson Royal",
                icon = "circular_radisson_royal"
            ),
            OffersFilterItemModel.Brand(
                code = "park_inn",
                title = "Park Inn",
                icon = "circular_park_inn"
            )
        ),
        category = OffersFilterItemModel.Category(
            code = "radisson_blu",
            title = "Radisson Blue"
        ),
        brand = null,
        checkedRewards = true,
        onSelectCategory = { },
        onSelectBrand = { },
        onCheckRewards = { },
        modifier = Modifier.padding(20.dp)
    )
}

/**
 * Shows the rewards card alone with its switch off.
 */
@Preview
@Composable
fun OffersFiltersBonusPointsPreview() {
    OffersFiltersBonusPoints(
        checked = false,
        onCheckChanged = { },
        modifier = Modifier.padding(16.dp)
    )
}
