/*
 * Runs a currency picker screen. On creation it loads the popular and full currency lists from the
 * service into one state flow, then records a screen view. It also saves a tapped currency and
 * routes back. State starts with the hotel currency's code as the selection. Each load result
 * replaces one list together with the selected code, and search narrows the state's currencyList
 * by name or code.
 */
package com.fenleren.hotels.currency.view

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.common.domain.sort
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.shouldApplySearchCriteria
import com.fenleren.hotels.currency.domain.CurrencyService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.collections.prependTo
import org.funktionale.either.Either

class CurrencyViewModel(
    private val service: CurrencyService,
    private val router: Router,
    internal val currencyCodeSelected: String,
    private val tagManager: TagManager
) : ViewModel() {

    internal val hotelCurrency = Currency.hotelCurrency
    /**
     * The initial selection is the hotel currency's code, not the constructor's
     * currencyCodeSelected. The constructor value only takes effect once a load succeeds.
     */
    private val _state = MutableStateFlow(
        CurrencyState(
            currencyCodeSelected = hotelCurrency.code
        )
    )
    val state: StateFlow<CurrencyState> = _state.asStateFlow()

    init {
        loadCurrencies()
    }

    private fun loadCurrencies() {
        launch {
            // The first fold branch handles a failed request by falling back to a list holding
            // only the hotel currency. In the success branch, distinct keeps the first of any
            // equal items, so a hotel currency also returned by the service stays only at the
            // head: [H] + [A, H] becomes [H, A].
            service.popularCurrencies().fold(
                { updatePopularCurrencyList(listOf(hotelCurrency), hotelCurrency.code) },
                { currencyList ->
                    // The hotel currency always leads the popular list
                    updatePopularCurrencyList(
                        hotelCurrency.prependTo(currencyList.sort())
                            .distinct(),
                        currencyCodeSelected
                    )
                }
            )
            // This runs after the popular result is applied. On failure it selects the hotel code
            // again, replacing whatever code the popular step set.
            service.allCurrencies().fold(
                { updateAllCurrencyList(listOf(hotelCurrency), hotelCurrency.code) },
                { currencyList -> updateAllCurrencyList(currencyList.sort().distinct(), currencyCodeSelected) }
            )
            // Tracking runs after both loads, whether they succeeded or failed.
            tagManager.apply {
                addScreenDataLayer(ScreenName.SCREENCURRENCYSELECTION.title,ScreenCategory.CATEGORYMALL.title)
                trackView(ScreenName.SCREENCURRENCYSELECTION.title)
            }
        }
    }

    fun onCurrencySelected(currencySelected: Currency) {
        launch {
            // flatMap on the right projection runs only when the save returns Right, so a failed
            // save leaves the screen open.
            service.saveCurrency(currencySelected).right().flatMap {
                router.goToBackResult()
                Either.Right(Unit)
            }
        }
    }

    /**
     * When shouldApplySearchCriteria is false, the whole list is shown. Otherwise matching ignores
     * case, so "eu" matches code "EUR".
     */
    fun updateSearchText(newSearchText: String) =
        _state.update {
            it.copy(
                searchText = newSearchText,
                filteredCurrencyList = when (shouldApplySearchCriteria(newSearchText)) {
                    true -> state.value.currencyList.filter { currency ->
                        currency.name.contains(newSearchText, true) || currency.code.contains(
                            newSearchText,
                            true
                        )
                    }
                    false -> state.value.currencyList
                }
            )
        }

    /**
     * Both update functions overwrite the selected code, so whichever runs last decides it.
     */
    internal fun updatePopularCurrencyList(popularCurrencyList: List<Currency>, code: String) =
        _state.update {
            it.copy(
                popularCurrencyList = popularCurrencyList,
                currencyCodeSelected = code
            )
        }

    internal fun updateAllCurrencyList(allCurrencyList: List<Currency>, code: String) =
        _state.update {
            it.copy(
                allCurrencyList = allCurrencyList,
                currencyCodeSelected = code
            )
        }

}
