/*
 * Shows the rewards-join flow as a bottom sheet whose Compose content, JoinComponent, is driven by
 * two Koin view models. onCreateView inflates the binding and starts watching the join view model
 * for an enrollment email. onViewCreated opens the sheet at 90% height and mounts the Compose
 * content. When an email arrives, the sheet routes enrollment through the host activity or back
 * through the view model, then clears the request.
 */
package com.fenleren.hotels.joinrewardsloyalty.presentation.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.databinding.ComposeBottomSheetBinding
import com.fenleren.hotels.enrollment_confirmation.ui.EnrollmentConfirmationViewModel
import com.fenleren.hotels.joinrewardsloyalty.presentation.JoinViewModel
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.profile.signin.view.SignInActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class JoinRewardsBottomSheet : BottomSheetDialogFragment() {
    companion object {
        const val TAG = "JOIN_REWARDS_BOTTOM_SHEET"
    }

    private var _binding: ComposeBottomSheetBinding? = null

    /**
     * Returns null when the fragment is detached, the intent has no extras, or the extra is not a
     * String.
     */
    private fun getOriginPropertyId(): String? {
        return activity?.intent?.extras?.get("EXTRA_OPEN_JOIN_PROPERTY_ID") as? String
    }

    private fun getRefererId(): String? {
        return activity?.intent?.extras?.get("EXTRA_OPEN_JOIN_REFERER_ID") as? String
    }

    /**
     * Koin receives this fragment, the host cast to MainActivity (null for any other host such as
     * SignInActivity), and both intent extras.
     */
    internal val viewModel by viewModel<JoinViewModel> {
        parametersOf(this, activity as? MainActivity, getOriginPropertyId(), getRefererId())
    }

    internal val enrollmentConfirmationViewModel by viewModel<EnrollmentConfirmationViewModel>()

    /**
     * Throws outside the onCreateView to onDestroyView window, so touching it after the view is
     * gone fails loudly.
     */
    private val binding get() = _binding ?: error("binding is only available between on create and on destroy view")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ComposeBottomSheetBinding.inflate(inflater, container, false)
        // Collection runs on the fragment's lifecycleScope, not the view's, so it is tied to the
        // fragment's lifecycle.
        listenerNavigateToEnroll()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Turning off fit-to-contents is what lets halfExpandedRatio take effect, so the sheet
            // opens at 90% of the available height.
            isFitToContents = false
            halfExpandedRatio = 0.9f
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }

        binding.contentHolder.setContent {
            RadissonHotelTheme {
                JoinComponent(
                    viewModel,
                    enrollmentConfirmationViewModel,
                    onClose = {
                        close()
                    },
                )
            }
        }
    }

    private fun listenerNavigateToEnroll() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.navigateToEnroll.collect { email ->
                    if (email != null) {
                        navigateToEnroll(email)
                        viewModel.resetNavigateToEnroll()
                    }
                }
            }
        }
    }

    internal fun navigateToEnroll(email: String) {
        val activity = activity
        // A SignInActivity host handles enrollment through its own launcher, and every other host
        // goes through the view model.
        if (activity is SignInActivity) {
            activity.enrollSignInLauncher.launch(email)
        } else {
            viewModel.navigateToEnroll(email)
        }
    }

    internal fun close() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // This runs when the dialog is shown, after creation, so this.dialog is set. Clearing
            // the sheet container's background lets the Compose content draw its own.
            val bottomSheetDialog = this.dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            bottomSheet?.background = null
        }
        return dialog
    }
}
