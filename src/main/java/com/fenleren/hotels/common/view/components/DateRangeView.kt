/*
 * Shows a stay's check-in and check-out dates and a nights count in an inflated layout.
 * firstDateSelected must run before secondDateSelected, because the second call reads the lateinit
 * firstDate; setupAvailability makes both calls in that order. Dates are shown in the "E dd, LLL
 * yyyy" pattern. clearAll blanks all three texts but leaves the nights view's visibility as it
 * was.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.databinding.DateRangeViewLayoutBinding
import com.fenleren.hotels.labels.LabelManager
import kotlin.LazyThreadSafetyMode
import org.threeten.bp.LocalDate

class DateRangeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var firstDate: LocalDate

    /**
     * The layout is inflated and attached to this view on first access. NONE skips locking, so
     * access is expected from one thread only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DateRangeViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    val labelManager: LabelManager = context.getLabelManager()

    fun setupAvailability(firstDate: LocalDate, secondDate: LocalDate, nights: Int) {
        firstDateSelected(firstDate)
        secondDateSelected(secondDate, nights)
    }

    fun firstDateSelected(date: LocalDate) {
        firstDate = date
        binding.checkInDateInputTv.text = date.formatPattern("E dd, LLL yyyy")
        // Picking a new first date clears any earlier check-out and hides the nights count until a
        // second date arrives.
        binding.checkOutDateInputTv.text = ""
        binding.numberOfNightsTv.visibility = INVISIBLE
    }

    fun secondDateSelected(date: LocalDate, numberOfNights: Int) {
        // The earlier of the two dates is always shown as check-in
        if (date < firstDate) {
            binding.checkInDateInputTv.text = date.formatPattern("E dd, LLL yyyy")
            binding.checkOutDateInputTv.text = firstDate.formatPattern("E dd, LLL yyyy")
        } else {
            binding.checkInDateInputTv.text = firstDate.formatPattern("E dd, LLL yyyy")
            binding.checkOutDateInputTv.text = date.formatPattern("E dd, LLL yyyy")
        }
        binding.numberOfNightsTv.visibility = VISIBLE
        // The caller supplies the nights count, and it picks the plural form of the label. It is
        // not worked out from the two dates here.
        binding.numberOfNightsTv.text = labelManager.getPlurals(R.string.appBpNightsStay1, numberOfNights)
    }

    fun clearAll() {
        binding.checkInDateInputTv.text = ""
        binding.checkOutDateInputTv.text = ""
        binding.numberOfNightsTv.text = ""
    }
}
