/*
 * Rebuilds the chip group from the options and wires a lookup from chip id back to option. After
 * layout, it may widen every chip, then checks a starting chip.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import android.view.ViewGroup.LayoutParams
import androidx.core.view.isVisible
import com.fenleren.hotels.common.domain.GuaranteeType
import com.fenleren.hotels.common.domain.PolicyType
import com.fenleren.hotels.common.extensions.awaitPost

// Display payment options as selectable chips. The list of GuaranteeTypes
// is used for display and lookup.
internal suspend fun PaymentMethodsFragment.displayPaymentOptions(
    paymentOptions: List<GuaranteeType>,
    policyType: List<PolicyType>,
) {
    // With no options, earlier chips, the lookup and the listener stay as they were.
    if (paymentOptions.isEmpty()) {
        return
    }

    val viewBinding = binding.paymentMethodsGroup
    viewBinding.removeAllViews()

    val chips = paymentOptions.map { viewBinding.buildChipView(it) }

    binding.chooseGuaranteeOptionLabel.isVisible = chips.size > 1
    binding.paymentCreditLabel.isVisible = true
    // An unknown id gives index -1, which coerceAtLeast turns into 0, so the first option is
    // returned.
    getGuaranteeTypeById = { guaranteeId ->
        val chipIndex = chips.indexOfFirst { chip -> chip.id == guaranteeId }.coerceAtLeast(0)
        paymentOptions[chipIndex]
    }

    chips.forEach { viewBinding.addView(it) }
    // Wait until the chips are laid out so their widths can be compared
    viewBinding.awaitPost()
    // A single chip wider than its minimum switches every chip to full width, so the group stays
    // uniform.
    val overflowDetected = chips.any { chip ->
        chip.width > chip.minimumWidth
    }
    if (overflowDetected) {
        chips.forEach { chip ->
            chip.layoutParams.width = LayoutParams.MATCH_PARENT
            chip.requestLayout()
        }
    }

    // This is registered before the starting chip is checked, so that check also reaches the view
    // model and presenter.
    viewBinding.setOnCheckedStateChangeListener { _, checkedIds ->
        checkedIds.firstOrNull()?.let {
            stateViewModel.paymentTypeUpdated(getGuaranteeTypeById(it))
            presenter.paymentOptionSelected(getGuaranteeTypeById(it), policyType, isUsingThirdPartyWeb)
        }
    }

    // Chip ids are matched against the saved guarantee code's ordinal. With no saved state or no
    // match, the first chip is checked.
    val checkedIndex = chips.indexOfFirst { it.id == savedState?.guaranteeType?.code?.ordinal }.coerceAtLeast(0)
    chips[checkedIndex].isChecked = true
}
