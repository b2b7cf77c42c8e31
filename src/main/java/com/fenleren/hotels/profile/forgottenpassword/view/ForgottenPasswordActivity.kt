/*
 * Screen where a user requests password-recovery instructions by email, acting as the view for a
 * presenter. Koin builds the presenter with this activity and two intent extras: the prefilled
 * email and a first-login flag. The presenter calls back through the view methods to fill the
 * email field, toggle the error text and show a success dialog. Its first-login LiveData switches
 * the screen between two label sets.
 */
package com.fenleren.hotels.profile.forgottenpassword.view

import android.os.Bundle
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.view.components.CustomDialogView
import com.fenleren.hotels.databinding.ActivityForgottenPasswordBinding
import com.fenleren.hotels.profile.forgottenpassword.presenter.ForgottenPasswordPresenter
import com.fenleren.hotels.profile.forgottenpassword.presenter.ForgottenPasswordView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ForgottenPasswordActivity : BaseActivity(), ForgottenPasswordView {

    /**
     * No locking is used, since the binding is only touched from main-thread lifecycle and click
     * code.
     */
    private val binding: ActivityForgottenPasswordBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityForgottenPasswordBinding.inflate(layoutInflater)
    }

    val presenter: ForgottenPasswordPresenter by viewModel {
        // The activity is passed twice, in the order the presenter's Koin definition expects. A
        // missing first-login extra becomes false, while a missing email is passed as null.
        parametersOf(
            this,
            this,
            intent?.extras?.getString(USER_EMAIL_EXTRA),
            intent.extras?.getBoolean(FIRST_LOGIN_ATTEMPT_EXTRA) ?: false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content must be set before initViews, which reads views through this same binding.
        setContentView(binding.root)
        initViews()
        bindWithPresenter(presenter)
    }

    private fun initViews() {
        binding.goToBackImageView.setOnClickListenerCustom {
            presenter.onBackClicked()
        }
        binding.emailRecoveryInputLayout.run {
            hint = labelManager.getLabel(R.string.chEmail)
        }
        binding.sendRecoveryButton.setOnClickListenerCustom {
            // The raw field text goes to the presenter unchecked; validation results return
            // through showInvalidEmail and hideInvalidEmail.
            presenter.onSendRecoveryClicked(binding.emailRecoveryEditText.text.toString())
        }

        presenter.firstLogin.observe(this) { isFirstLogin ->
            showFirstLoginAttempt(isFirstLogin)
        }
    }

    private fun showFirstLoginAttempt(isFirstAttempt: Boolean){
        binding.forgottenPasswordLabel.text = if (isFirstAttempt) labelManager.getLabel(R.string.rwModalFirstLoginAttemptTitle)
        else labelManager.getLabel(R.string.rwForgotPassword)

        // For example, true gives the first-login title, a visible message and the first-login
        // button label; false hides the message.
        binding.forgottenPasswordMessage.isVisible = isFirstAttempt
        binding.sendRecoveryButton.text = if (isFirstAttempt) labelManager.getLabel(R.string.rwModalFirstLoginAttemptCTA)
        else labelManager.getLabel(R.string.rwSendRecoveryInstructions)
    }

    override fun displayUserEmail(email: String) {
        binding.emailRecoveryEditText.setText(email)
    }

    override fun showConfirmLightBox() {
        CustomDialogView(
            this,
            DialogBody(
                labelManager.getLabel(R.string.rwModalSuccessTitle),
                labelManager.getLabel(R.string.coYourRequestHasBeenSentSuccessfully),
                labelManager.getLabel(R.string.bmmOk),
                icon = R.drawable.ic_check
            ),
            {
                // Closing the success dialog reuses the back path, so the presenter decides how
                // the screen ends.
                presenter.onBackClicked()
            },
        ).show()
    }

    override fun showInvalidEmail() {
        // isInvisible keeps the error's layout space, so toggling it never shifts the form.
        binding.errorUserEmail.isInvisible = false
    }

    override fun hideInvalidEmail() {
        binding.errorUserEmail.isInvisible = true
    }
}
