/*
 * Holds the state for a screen that lists the user's vouchers and pages through them locally. On
 * creation it fetches every voucher once and keeps the full list in memory. It exposes only a
 * growing prefix of that list as display models, with a flag telling whether more remain. UI
 * events come through one dispatcher, which grows the page, sets or clears state fields, or asks
 * the router to navigate.
 */
package com.fenleren.hotels.profile.myvouchers.view

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.uncategorized.UserVouchersData
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.discovery.domain.DiscoveryFields
import com.fenleren.hotels.profile.myvouchers.analytics.MyVouchersScreenEvent
import com.fenleren.hotels.profile.myvouchers.domain.MyVouchersService
import com.fenleren.hotels.voucher.domain.Voucher
import com.fenleren.hotels.voucher.view.VoucherModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MyVouchersViewModel(
    private val myVouchersService: MyVouchersService,
    private val router: Router,
    private val tagManager: TagManager,
) : ViewModel() {
    private val _myVouchersState = MutableStateFlow(MyVouchersState())
    val myVoucherState: StateFlow<MyVouchersState> = _myVouchersState.asStateFlow()

    /**
     * Holds the full result of the last successful fetch; state only ever shows a prefix of it, so
     * paging never calls the service again.
     */
    private var allVouchers: List<Voucher> = emptyList()
    /**
     * Page size, used for both the first page and each load-more step.
     */
    private val numberVouchersToDisplay = 10

    init {
        getVouchers()
    }

    private fun getVouchers() {
        launch {
            _myVouchersState.update {
                it.copy(isLoading = true)
            }

            // On failure the error is stored and the voucher list is left as it was; on either
            // branch, tracking runs and then isLoading is cleared.
            myVouchersService.getVouchers().fold(
                { exception ->
                    _myVouchersState.update {
                        it.copy(error = exception)
                    }
                },
                { vouchers ->
                    tagManager.addEventData(UserVouchersData(vouchers))
                    allVouchers = vouchers
                    _myVouchersState.update {
                        it.copy(
                            vouchers = allVouchers.take(numberVouchersToDisplay).map { voucher -> VoucherModel(voucher) },
                            showLoadMore = allVouchers.size > allVouchers.take(numberVouchersToDisplay).size
                        )
                    }
                }
            )

            tagManager.createAndTrack(MyVouchersScreenEvent)
            tagManager.trackAirshipScreen(ScreenName.SCREENMYACCOUNTMYPROMOCODE.title)

            _myVouchersState.update {
                it.copy(isLoading = false)
            }
        }
    }

    fun onEventUi(eventsUI: MyVouchersEventUI) {
        // Events not matched here are ignored.
        when (eventsUI) {
            is MyVouchersEventUI.OnBooKVoid -> onBookClicked(eventsUI.voucher)
            is MyVouchersEventUI.VoucherShowTermsAndConditions -> onTermsAndConditionsClicked(eventsUI.voucher)
            is MyVouchersEventUI.OpenDiscoverySearch -> onDiscoverySearchClicked()
            is MyVouchersEventUI.LoadMoreVouchers -> loadMoreVouchers()

            is MyVouchersEventUI.DismissErrorDialog -> dismissErrorDialog()
            else -> Unit
        }
    }

    private fun dismissErrorDialog() {
        _myVouchersState.update { it.copy(error = null) }
    }

    private fun loadMoreVouchers() {
        _myVouchersState.update { state ->
            // Show the next page on top of what is already displayed
            val currentNumberVouchers = allVouchers.take(state.vouchers.size + numberVouchersToDisplay)
            state.copy(
                vouchers = currentNumberVouchers.map { VoucherModel(it) },
                showLoadMore = allVouchers.size > currentNumberVouchers.size,
            )
        }
    }

    private fun onBookClicked(voucher: VoucherModel) {
        launch {
            // Clears any pending error before leaving the screen.
            _myVouchersState.update { it.copy(error = null) }
            router.navigateToDiscoveryDetail(DiscoveryFields(voucher.code, voucher.promotionId))
        }
    }

    private fun onDiscoverySearchClicked() {
        router.navigateToDiscoveryLanding()
    }

    private fun onTermsAndConditionsClicked(voucher: VoucherModel) {
        // Keeps the chosen voucher in state for the UI to show its terms; nothing in this class
        // clears it again.
        _myVouchersState.update { it.copy(voucherShowTermsAndConditions = voucher) }
    }
}
