/*
 * Models one loyalty transaction for the statements list, with points kept as text and dates as
 * LocalDate. The category selects both an icon and a title resource, and the optional activities
 * list drives two grouping checks.
 */
package com.fenleren.hotels.statements.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenleren.hotels.R
import com.fenleren.hotels.data.api.loyalty.dto.TransactionCategoryEnum
import com.fenleren.hotels.data.api.loyalty.dto.TransactionTypeEnum
import org.threeten.bp.LocalDate

data class Statement(
        val type: TransactionTypeEnum,
        val totalPoints: String,
        val postedDate: LocalDate,
        val title: String,
        val dateFrom: LocalDate?,
        val dateTo: LocalDate?,
        val hotelName: String?,
        val category: TransactionCategoryEnum,
        val description: String?,
        val activities: List<StatementActivity>?
) {

    /**
     * A null or empty activities list both give false, so callers need no separate null check.
     */
    fun hasGroupingRules(): Boolean {
        return activities?.isNotEmpty() ?: false
    }

    fun moreThanOneActivity(): Boolean {
        // Elvis binds tighter than > and &&, so this reads (non-empty) && ((size or 0) > 1): null
        // gives false, one activity gives false, two give true.
        return activities?.isNotEmpty() ?: false && activities?.size ?: 0 > 1
    }

    @DrawableRes
    fun getCategoryIcon(): Int {
        // The when has no else branch, so adding a category constant stops compilation until an
        // icon is mapped here.
        return when (category) {
            TransactionCategoryEnum.MEETING_AND_EVENTS -> R.drawable.ic_statements_meeting_event
            TransactionCategoryEnum.STAY_POINTS -> R.drawable.ic_statements_stay_points
            TransactionCategoryEnum.TRANSFER -> R.drawable.ic_statements_transfer
            TransactionCategoryEnum.PARTNER -> R.drawable.ic_statements_partner
            TransactionCategoryEnum.DONATION -> R.drawable.ic_statement_donation
            TransactionCategoryEnum.OTHER -> R.drawable.ic_statements_other
        }
    }

    @StringRes
    fun getCategoryTitle(): Int {
        // Mirrors getCategoryIcon case by case, so a new category needs a branch in both.
        return when (category) {
            TransactionCategoryEnum.MEETING_AND_EVENTS -> R.string.psMeetingAndEvents
            TransactionCategoryEnum.STAY_POINTS -> R.string.psStayPoints
            TransactionCategoryEnum.TRANSFER -> R.string.psTransfer
            TransactionCategoryEnum.PARTNER -> R.string.psPartner
            TransactionCategoryEnum.DONATION -> R.string.psDonation
            TransactionCategoryEnum.OTHER -> R.string.psOther
        }
    }
}
