/*
 * Holds one stay option offered for a room reservation and derives how the UI should treat it:
 * which detail screen variant to open, which action to offer, which quantity to report and which
 * price and per-unit label to show. Whether an option counts as date-based depends on
 * FeatureFlags.ENABLE_STOCK_MANAGEMENT, which selects stock.dataType when on and the deprecated
 * dateRequired when off. Private helpers feed these decisions, so the order of the when branches
 * decides the outcome.
 */
package com.fenleren.hotels.upselling.ui

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.StayOptionDataType
import com.fenleren.hotels.common.domain.StayOptionTargetType
import com.fenleren.hotels.common.domain.StayOptionType
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.upselling.detail.ui.UpsellingDetailActionType
import com.fenleren.hotels.upselling.detail.ui.UpsellingDetailType
import org.threeten.bp.LocalDate

data class UpsellingItemModel(
    val type: StayOptionType,
    val title: String,
    val code: String,
    val roomReservationId: String,
    val prebookingId: String,
    val dailyAmount: Price? = null,
    val totalAmount: Price? = null,
    val dailyAmountBeforeTax: Price? = null,
    val totalAmountBeforeTax: Price? = null,
    val appliedToAllNights: Boolean? = null, // either daily amount or total price is applicable
    val description: String? = null,
    val termsAndConditions: String? = null,
    val image: ExternalImage? = null,
    val contracted: Boolean = false,
    val stock: UpsellStock? = null,
    val hotelCode: String? = null,
    @Deprecated("Use stock model instead", ReplaceWith("stock?.multiple && stock?.dataType"))
    val dateRequired: Boolean = false,
    val datesList: List<LocalDate>? = null,
    val selectedStayOptionDates: List<LocalDate>? = null,
    val checkInDate: LocalDate? = null,
    val checkOutDate: LocalDate? = null,
    val requiresUpdate: Boolean = false,
    val dateModified: Boolean = false,
) {

    /**
     * Evaluated once at construction, so the flag value at that moment stays fixed here while
     * isDateType() rereads it on each call; it also needs more than one available date and no
     * pending update.
     */
    private val isDateOption = isDateType() && !datesList.isNullOrEmpty() && !isSingleDayOption() && !requiresUpdate

    val canNavigateToDetails: Boolean
        get() = description != null || termsAndConditions != null

    /**
     * Compares sizes only, so two null lists also count as all selected.
     */
    fun isSelectedAll() = datesList?.size == selectedStayOptionDates?.size

    /**
     * The single-date check comes first, and a missing stock counts as single selection, so a date
     * option without stock maps to Day with the first selected date, or null when none is
     * selected.
     */
    fun getUpsellingDetailType(): UpsellingDetailType {
        return when {
            isSingleDateType() -> {
                UpsellingDetailType.Day(selectedStayOptionDates?.first(), isSingleDayOption())
            }
            isMultiDateType() -> {
                UpsellingDetailType.Days(selectedStayOptionDates, isSingleDayOption())
            }
            else -> {
                UpsellingDetailType.Default
            }
        }
    }

    fun isDateOption() = isDateOption

    fun isMultiNumberType(): Boolean = stock?.let { it.dataType == StayOptionDataType.NUMBER && it.multiple } ?: false

    fun isSingleDateSelection() = stock?.multiple?.not() ?: true

    fun isDateType() =
        if (FeatureFlags.ENABLE_STOCK_MANAGEMENT) {
            stock?.dataType == StayOptionDataType.DATE
        } else {
            dateRequired
        }

    /**
     * Null when stock is null or neither multi branch matches; for multi-date options it is the
     * number of selected dates, so three picked dates give 3.
     */
    fun getMultipleQuantity(): Int? =
        stock?.run {
            when {
                isMultiNumberType() -> quantity
                isMultiDateType() -> selectedStayOptionDates?.size
                else -> null
            }
        }

    /**
     * Branch order matters: a multi-number option gets ADD even when contracted, and modified
     * dates give UPDATE before a contracted option would give REMOVE; an option with exactly one
     * available date never gets SELECT_DATE.
     */
    fun getActionType(): UpsellingDetailActionType {
        return when {
            isMultiNumberType() -> UpsellingDetailActionType.ADD
            selectedStayOptionDates != null && dateModified -> UpsellingDetailActionType.UPDATE
            isDateType() && !isSingleDayOption() && selectedStayOptionDates == null -> UpsellingDetailActionType.SELECT_DATE
            contracted -> UpsellingDetailActionType.REMOVE
            else -> UpsellingDetailActionType.ADD
        }
    }

    /**
     * The first matching branch picks the price: per-person date options show totalAmount with a
     * night label, options applied to all nights show dailyAmount per night, and the rest show
     * totalAmount per person or per room; useLargeLabel only switches between the long and short
     * string.
     */
    fun getPriceWithLabel(useLargeLabel: Boolean = false): UpsellingItemPriceLabel {
        return when {
            isDatePerPerson() -> {
                UpsellingItemPriceLabel(
                    price = totalAmount,
                    priceTextResId = if (useLargeLabel) R.string.upsellPerNight else R.string.upsellNight
                )
            }
            appliedToAllNights == true -> {
                UpsellingItemPriceLabel(
                    price = dailyAmount,
                    priceTextResId = if (useLargeLabel) R.string.upsellPerNight else R.string.upsellNight
                )
            }
            stock?.targetType == StayOptionTargetType.PERSON -> {
                UpsellingItemPriceLabel(
                    price = totalAmount,
                    priceTextResId = if (useLargeLabel) R.string.upsellPerPerson else R.string.upsellPerson
                )
            }
            else -> {
                UpsellingItemPriceLabel(
                    price = totalAmount,
                    priceTextResId = if (useLargeLabel) R.string.upsellPerRoom else R.string.upsellRoom
                )
            }
        }
    }

    private fun isSingleDayOption() = datesList.orEmpty().size == 1

    private fun isMultiDateType() = stock?.let { it.dataType == StayOptionDataType.DATE && it.multiple } ?: false

    private fun isDatePerPerson() = isDateType() && stock?.targetType == StayOptionTargetType.PERSON

    private fun isSingleDateType() = isDateType() && isSingleDateSelection()
}
