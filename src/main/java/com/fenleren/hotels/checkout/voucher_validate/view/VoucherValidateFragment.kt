/*
 * Shows the voucher validation screen as a Compose view and leaves it when its view model signals
 * navigation. The fragment-scoped view model drives the UI, and codes reach the activity-scoped
 * checkout state through the callback passed to the composable.
 */
package com.fenleren.hotels.checkout.voucher_validate.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.voucher.view.VoucherValidateComponent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class VoucherValidateFragment : Fragment() {

    private val viewModel: VoucherValidateViewModel by viewModel()
    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity.
     */
    private val stateModel: CheckoutStateViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val navigateBack = viewModel.navigateBack

        viewLifecycleOwner.lifecycleScope.launch {

            // Collects only while the view is at least STARTED, and collection restarts each time
            // the view returns to STARTED.
            navigateBack
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // A false value is ignored; only true navigates up.
                    if (it) {
                        findNavController().navigateUp()
                    }
                }
        }

        return ComposeView(requireContext()).apply {
            // Frees the composition when the fragment's view tree lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                VoucherValidateComponent(viewModel, stateModel::addVoucherCode)
            }
        }
    }
}
