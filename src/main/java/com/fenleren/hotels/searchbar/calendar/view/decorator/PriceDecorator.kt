/*
 * Adds a price suffix to every calendar day once dayPrices holds any entry. The suffix builder
 * runs per day, looks up that day's PriceCalendarDate, and picks colours by asking the check
 * decorators and the min-days decorator whether they apply to the day. The colouring therefore
 * follows their checkDay and minDays at the moment the builder runs, not when decorate was called.
 * formatDayPrice then layers colour, size and bold spans over a three-line string.
 */
package com.fenleren.hotels.searchbar.calendar.view.decorator

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.fenleren.hotels.R
import com.fenleren.hotels.common.view.materialcalendarview.CalendarDay
import com.fenleren.hotels.common.view.materialcalendarview.DayViewDecorator
import com.fenleren.hotels.common.view.materialcalendarview.DayViewFacade
import com.fenleren.hotels.overview.view.priceCalendar.domain.PriceCalendarDate

class PriceDecorator(
    private val context: Context,
    private val checkDecorators: Array<CheckDecorator>,
    private val minDaysDecorator: MinDaysDecorator
) : DayViewDecorator {

    var dayPrices: Map<CalendarDay, PriceCalendarDate> = mapOf()

    /**
     * Applies to every day as soon as any price is known; the per-day lookup happens inside the
     * builder.
     */
    override fun shouldDecorate(day: CalendarDay?): Boolean =
        dayPrices.isNotEmpty()

    override fun decorate(view: DayViewFacade?) {
        view?.setSuffixBuilder { day: CalendarDay ->
            val dayPriceCalendarDate = dayPrices[day] ?: PriceCalendarDate()
            val dayPrice = dayPriceCalendarDate.price
            val currency = dayPrice?.getCurrencyLabel(context) ?: " "
            val amountOrPoints = dayPrice?.amountOrPoints ?: " "
            val shouldBeGreen = dayPriceCalendarDate.lowest
            val shouldBeWhite = checkDecorators.any { it.shouldDecorate(day) }
            val shouldBeGrey = minDaysDecorator.shouldDecorate(day)
            formatDayPrice(currency, amountOrPoints, shouldBeGreen, shouldBeWhite, shouldBeGrey)
        }
    }

    private fun formatDayPrice(
        currency: String,
        amountOrPoints: String,
        shouldBeGreen: Boolean,
        shouldBeWhite: Boolean,
        shouldBeGray: Boolean
    ): CharSequence {
        // The text starts with a newline, followed by the currency and then the amount, each on
        // its own line.
        val spannableString = SpannableString("\n$currency\n$amountOrPoints")
        // White is set independently of grey and green, so a checked day can carry two colour
        // spans over the same range.
        if (shouldBeWhite)
            spannableString.setSpan(
                ForegroundColorSpan(Color.WHITE),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        // Grey takes priority over green: a lowest-price day inside the minimum stay gets the grey
        // span and no teal.
        if (shouldBeGray) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.GRAY),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else if (shouldBeGreen) {
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.teal)),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Shrinks the whole price text to 65% of its normal size.
        spannableString.setSpan(
            RelativeSizeSpan(.65f),
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Bold starts at the first occurrence of the amount. For example, currency "EUR" and
        // amount "120" give "\nEUR\n120", bolded from index 5 to 8.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            spannableString.indexOf(amountOrPoints, 0),
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }
}
