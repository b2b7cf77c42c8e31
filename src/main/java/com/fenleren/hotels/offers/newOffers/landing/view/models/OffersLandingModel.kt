/*
 * Immutable state for the offers landing screen. Each setter returns a copy with one field
 * changed, so callers build the next state from the previous one. Filtered results are reset or
 * grown page by page, while the non-filtered sections are replaced whole.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.models

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.offers.newOffers.landing.domain.NewsLetterSubscriptionModal

data class OffersLandingModel(
    val loading: Boolean,
    val nonFilteredOffersModel: NonFilteredOffersModel,
    val filteredOffersModel: FilteredOffersModel,
    val bottomSheetContent: NewsLetterSubscriptionModal?,
    val shouldShowBottomSheet: Boolean,
    val showSubscriptionConfirmationDialog: Boolean = false,
    val error: DomainException? = null
) {

    /**
     * EMPTY requests the sheet but has no content. Nothing shows until
     * initializeBottomSheetContent supplies content.
     */
    fun showBottomSheet(): Boolean {
        return shouldShowBottomSheet && bottomSheetContent != null
    }

    fun loading(loading: Boolean) = copy(loading = loading)

    fun nonFiltered(nonFilteredOffersModel: NonFilteredOffersModel) =
        copy(nonFilteredOffersModel = nonFilteredOffersModel)

    fun resetFiltered() = filtered(FilteredOffersModel.EMPTY)

    /**
     * Keeps the held offers and appends the new page after them, but takes the total from the new
     * page. For example, 10 held plus 10 received with a total of 35 gives 20 offers and a total
     * of 35.
     */
    fun appendFilteredOffers(model: FilteredOffersModel): OffersLandingModel {
        val total = model.total
        val offers = filteredOffersModel.offers + model.offers
        return filtered(filteredOffersModel.copy(total, offers))
    }

    fun initializeBottomSheetContent(bottomSheetContent: NewsLetterSubscriptionModal?) =
        copy(bottomSheetContent = bottomSheetContent)

    fun shouldShowBottomSheet(shouldShowBottomSheet: Boolean) =
        copy(shouldShowBottomSheet = shouldShowBottomSheet)

    fun showSubscriptionConfirmationDialog(showSubscriptionConfirmationDialog: Boolean) =
        copy(showSubscriptionConfirmationDialog = showSubscriptionConfirmationDialog)

    fun errorDialog(error: DomainException?) =
        copy(error = error)

    private fun filtered(filteredOffersModel: FilteredOffersModel) =
        copy(filteredOffersModel = filteredOffersModel)

    companion object {
        val EMPTY = OffersLandingModel(
            false,
            NonFilteredOffersModel.EMPTY,
            FilteredOffersModel.EMPTY,
            null,
            true
        )
    }

}
