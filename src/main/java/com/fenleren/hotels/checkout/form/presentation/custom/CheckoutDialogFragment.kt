/*
 * Shows a full-screen sign-in dialog during checkout. It reads a login name and password from two
 * fields and passes them to a presenter, which reports back through the success and error
 * callbacks this fragment implements. On success, the shared checkout state is marked as logged in
 * and the dialog closes. On error, a service alert is shown. A Compose privacy-consent checkbox,
 * backed by the sign-in view model, decides whether the sign-in button sends anything. The dialog
 * style is set in onCreate, while sizing and click handlers are set up in onStart, once the dialog
 * and its window exist.
 */
package com.fenleren.hotels.checkout.form.presentation.custom

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.checkout.login.presentation.CheckoutLoginPresenter
import com.fenleren.hotels.checkout.login.presentation.CheckoutLoginView
import com.fenleren.hotels.china.presentation.ChinaSignInPrivacyPolicyCheckbox
import com.fenleren.hotels.china.presentation.ChinaSignInViewModel
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.formatRadissonNumber
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.view.LoadingDialogManager
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.DialogBookingLoginAppBinding
import com.fenleren.hotels.domain.exception.DomainException
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CheckoutDialogFragment : DialogFragment(R.layout.dialog_booking_login_app),
    CheckoutLoginView {

    private val binding by viewBinding { DialogBookingLoginAppBinding.bind(it) }
    override val loadingDialogManager by activityViewModel<LoadingDialogManager>()
    /**
     * Scoped to the host activity, so the logged-in flag set on success is seen by other screens
     * of the same checkout activity.
     */
    private val stateModel by activityViewModel<CheckoutStateViewModel> { parametersOf(this) }
    private val chinaSignInViewModel by viewModel<ChinaSignInViewModel>() { parametersOf(activity) }

    override var onSignInSuccess: () -> Unit = {
        stateModel.updateLoggedInInfo(true)
        dialog?.dismiss()
    }

    override var onSignInError: (exception: DomainException) -> Unit = {
        showServiceAlertError(it)
    }

    /**
     * Read fresh from the field on every access. Spaces are stripped only at the point of sign-in,
     * not here.
     */
    val email get() = binding.loginNameEditText.text.toString()
    val password get() = binding.passwordEditText.text.toString()
    private val presenter by viewModel<CheckoutLoginPresenter>() { parametersOf(this, this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindWithPresenter(presenter)

        binding.loginNameInputLayout.setHint(labelManager?.getLabel(R.string.rwEmailRadissonRewardsCardN))
        binding.loginNameInputLayout.formatRadissonNumber()

        binding.passwordInputLayout.setHint(labelManager?.getLabel(R.string.chPassword))

        binding.dialogCheckoutSignInPolicyConsentCheckbox.setThemedContent {
            ChinaSignInPrivacyPolicyCheckbox(
                isDarkBackground = false,
                chinaSignInViewModel = chinaSignInViewModel
            )
        }
    }

    override fun showInvalidFormError() {
        // Both layouts are validated one after the other, so errors on both fields show at once
        // rather than stopping at the first.
        binding.loginNameInputLayout.validate()
        binding.passwordInputLayout.validate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before the dialog is created, which is why it sits in onCreate and not in
        // onStart.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            // The window only exists once the dialog is built, so the full-screen size is applied
            // here.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Alpha runs from 0 to 255, so 20 leaves the background drawable mostly transparent.
            binding.background.background.alpha = 20
            binding.closeImageView.setOnClickListenerCustom {
                this.dismiss()
            }
            binding.signInButton.setOnClickListenerCustom {

                // Sign-in is only sent once the privacy policy consent allows it
                if(chinaSignInViewModel.allowSignIn) {
                    // Spaces are removed from the login name, so a spaced entry such as "12 34" is
                    // sent as "1234".
                    presenter.onSignInClicked(email.replace(" ", ""), password)
                } else {
                    // Nothing is sent to the presenter on this path. The consent view model is
                    // only asked to validate.
                    chinaSignInViewModel.validate()
                }
            }
            binding.joinWhileBooking.setOnClickListenerCustom {
                this.dismiss()
            }
            binding.chooseDifferentRateMember.apply {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            binding.chooseDifferentRateMember.setOnClickListenerCustom {
                // The host activity is given RESULT_OK and then sent back, so this path leaves
                // through activity back navigation instead of dismissing the dialog.
                activity?.setResult(Activity.RESULT_OK)
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
