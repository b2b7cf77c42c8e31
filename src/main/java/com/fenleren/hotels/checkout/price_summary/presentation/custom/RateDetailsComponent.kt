/*
 * A custom FrameLayout that shows a stay's rate details: the check-in to check-out date range, one
 * row per night, and the booking conditions. render is the entry point and fills the view in a
 * fixed order: date range, then nights, then conditions. The same check-in and check-out times
 * feed both the date-range label and the check-in and check-out sections. The layout is inflated
 * on first access to binding, so the first render call also builds the child views.
 */
package com.fenleren.hotels.checkout.price_summary.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.replaceAmount
import com.fenleren.hotels.common.extensions.setHtml
import com.fenleren.hotels.common.view.adapter.RateNightsAdapter
import com.fenleren.hotels.common.view.adapter.RateNightsSaverAdapter
import com.fenleren.hotels.common.view.components.ConditionsViewModel
import com.fenleren.hotels.common.view.components.SpacingItemDecoration
import com.fenleren.hotels.common.view.viewmodel.NightViewModel
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import com.fenleren.hotels.databinding.CustomRateDetailsConditionsComponentBinding
import org.threeten.bp.LocalDate

class RateDetailsComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflation attaches the layout to this view. NONE skips locking, so binding must only be
     * touched from one thread.
     */
    private val binding: CustomRateDetailsConditionsComponentBinding by lazy(LazyThreadSafetyMode.NONE) {
        CustomRateDetailsConditionsComponentBinding
            .inflate(LayoutInflater.from(context), this, true)
    }

    fun render(
        viewModel: RateConditionsViewModel,
        checkInTime: String?,
        checkoutTime: String?
    ) {
        binding.dateRangeTextView.text = getDateRanges(
            viewModel.checkInDate, checkInTime, viewModel.checkOutDate, checkoutTime
        )
        displayNights(viewModel.nights)
        displayConditions(viewModel.conditions, checkInTime, checkoutTime)
    }

    private fun getDateRanges(
        checkInDate: LocalDate,
        checkInTime: String?,
        checkOutDate: LocalDate,
        checkOutTime: String?
    ): String? {
        // A null time becomes an empty string, which leaves a trailing space after the formatted
        // date.
        val checkInDateTimeString =
            "${checkInDate.formatPattern("E LLL dd, yyyy")} ${checkInTime.orEmpty()}"
        val checkOutDateTimeString =
            "${checkOutDate.formatPattern("E LLL dd, yyyy")} ${checkOutTime.orEmpty()}"

        // The two combined date-time strings fill the psToDates label. The result is nullable and
        // is assigned to the text as is.
        return context.labelManager.getLabel(
            R.string.psToDates,
            checkInDateTimeString,
            checkOutDateTimeString
        )
    }

    private fun displayNights(nights: List<NightViewModel>) {
        // A single saver night switches the whole list to the saver adapter and shows the dividers
        // and the saver container.
        val isSaverRate = nights.any { it.isSaver }
        binding.run {
            rateNightsDividerTop.isVisible = isSaverRate
            rateNightsDividerBottom.isVisible = isSaverRate
            saverContainer.isVisible = isSaverRate
            if (isSaverRate) {
                // This branch adds no spacing decoration. A decoration added by an earlier
                // non-saver render stays on the list.
                rateNightsRecyclerView.adapter = RateNightsSaverAdapter(nights)
            } else {
                // Spacing is added only in the non-saver layout, and only when the list has no
                // decoration yet.
                if (rateNightsRecyclerView.itemDecorationCount == 0) {
                    // The dimension resource is truncated to whole pixels before it is passed to
                    // the decoration.
                    context?.let { rateNightsRecyclerView.addItemDecoration(SpacingItemDecoration(it, it.resources.getDimension(R.dimen.spacing_item).toInt())) }
                }
                rateNightsRecyclerView.adapter = RateNightsAdapter(nights)
            }
        }
    }


    private fun displayConditions(
        conditions: ConditionsViewModel,
        checkInDate: String?,
        checkOutDate: String?
    ) {
        binding.apply {
            // Guarantee policies
            guaranteeContainer.isVisible = conditions.guaranteePolicies.isNotEmpty()
            // Each guarantee policy becomes an HTML line. An empty list gives an empty string
            // while the container is hidden.
            guaranteePoliciesTextView.setHtml(
                conditions.guaranteePolicies.joinToString("<br/>")
            )
            //Cancellation policies
            cancellationPoliciesContainer.isVisible =
                !conditions.cancellationPoliciesExtended?.policiesV2?.firstOrNull()?.text.isNullOrEmpty()
            conditions.cancellationPoliciesExtended?.policiesV2?.let { policies ->
                cancellationPoliciesTextView.setHtml(
                    policies.joinToString("<br/>") {
                        // A policy's text lines are joined first, then its amount placeholder is
                        // replaced with format(). Policies are separated by a further line break.
                        it.text.joinToString("<br/>").replaceAmount(it.format())
                    }
                )
            }
            // Features
            featuresContainer.isVisible = !conditions.features.isNullOrEmpty()
            featuresTextView.setHtml(
                conditions.features?.joinToString("<br/>").orEmpty()
            )
            // Instructions
            instructionsContainer.isVisible = !conditions.instructions.isNullOrEmpty()
            instructionsTextView.setHtml(
                conditions.instructions?.joinToString("<br/>").orEmpty(),
                true
            )
            // CheckIn Date Time
            checkInDateContainer.isVisible = !checkInDate.isNullOrBlank()
            checkInDateTextView.text = checkInDate
            // CheckOut Date Time
            checkOutDateContainer.isVisible = !checkOutDate.isNullOrBlank()
            checkOutDateTextView.text = checkOutDate
        }


    }

}
