/*
 * Shows a prompt asking whether to rate the app, which the user cannot cancel. The view model
 * first counts down the stored attempts, and the dialog closes itself at once if the prompt is not
 * due. Remind-later resets the count to 0, and no sets it to -1; both then run the dismiss
 * listener. Accepting opens RateAppDialog with the email and the listener instead.
 */
package com.fenleren.hotels.ratetheapp.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.fenleren.hotels.databinding.DialogConfirmationRateAppBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

const val RATE_APP_CONFIRMATION_FEEDBACK_EMAIL = "RATE_APP_CONFIRMATION_FEEDBACK_EMAIL"

class RateAppConfirmationDialog : DialogFragment() {

    private var _binding: DialogConfirmationRateAppBinding? = null
    private val binding
        get() = _binding ?: throw IllegalStateException("Calling binding without view")

    private val viewModel: RateAppConfirmationViewModel by viewModel { parametersOf(this) }
    private var onDismissListener: () -> Unit = {}
    /**
     * Read lazily from the arguments that newInstance sets; null when no email was passed.
     */
    private val feedBackEmail by lazy { arguments?.getString(RATE_APP_CONFIRMATION_FEEDBACK_EMAIL) }

    fun setOnDismissListener(listener: () -> Unit) {
        this.onDismissListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the root carries no container layout params; onStart widens
        // the dialog window to full width instead.
        _binding = DialogConfirmationRateAppBinding.inflate(LayoutInflater.from(context), null, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps can't close it, so it only closes through the observer or
        // the buttons below, which decide whether the listener runs.
        isCancelable = false
        // The first observation triggers the view model's decrement; false means the count is
        // still positive or was set to -1.
        viewModel.shouldShow.observe(this) { shouldShow ->
            if (!shouldShow) {
                dismiss()
                onDismissListener()
            }
        }

        binding.confirmationRateAppAcceptButton.setOnClickListener {
            RateAppDialog.newInstance(feedBackEmail, true, onDismissListener).show(parentFragmentManager, "RateAppDialog")
            dismiss()
            // don't call onDismissListener() here, rate app dialog will do it!
        }
        binding.confirmationRateAppRemindMeLaterButton.setOnClickListener {
            viewModel.notifyNextTime()
            dismiss()
            onDismissListener()
        }
        binding.confirmationRateAppNoButton.setOnClickListener {
            viewModel.dontNotifyMore()
            dismiss()
            onDismissListener()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance(
            feedBackEmail: String?,
            dismissListener: () -> Unit = {}
        ): RateAppConfirmationDialog {
            return RateAppConfirmationDialog().apply {
                arguments = bundleOf(RATE_APP_CONFIRMATION_FEEDBACK_EMAIL to feedBackEmail)
                onDismissListener = dismissListener
            }
        }
    }
}
