/*
 * Shows the voucher picker as a Compose screen inside a fragment and connects its callbacks to
 * navigation and to a checkout state model shared at activity scope. Applying sends the selected
 * voucher's code to that shared model. When the model then reports the voucher as processing, the
 * screen navigates back. Adding a voucher opens the validation destination instead.
 */
package com.fenleren.hotels.checkout.voucher_select.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.checkout.VoucherPhase
import com.fenleren.hotels.compose.theme.setThemedContent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class VoucherSelectFragment: Fragment() {

    private val viewModel: VoucherSelectViewModel by viewModel()
    /**
     * Activity-scoped through Koin, so its voucher status is shared beyond this fragment;
     * parametersOf passes this fragment as the construction parameter.
     */
    private val stateModel: CheckoutStateViewModel by activityViewModel { parametersOf(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Leave this screen once the voucher is being processed
        stateModel.voucherStatus.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Collection is tied to the view lifecycle and paused below STARTED, so this
                // navigation runs only while the view is visible.
                if (it == VoucherPhase.PROCESSING) findNavController().navigateUp()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        return ComposeView(requireContext()).apply {
            setThemedContent {
                // onApply does nothing when no voucher is selected or the selected voucher has a
                // null code.
                VoucherSelectScreen(
                    viewModel = viewModel,
                    onAddVoucher = {
                        findNavController().navigate(VoucherSelectFragmentDirections.navigateToVoucherValidate())
                    },
                    onApply = {
                        viewModel.state.value.selectedVoucher?.code?.let { code ->
                            stateModel.addVoucherCode(code)
                        }
                    },
                    onBack = { findNavController().navigateUp() }
                )
            }
        }
    }
}
