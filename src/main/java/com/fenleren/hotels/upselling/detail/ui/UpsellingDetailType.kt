/*
 * Describes whether an upsell has no date, a single day or a list of days. Each dated case formats
 * its display text once, when it is constructed.
 */
package com.fenleren.hotels.upselling.detail.ui

import com.fenleren.hotels.common.extensions.formatPattern
import org.threeten.bp.LocalDate

sealed class UpsellingDetailType {
    data object Default : UpsellingDetailType()
    class Day(
        val day: LocalDate?,
        val isSingleDayOption: Boolean
    ) : UpsellingDetailType() {
        /**
         * This is null when day is null, and otherwise the day formatted with the pattern shown.
         */
        val dayText: String? = day?.run {
            formatPattern("E dd LLL")
        }
    }

    class Days(
        val days: List<LocalDate>?,
        val isSingleDayOption: Boolean
    ) : UpsellingDetailType() {
        val isMultiDay = days?.size ?: 0 > 1
        /**
         * Only the first date in the list is formatted. The result is null when the list is null
         * or empty.
         */
        val dayText: String? = days?.firstOrNull()?.run {
            formatPattern("E dd LLL")
        }
    }

}
