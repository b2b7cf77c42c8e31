/*
 * Builds the guest's personal-details entry of the booking summary from the customer record in the
 * screen state, putting empty strings in place of any missing value.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.fenleren.hotels.bookings_new.bookingSummary.ui.compose.BookingSummaryMyDetailsComponent
import com.fenleren.hotels.common.extensions.formatRadissonNumber

class BookingSummaryPersonalDetailsItem(private val state: BookingSummaryState) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The tooltip icon shows only when the booking is not active. With no customer, the name
        // becomes ", " because both parts fall back to empty strings.
        BookingSummaryMyDetailsComponent(
            showTooltipIcon = !state.isActive,
            fullName = "${state.bookingDetails?.customer?.lastName ?: ""}, ${state.bookingDetails?.customer?.firstName ?: ""}",
            radissonRewardsNumber = state.bookingDetails?.customer?.rewardsNumber?.formatRadissonNumber() ?: "",
            email = state.bookingDetails?.customer?.email ?: ""
        )
    }


}
