/*
 * Models an offer's booking-condition lines as a sealed family that each carry an icon key and
 * render their own text. Callers pass a LabelManager to formatDisplayText; Default returns fixed
 * text, while FromTo and BookBefore fill label templates with month names in the default locale.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.models

import com.fenleren.hotels.R
import com.fenleren.hotels.labels.LabelManager
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle
import java.util.Locale

sealed class OfferBookingConditionsModel(open val iconKey: String) {

    abstract fun formatDisplayText(labelManager: LabelManager): String

    /**
     * The standalone form suits a month shown on its own rather than inside a full date.
     */
    protected fun LocalDate.formatMonth(): String {
        return month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())
    }

    class Default(
        override val iconKey: String,
        val text: String
    ) : OfferBookingConditionsModel(iconKey) {

        override fun formatDisplayText(labelManager: LabelManager): String {
            return text
        }
    }

    class FromTo(
        override val iconKey: String,
        private val fromDate: LocalDate,
        private val toDate: LocalDate
    ) : OfferBookingConditionsModel(iconKey) {

        /**
         * Only toDate's year is passed, so a range crossing a year boundary shows just the ending
         * year.
         */
        override fun formatDisplayText(labelManager: LabelManager): String {
            return labelManager.getLabel(
                R.string.offDealsRevampFromTo,
                fromDate.formatMonth(),
                toDate.formatMonth(),
                toDate.year
            )
        }
    }

    class BookBefore(
        override val iconKey: String,
        private val beforeDate: LocalDate
    ) : OfferBookingConditionsModel(iconKey) {

        /**
         * Passes the month name, then the day of month; beforeDate's year is not shown.
         */
        override fun formatDisplayText(labelManager: LabelManager): String {
            return labelManager.getLabel(
                R.string.offDealsRevampBookBefore,
                beforeDate.formatMonth(),
                beforeDate.dayOfMonth
            )
        }
    }

}
