/*
 * Applies each non-null redemption to the checkout screen. It hides the payment methods when the
 * redeemed amount covers everything. It also renders the redeem summary, which can open the redeem
 * screen or remove the redeemed points.
 */
package com.fenleren.hotels.checkout.form.presentation

import android.view.View
import androidx.navigation.fragment.findNavController
import com.fenleren.hotels.checkout.redeem.domain.CheckoutRedemption
import com.fenleren.hotels.checkout.redeem_summary.RedeemSummaryComponent
import com.fenleren.hotels.checkout.redeem_summary.RedeemSummaryData
import com.fenleren.hotels.common.extensions.setVisibility
import com.fenleren.hotels.compose.theme.setThemedContent
import kotlinx.coroutines.flow.FlowCollector

class RedemptionCollector(private val fragment: CheckoutFragment) :
    FlowCollector<CheckoutRedemption?> {
    override suspend fun emit(value: CheckoutRedemption?) {
        // A null emission leaves both the payment methods and the summary as they were.
        value?.let { redemption ->

            fragment.paymentMethodsFragment.setVisibility(if (redemption.amountIsZero()) View.GONE else View.VISIBLE)
            // The content is set again on each emission, so the summary always shows the latest
            // redemption.
            fragment.binding.paymentRedeemComponent.setThemedContent {
                RedeemSummaryComponent(
                    isVisible = redemption.hasRedemption(),
                    RedeemSummaryData(redemption.redemptionPayment).viewState,
                    openRedeem = {
                        fragment.stateModel.preBookingData.value?.preBookingId?.let {
                            // The preBookingId is read when the user clicks, not when the
                            // redemption arrives. If no pre-booking ID is known yet, the click
                            // does nothing.
                            fragment.findNavController().navigate(
                                CheckoutFragmentDirections.navigateToRedeem(
                                    preBookingId = it
                                )
                            )
                        }
                    },
                    deleteRedeem = {
                        fragment.stateModel.removeRedeemPoints()
                    })
            }
        }
    }
}
