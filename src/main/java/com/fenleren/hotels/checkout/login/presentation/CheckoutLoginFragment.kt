/*
 * Shows a collapsible checkout sign-in form and passes the entered credentials to a presenter.
 * Both the sign-in button and the keyboard Done action go through signIn, which calls the
 * presenter only when the China sign-in view model allows sign-in and otherwise asks that view
 * model to validate. The presenter is bound in onViewCreated, and the fragment offers it email and
 * password readers plus form error display. A header tap flips isCollapsed, which drives the
 * arrow, content visibility and accessibility text together.
 */
package com.fenleren.hotels.checkout.login.presentation

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.fenleren.hotels.R
import com.fenleren.hotels.china.presentation.ChinaSignInPrivacyPolicyCheckbox
import com.fenleren.hotels.china.presentation.ChinaSignInViewModel
import com.fenleren.hotels.common.extensions.addOnClickListener
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.formatRadissonNumber
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.toggleRedArrow
import com.fenleren.hotels.common.setupCorporateAccountDialog
import com.fenleren.hotels.common.view.LoadingDialogManager
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.CustomViewLoginCheckoutBinding
import com.fenleren.hotels.domain.exception.DomainException
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CheckoutLoginFragment : Fragment(R.layout.custom_view_login_checkout), CheckoutLoginView {

    private val binding: CustomViewLoginCheckoutBinding by viewBinding(CustomViewLoginCheckoutBinding::bind)
    /**
     * Koin supplies this fragment for both injected parameters of the presenter.
     */
    private val presenter by viewModel<CheckoutLoginPresenter> { parametersOf(this, this) }
    private val chinaSignInViewModel by viewModel<ChinaSignInViewModel> { parametersOf(activity) }

    /**
     * Starts true, so the first header tap makes the content group visible.
     */
    private var isCollapsed: Boolean = true

    override val loadingDialogManager: LoadingDialogManager by activityViewModel()

    override var onSignInSuccess: () -> Unit = {}

    override var onSignInError: (DomainException) -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindWithPresenter(presenter)

        binding.checkoutLoginEmailContainer.hint =
            getLabelManager()?.getLabel(R.string.rwEmailRadissonRewardsCardN)
        binding.checkoutLoginEmailContainer.formatRadissonNumber()
        binding.checkoutLoginPasswordContainer.hint =
            getLabelManager()?.getLabel(R.string.chPassword)

        binding.checkoutLoginForgotPassword.setOnClickListener {
            presenter.onForgotPasswordClicked(getEmail())
        }

        binding.checkoutLoginSignInBtn.setOnClickListener {
            signIn()
        }

        // Expands or collapses the login form when the header is tapped
        binding.checkoutLoginHeaderGroup.addOnClickListener {
            // The arrow and visibility read the old value before the flip on the line after them.
            // For example, with isCollapsed true the content is shown, then toggleAccessibility
            // receives false and sets "Collapse login form".
            binding.checkoutLoginToggleArrow.toggleRedArrow(isCollapsed)
            binding.checkoutLoginContentGroup.isVisible = isCollapsed
            isCollapsed = !isCollapsed
            toggleAccessibility(isCollapsed)
        }

        binding.checkoutSignInPolicyConsentCheckbox.setThemedContent {
            ChinaSignInPrivacyPolicyCheckbox(
                isDarkBackground = false,
                chinaSignInViewModel = chinaSignInViewModel,
                modifier = Modifier.padding(top = 16.dp)
            )
        }

        // Returning true consumes the Done action after signing in, while any other action returns
        // false so its default handling still runs.
        binding.checkoutLoginPasswordEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                signIn()
                true
            } else {
                false
            }
        }

        // The corporate account dialog view is wired to the same presenter that handles sign-in.
        binding.corporateDialogComposeView.setupCorporateAccountDialog(presenter)
    }

    private fun signIn() {
        if (chinaSignInViewModel.allowSignIn) {
            // All spaces are removed from the email field before sending, so an entry such as "12
            // 34" is sent as "1234"; the password is sent unchanged.
            presenter.onSignInClicked(
                email = getEmail().replace(" ", ""),
                password = getPassword()
            )
        } else {
            // When sign-in is not yet allowed, validation runs in the view model instead, and the
            // presenter is not called.
            chinaSignInViewModel.validate()
        }
    }

    private fun toggleAccessibility(isCollapsed: Boolean) {
        binding.checkoutLoginToggleArrow.contentDescription =
            if (isCollapsed) "Expand login form" else "Collapse login form"
        binding.checkoutLoginLogo.contentDescription =
            if (isCollapsed) "Expand login form" else "Collapse login form"
    }

    /**
     * Reads the raw field text, spaces included; signIn strips spaces, but the forgot-password
     * handler passes this value as is.
     */
    fun getEmail(): String {
        return binding.checkoutLoginEmailEt.text.toString()
    }

    fun getPassword(): String {
        return binding.checkoutLoginPasswordEt.text.toString()
    }

    /**
     * Triggers each container's own validation so that both the email and password fields show
     * their errors.
     */
    override fun showInvalidFormError() {
        binding.checkoutLoginEmailContainer.validate()
        binding.checkoutLoginPasswordContainer.validate()
    }
}
