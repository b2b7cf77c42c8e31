/*
 * Shows a dialog reporting a change to a redemption, with text chosen from two boolean arguments
 * that newInstance packs into the fragment arguments. The view binding is created in onCreateView,
 * filled in onViewCreated, and cleared in onDestroyView, so it is valid only between those calls.
 * The redeem-again button reads the pre-booking id from the activity-scoped
 * CheckoutStateViewModel, navigates to the redeem screen when an id exists, and then dismisses.
 */
package com.fenleren.hotels.checkout.form.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.common.extensions.setLabel
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.DialogRedeemUpdateBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class RedeemUpdateDialog : DialogFragment() {
    /**
     * Scoped to the activity, so this dialog sees the same pre-booking data as the checkout screen
     * that opened it.
     */
    private val stateModel by activityViewModel<CheckoutStateViewModel> {
        parametersOf(this)
    }

    private var _binding: DialogRedeemUpdateBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding ?: throw IllegalStateException("Calling binding without view")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogRedeemUpdateBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The voucher flag is checked first, so when both flags are true the voucher text wins;
        // missing arguments or both flags false fall through to the deleted text.
        when {
            arguments?.getBoolean(ARG_IS_VOUCHER_APPLIED) == true -> {
                binding.tvConfirm.setLabel(R.string.appChRedeemUpdateApplied)
                binding.tvDescription.setLabel(R.string.appChRedeemUpdateDescriptionApplied)
            }

            arguments?.getBoolean(ARG_IS_UPSELLING_APPLIED) == true -> {
                binding.tvConfirm.setLabel(R.string.chUpsellSuccessfullyApplied)
                binding.tvDescription.setLabel(R.string.chRedeemptionIsNotValid)
            }

            else -> {
                binding.tvConfirm.setLabel(R.string.appChRedeemUpdateDeleted)
                binding.tvDescription.setLabel(R.string.appChRedeemUpdateDescriptionDeleted)
            }
        }

        binding.ivClose.setOnClickListenerCustom { dismiss() }

        binding.btnRedeemAgain.setOnClickListenerCustom {
            // When there is no pre-booking data or its id is null, nothing is navigated, but the
            // dialog is still dismissed.
            stateModel.preBookingData.value?.preBookingId?.let { it ->
                findNavController().navigate(
                    CheckoutFragmentDirections.navigateToRedeem(it)
                )
            }
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then; the width fills the screen and
        // the height fits the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the views can be freed while the fragment instance lives on.
        _binding = null
    }

    companion object {
        private const val ARG_IS_VOUCHER_APPLIED = "arg:isVoucherApplied"
        private const val ARG_IS_UPSELLING_APPLIED = "arg:isUpsellApplied"
        const val TAG = "RedeemUpdateDialog"

        /**
         * For example, newInstance(isUpsellApplied = true) shows the upsell-applied text.
         */
        fun newInstance(isVoucherApplied: Boolean = false, isUpsellApplied: Boolean = false) =
            RedeemUpdateDialog().apply {
                arguments = bundleOf(ARG_IS_VOUCHER_APPLIED to isVoucherApplied, ARG_IS_UPSELLING_APPLIED to isUpsellApplied)
            }
    }
}
