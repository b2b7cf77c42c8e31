/*
 * Shows a non-cancelable rate-the-app lightbox and, for each of its three buttons, dismisses the
 * dialog and then calls the view model. newInstance stores the feedback email and the
 * confirmation-attempts flag in the arguments bundle, which are read back lazily. The dismiss
 * listener lives only in a field, so it is not kept in the bundle. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.fenleren.hotels.ratetheapp.presentation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.databinding.CustomViewLightboxBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

const val RATE_APP_FEEDBACK_EMAIL = "feedBackEmail"
const val RATE_APP_UPDATE_CONFIRMATION_ATTEMPTS = "shouldUpdateConfirmationAttempts"

internal class RateAppDialog : DialogFragment() {
    companion object {
        /**
         * Both optional parameters default to doing nothing: the flag is false and the listener is
         * empty.
         */
        fun newInstance(
            feedBackEmail: String?,
            shouldUpdateConfirmationAttempts: Boolean = false,
            dismissListener: () -> Unit = {}
        ) =
            RateAppDialog().apply {
                arguments =
                    bundleOf(
                        RATE_APP_FEEDBACK_EMAIL to feedBackEmail,
                        RATE_APP_UPDATE_CONFIRMATION_ATTEMPTS to shouldUpdateConfirmationAttempts
                    )
                // The listener is set on this instance only, so a dialog that the system recreates
                // falls back to the empty default.
                onDismissListener = dismissListener
            }
    }

    private var _binding: CustomViewLightboxBinding? = null
    /**
     * Throws IllegalStateException when it is read before onCreateView or after onDestroyView.
     */
    private val binding: CustomViewLightboxBinding
        get() = _binding ?: error("Calling binding without view")

    /**
     * Passes this dialog as a Koin parameter to the view model definition.
     */
    private val viewModel by viewModel<RateAppViewModel> { parametersOf(this) }
    private var onDismissListener: () -> Unit = {}

    private val feedBackEmail by lazy { arguments?.getString(RATE_APP_FEEDBACK_EMAIL) }
    private val shouldUpdateConfirmationAttempts by lazy {
        // If the arguments or the key are missing, this is false, so the view model leaves the
        // service untouched.
        arguments?.getBoolean(RATE_APP_UPDATE_CONFIRMATION_ATTEMPTS, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        CustomViewLightboxBinding.inflate(LayoutInflater.from(context))
            .also {
                _binding = it
            }
            .root

    override fun onStart() {
        super.onStart()
        // Called in onStart because the dialog window exists by then; it makes the dialog full
        // width and as tall as its content.
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the dismiss() calls in the button handlers below.
        onDismissListener()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer close the dialog, so only the three buttons
        // can dismiss it.
        isCancelable = false

        with(binding) {
            lightboxCloseIcon.isVisible = true
            lightboxTitleTextView.text =
                getLabelManager()?.getLabel(R.string.appCotDidYouLikeOurApp)
            lightboxTitleTextView.isVisible = true
            lightboxBodyTextView.text =
                getLabelManager()?.getLabel(R.string.appCoYouCanHelpUs)
            lightboxAcceptButton.text =
                getLabelManager()?.getLabel(R.string.appCoIloveIt)
            lightboxCancelButton.text =
                getLabelManager()?.getLabel(R.string.appCoNeedsImprovement)
            lightboxCancelButton.isVisible = true
            lightboxImageView.setImageResource(R.drawable.ic_info_red)

            lightboxCloseIcon.setOnClickListener {
                dismiss()
                viewModel.remindMeLater(shouldUpdateConfirmationAttempts)
            }
            lightboxAcceptButton.setOnClickListener {
                dismiss()
                viewModel.openStore(shouldUpdateConfirmationAttempts)
            }
            lightboxCancelButton.setOnClickListener {
                dismiss()
                // With no feedback email, this button only dismisses. The view model also sends
                // nothing if the subject label is null.
                feedBackEmail?.let { email ->
                    viewModel.sendEmail(
                        feedBackEmail = email,
                        subject = getLabelManager()?.getLabel(R.string.appGeneralFeedbackMailSubject),
                        shouldUpdateConfirmationAttempts = shouldUpdateConfirmationAttempts
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed.
        _binding = null
    }
}
