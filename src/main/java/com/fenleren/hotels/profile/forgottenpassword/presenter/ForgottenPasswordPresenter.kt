/*
 * Drives the forgotten-password screen: start prefills the email, records the screen view for
 * analytics and publishes the first-login flag, while onSendRecoveryClicked validates the typed
 * email and asks the service for a reset. The view is nullable, so each UI call is skipped once it
 * is cleared, and firstLogin holds no value until start has run.
 */
package com.fenleren.hotels.profile.forgottenpassword.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.common.validator.Validations
import com.fenleren.hotels.profile.forgottenpassword.domain.ForgottenPasswordService

import org.funktionale.either.Either

class ForgottenPasswordPresenter(
    override var view: ForgottenPasswordView?,
    private val service: ForgottenPasswordService,
    private val router: Router,
    private val userEmail: String?,
    private val firstLoginAttempt: Boolean,
    private val tagManager: TagManager
) : ViewModel(), ViewPresenter<ForgottenPasswordView> {
    private val _firstLogin = MutableLiveData<Boolean>()
    val firstLogin: LiveData<Boolean> = _firstLogin

    override fun onDestroy() {
        super<ViewPresenter>.onDestroy()
    }

    override fun start() {
        userEmail?.takeIf { it.contains("@") }
            ?.run { view?.displayUserEmail(this) }

        with(tagManager) {
            addScreenDataLayer(
                ScreenName.SCREENFORGOTPASSWORD.title,
                ScreenCategory.CATEGORYREWARDS.title
            )
            trackView(ScreenName.SCREENFORGOTPASSWORD.title)
        }
        _firstLogin.value = firstLoginAttempt
    }

    fun onBackClicked() = router.goToBack()

    fun onSendRecoveryClicked(email: String) {
        // The service call suspends, so the whole sequence runs inside the launch extension.
        launch {
            view?.showLoadingDialog()
            // An invalid email skips the service call entirely.
            if (!Validations.EMAIL_VALIDATION.isValid(email)) {
                view?.showInvalidEmail()
            } else {
                view?.hideInvalidEmail()
                // Only a successful request shows the confirmation
                when (service.requestResetPassword(email)) {
                    is Either.Left -> Unit
                    is Either.Right -> view?.showConfirmLightBox()
                }
            }

            // Reached after either branch, whether the email was invalid or the request failed or
            // succeeded, so the loading dialog opened above is closed.
            view?.hideLoadingDialog()
        }
    }
}
