/*
 * Holds everything the upselling detail screen renders: content text, the date type, stock, price
 * label, the action type that sets the button label, and loading and error state.
 */
package com.fenleren.hotels.upselling.detail.ui

import com.fenleren.hotels.R
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.upselling.ui.UpsellingItemPriceLabel

private const val UPSELL_COUNTER_INITIAL_VALUE = 1

/**
 * As a data class, equals, hashCode, toString and copy cover only the constructor properties, so
 * ctaResId and days take no part in them.
 */
data class UpsellingDetailState(
    val imageUrl: String? = "",
    val title: String = "",
    val description: String? = "",
    val termsAndConditions: String? = "",
    val type: UpsellingDetailType = UpsellingDetailType.Default,
    val actionType: UpsellingDetailActionType = UpsellingDetailActionType.ADD,
    val showTermsConditions: Boolean = false,
    val stock: UpsellingDetailStock? = null,
    val priceLabel: UpsellingItemPriceLabel = UpsellingItemPriceLabel(
        null,
        R.string.upsellNight
    ),
    val error: DomainException? = null,
    val isLoading: Boolean = false,
) {
    /**
     * This value is computed from actionType at construction, so copy(actionType = ...) produces a
     * matching label. The when has no else branch, so adding an enum value will not compile until
     * that value gets a label.
     */
    val ctaResId: Int = when (actionType) {
        UpsellingDetailActionType.ADD -> R.string.upsellAdd
        UpsellingDetailActionType.SELECT_DATE -> R.string.upsellSelectDates
        UpsellingDetailActionType.UPDATE -> R.string.upsellUpdate
        UpsellingDetailActionType.REMOVE -> R.string.upsellRemove
    }
    val days: String = ""
}
