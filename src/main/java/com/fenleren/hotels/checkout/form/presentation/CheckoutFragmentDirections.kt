/*
 * Builds the NavDirections that the checkout screen uses to reach its destinations, each tied to
 * an action id in R.id. Actions without data come back as ActionOnlyNavDirections. The three that
 * carry data are private data classes whose arguments getter builds a new Bundle on every read. An
 * object argument goes in as Parcelable if its declared class implements that, otherwise as
 * Serializable, otherwise the getter throws UnsupportedOperationException; a string goes in
 * directly. The constructor is private, so callers use only the companion factories and receive
 * the NavDirections interface.
 */
package com.fenleren.hotels.checkout.form.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.price_summary.presentation.PriceSummaryViewModel
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import java.io.Serializable

class CheckoutFragmentDirections private constructor() {
    /**
     * Holds the price summary and rate conditions, written to the bundle under the keys
     * "priceSummary" and "rateDetails".
     */
    private data class NavigateToPriceSummaryAction(
        val priceSummary: PriceSummaryViewModel,
        val rateDetails: RateConditionsViewModel
    ) : NavDirections {
        override val actionId: Int = R.id.navigate_to_price_summary_action

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The test is made on the declared class, not on the runtime instance, so the
                // branch taken is the same for every value of this type; if PriceSummaryViewModel
                // implements Parcelable, putParcelable is used and the Serializable test is
                // skipped.
                if (Parcelable::class.java.isAssignableFrom(PriceSummaryViewModel::class.java)) {
                    result.putParcelable("priceSummary",
                            this.priceSummary as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PriceSummaryViewModel::class.java)) {
                    result.putSerializable("priceSummary", this.priceSummary as
                            Serializable)
                } else {
                    // Building the action never fails; this exception is raised only when
                    // arguments is read.
                    throw UnsupportedOperationException(PriceSummaryViewModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The same choice is repeated for the rate conditions; if the price summary branch
                // throws, this one is never reached.
                if (Parcelable::class.java.isAssignableFrom(RateConditionsViewModel::class.java))
                        {
                    result.putParcelable("rateDetails",
                            this.rateDetails as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RateConditionsViewModel::class.java))
                        {
                    result.putSerializable("rateDetails", this.rateDetails as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(RateConditionsViewModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Carries the customer profile under the key "customer", using the same
     * Parcelable-then-Serializable choice.
     */
    private data class NavigateToMyDetailsAction(
        val customer: CustomerProfile
    ) : NavDirections {
        override val actionId: Int = R.id.navigate_to_my_details_action

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CustomerProfile::class.java)) {
                    result.putParcelable("customer", this.customer as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CustomerProfile::class.java)) {
                    result.putSerializable("customer", this.customer as Serializable)
                } else {
                    throw UnsupportedOperationException(CustomerProfile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Its only argument is a plain String under "preBookingId", so no Parcelable or Serializable
     * check is needed.
     */
    private data class NavigateToRedeem(
        val preBookingId: String
    ) : NavDirections {
        override val actionId: Int = R.id.navigate_to_redeem

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("preBookingId", this.preBookingId)
                return result
            }
    }

    companion object {
        fun navigateToPriceSummaryAction(priceSummary: PriceSummaryViewModel,
                rateDetails: RateConditionsViewModel):
                NavDirections = NavigateToPriceSummaryAction(priceSummary, rateDetails)

        /**
         * These actions carry only their id and pass no arguments to the destination.
         */
        fun navigateToCheckoutRateDetailsAction(): NavDirections =
                ActionOnlyNavDirections(R.id.navigate_to_checkout_rate_details_action)

        fun navigateToMyDetailsAction(customer: CustomerProfile):
                NavDirections = NavigateToMyDetailsAction(customer)

        fun navigateToRoomPreferences(): NavDirections =
                ActionOnlyNavDirections(R.id.navigate_to_room_preferences)

        fun navigateToAdditionalGuestsAction(): NavDirections =
                ActionOnlyNavDirections(R.id.navigate_to_additional_guests_action)

        fun navigateToRoomSpecialRequest(): NavDirections =
                ActionOnlyNavDirections(R.id.navigate_to_room_special_request)

        fun navigateToThirdPartyPayment(): NavDirections =
                ActionOnlyNavDirections(R.id.navigate_to_third_party_payment)

        fun navigateToVoucher(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_voucher)

        fun navigateToVoucherSelect(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_voucher_select)

        /**
         * Being a data class, two redeem actions with the same preBookingId compare equal.
         */
        fun navigateToRedeem(preBookingId: String): NavDirections =
            NavigateToRedeem(preBookingId)
    }
}
