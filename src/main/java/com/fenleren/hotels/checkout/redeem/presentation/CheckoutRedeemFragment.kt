/*
 * Shows the points-redemption checkout step as a Compose screen inside a fragment, seeding its
 * view model with the preBookingId argument and any redemption data held in the activity-scoped
 * checkout state. Both screen callbacks pop this destination; the cancel one does nothing else.
 */
package com.fenleren.hotels.checkout.redeem.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.checkout.redeem.presentation.model.CheckoutRedemptionModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CheckoutRedeemFragment: Fragment() {
    private val args: CheckoutRedeemFragmentArgs by navArgs()
    /**
     * Built lazily on first access, which happens during composition, so the shared redemption
     * data is read at that moment; when it is null the view model receives null instead of a
     * model.
     */
    private val viewModel: CheckoutRedeemViewModel by viewModel { parametersOf(
        args.preBookingId,
        stateModel.redemptionData.value?.let { CheckoutRedemptionModel(it) },
    ) }
    internal val stateModel: CheckoutStateViewModel by activityViewModel { parametersOf(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Ties disposal of the composition to the fragment view's lifecycle rather than to the
            // view detaching.
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            this.setContent {
                CheckoutRedeemScreen(
                    viewModel,
                    {
                        findNavController().navigateUp()
                        // Success path: after popping, writes the screen's new pre-booking id into
                        // shared state with points marked as redeemed.
                        stateModel.updatePrebooking(newPreBookingId = it, isPointsRedeemed = true)
                    },
                    {
                        findNavController().navigateUp()
                    }
                )
            }
        }
    }
}
