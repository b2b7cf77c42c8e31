/*
 * Shows a sign-in form for an email or card number and a password, with forgot-password and
 * activate-account links and a privacy-policy checkbox. It passes each user action to
 * EnrollSignInPresenter, which calls back through the EnrollSignInView methods to fill in the
 * email, hide the keyboard or show an error. The presenter gets this activity twice and the email
 * extra from the launching intent. ChinaSignInViewModel decides whether a sign-in tap reaches the
 * presenter. onCreate sets the layout and wires the views before it binds the presenter.
 */
package com.fenleren.hotels.enrollsignin.view

import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.fenleren.hotels.R
import com.fenleren.hotels.china.presentation.ChinaSignInPrivacyPolicyCheckbox
import com.fenleren.hotels.china.presentation.ChinaSignInViewModel
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.SpanAttr
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.formatRadissonNumber
import com.fenleren.hotels.common.extensions.hideKeyboard
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.setSpannableStyle
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.setupCorporateAccountDialog
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.ActivityEnrollsigninExistBinding
import com.fenleren.hotels.domain.exception.UnknownException
import com.fenleren.hotels.enrollsignin.presenter.EnrollSignInPresenter
import com.fenleren.hotels.enrollsignin.presenter.EnrollSignInView
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EnrollSignInActivity : BaseActivity(), EnrollSignInView {
    /**
     * Inflated on first access, which is setContentView in onCreate; the unsynchronized lazy
     * relies on all access coming from the main thread.
     */
    private val binding: ActivityEnrollsigninExistBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEnrollsigninExistBinding.inflate(layoutInflater)
    }

    /**
     * The email extra is null when the launching intent does not carry it.
     */
    val presenter: EnrollSignInPresenter by viewModel {
        parametersOf(
            this,
            this,
            intent.getStringExtra(EXTRA_EMAIL_ENROLL_SIGN_IN),
        )
    }

    private val chinaSignInViewModel: ChinaSignInViewModel by viewModel {
        parametersOf(
            this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        // Runs only after setContentView and initViews, so the views that the presenter's
        // callbacks update are already in place.
        bindWithPresenter(presenter)
    }

    private fun initViews() {
        with(binding) {
            loginNameInputLayout.hint =
                labelManager.getLabel(R.string.rwEmailRadissonRewardsCardN)
            loginNameInputLayout.formatRadissonNumber()
            passwordInputLayout.hint = labelManager.getLabel(R.string.chPassword)
            signInButton.setOnClickListenerCustom {
                // Sign-in only goes ahead once the view model allows it; otherwise validate() is
                // called and no credentials are sent. For example, "1234 5678" is sent as
                // "12345678".
                if (chinaSignInViewModel.allowSignIn) {
                    // Spaces added by the card number formatting are stripped before sign-in
                    presenter.onSignInButtonClicked(
                        loginNameEditText.text.toString().replace(" ", ""),
                        passwordEditText.text.toString()
                    )
                } else
                    chinaSignInViewModel.validate()
            }
            forgotPassTextView.setOnClickListenerCustom {
                // The login name is passed as typed, with no spaces stripped, unlike on sign-in.
                presenter.onForgotPasswordClicked(loginNameEditText.text.toString())
            }
            dismissImageView.setOnClickListenerCustom {
                presenter.onDismissButtonClicked()
            }
            activateAccountLink.text =
                labelManager.getLabel(R.string.rwModalLoginActivateAccount)
            // The span targets the lowercased activate label within the modal text, using the
            // device's default locale.
            activateAccountLink.setLinkSpan(
                labelManager.getLabel(R.string.rwActivateYourAccount).lowercase(Locale.getDefault())
            ) {
                presenter.onActivateAccountButtonClicked()
            }
            enrollSignInPrivacyPolicyCheckbox.setThemedContent {
                ChinaSignInPrivacyPolicyCheckbox(
                    isDarkBackground = true,
                    chinaSignInViewModel = chinaSignInViewModel
                )
            }

            // The corporate account dialog is driven by the presenter.
            corporateDialogComposeView.setupCorporateAccountDialog(presenter)
        }
    }

    override fun displayEmail(email: String) {
        binding.loginNameEditText.setText(email)
    }

    override fun showInvalidCredentials() {
        showServiceAlertError(message = labelManager.getLabel(R.string.errLoLoyaltyInvalidCredentials))
    }

    override fun showGeneralError() {
        showServiceAlertError(UnknownException)
    }

    override fun showEmptyCredentials() {
        showServiceAlertError(message = labelManager.getLabel(R.string.appChIdentifierOrPasswordIsEmpty))
    }

    override fun hideKeyboardScreen() {
        hideKeyboard()
    }

    /**
     * Makes linkMessage inside this TextView's text a clickable, underlined link in medium
     * sans-serif and red_alert, which runs onClick when tapped.
     */
    private fun TextView.setLinkSpan(linkMessage: String, onClick: () -> Unit) {
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Cancels the TextView's own pending click or long-press, so only the link action
                // fires.
                widget.cancelPendingInputEvents()
                onClick()
            }
        }
        setSpannableStyle(
            listOf(
            SpanAttr(
                clickableUnderline = span,
                family = context.getString(R.string.sans_serif_medium),
                color = R.color.red_alert,
                text = linkMessage
            )
        )
        )
    }
}
