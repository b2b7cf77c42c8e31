/*
 * Shows a searchable currency picker. The public overload collects the view model's state and
 * passes it, with the view model's search and selection methods, to a private overload that only
 * reads a CurrencyState. Search text typed in the toolbar goes to updateSearchText, and the state
 * it produces decides what the body shows. The body is either an empty-result layout, two
 * sectioned lists (popular and all), or one flat filtered list. Tapping any row sends that
 * Currency to onCurrencySelected.
 */
package com.fenleren.hotels.currency.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.compose.common.RadissonSearchToolbar
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

@Composable
fun CurrencyScreen(viewModel: CurrencyViewModel, onBackPressed: () -> Unit) {
    // collectAsState recomposes this function whenever the view model emits a new state, so every
    // layer below always draws from the latest snapshot.
    val uiState by viewModel.state.collectAsState()
    // Passing method references keeps the inner overload independent of the view model, so it can
    // be driven by any CurrencyState plus lambdas.
    CurrencyScreen(
        uiState,
        viewModel::updateSearchText,
        viewModel::onCurrencySelected,
        onBackPressed
    )
}

@Composable
private fun CurrencyScreen(
    uiState: CurrencyState,
    onSearchTextChanged: (String) -> Unit,
    onCurrencySelected: (Currency) -> Unit,
    onBackPressed: () -> Unit
) {
    Column(Modifier.fillMaxSize()) {
        RadissonSearchToolbar(
            toolbarLabel = R.string.srCurrency,
            placeholder = R.string.sbSearch,
            onSearchChanged = onSearchTextChanged,
            onBackPressed = onBackPressed
        )
        Box(Modifier.fillMaxWidth()) {
            // The no-matches check wins over everything else, so when it is set no list is built,
            // even if isNotSearching is also true.
            if (uiState.noCurrencyMatches) {
                NoMatchesLayout(Modifier.fillMaxWidth())
            } else {
                CurrencyContent(
                    uiState,
                    Modifier.fillMaxWidth(),
                    onCurrencySelected = onCurrencySelected
                )
            }
        }
    }
}

@Composable
private fun CurrencyContent(
    uiState: CurrencyState,
    modifier: Modifier,
    onCurrencySelected: (Currency) -> Unit
) {
    LazyColumn(modifier) {
        // Without a search, popular currencies come first and all currencies follow, each with its
        // own header. A currency in both lists appears twice.
        if (uiState.isNotSearching) {
            currencySection(
                currencyList = uiState.popularCurrencyList,
                headerTextId = R.string.appSrPopularCurrencies,
                isNotSearching = uiState.isNotSearching,
                isSelected = uiState::isSelected,
                onCurrencySelected = onCurrencySelected
            )
            currencySection(
                currencyList = uiState.allCurrencyList,
                headerTextId = R.string.appSrAllCurrencies,
                isNotSearching = uiState.isNotSearching,
                isSelected = uiState::isSelected,
                onCurrencySelected = onCurrencySelected
            )
        } else {
            // Size and indexing both use this one local reference, so the item count and the
            // lookups always refer to the same list.
            val filteredCurrencyList = uiState.filteredCurrencyList
            // Search results get no header and no dividers, unlike the sectioned lists.
            items(filteredCurrencyList.size) { index ->
                val currency = filteredCurrencyList[index]
                CurrencyItem(
                    currency,
                    uiState.isSelected(currency),
                    Modifier.fillMaxWidth(),
                    onCurrencySelected
                )
            }
        }
    }
}

/**
 * Adds one lazy item for the header and one per currency to the receiving list. A divider goes
 * between rows but never after the last one.
 */
private fun LazyListScope.currencySection(
    currencyList: List<Currency>,
    headerTextId: Int,
    isNotSearching: Boolean,
    isSelected: (Currency) -> Boolean,
    onCurrencySelected: (Currency) -> Unit
) {
    // The only caller shown calls this inside the isNotSearching branch, so there the header is
    // always added.
    if (isNotSearching) {
        // The header text and its divider share one lazy item, so they scroll and recycle
        // together.
        item() {
            SectionItem(label(headerTextId))
            Divider(Modifier.fillMaxWidth())
        }
    }
    itemsIndexed(currencyList) { index, currency ->
        CurrencyItem(currency, isSelected(currency), Modifier.fillMaxWidth(), onCurrencySelected)
        // With three currencies, dividers follow indices 0 and 1 only. With an empty list, no rows
        // are added and no dividers are drawn.
        if (index < currencyList.size - 1) {
            Divider(Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun SectionItem(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(24.dp),
        style = RadissonHotelTheme.typography.body1.bold
    )
}

@Composable
internal fun CurrencyItem(
    currency: Currency,
    isSelected: Boolean,
    modifier: Modifier,
    onCurrencySelected: (Currency) -> Unit
) {
    // clickable comes before padding in the chain, so the touch target includes the 24.dp padding
    // around the content.
    Row(
        modifier.clickable(onClick = { onCurrencySelected(currency) })
            .padding(24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The selected row is drawn in bold. Every other row uses the gunmetal body style.
        Text(
            currencyText(currency),
            style = if (isSelected)
                RadissonHotelTheme.typography.body2.bold
            else
                RadissonHotelTheme.typography.body2.gunmetal
        )
        // The check icon marks only the selected row. Its null contentDescription leaves it out of
        // accessibility announcements.
        if (isSelected) {
            Image(
                painter = painterResource(id = R.drawable.ic_check_radius_red),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

@Composable
private fun NoMatchesLayout(modifier: Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(64.dp)
        Image(
            painter = painterResource(id = R.drawable.ic_search_no_matches),
            contentDescription = null
        )
        Spacer(20.dp)
        Label(R.string.sbNoMatches)
    }
}

@Composable
private fun currencyText(currency: Currency): String =
    if (currency.isHotelCurrency)
        label(R.string.appRdHotelCurrencyCode) + " - " + label(R.string.rdHotelCurrency)
    else
        currency.code + " - " + currency.name
