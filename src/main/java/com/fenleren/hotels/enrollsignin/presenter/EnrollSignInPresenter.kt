/*
 * Drives the enrollment sign-in screen: on start it shows the given email and records screen
 * analytics, and a sign-in click checks the input, calls the sign-in interactor, then returns on
 * success or turns API problems into view messages, navigation or the corporate-account dialog
 * from the base class. Because the view is nullable, view calls do nothing once it is detached.
 */
package com.fenleren.hotels.enrollsignin.presenter

import com.fenleren.hotels.common.CorporateDialogViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.interactor.SignInAndSaveUserInteractor
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.language.domain.AppLanguageService

class EnrollSignInPresenter(
        override var view: EnrollSignInView?,
        private val getLoyaltyAuthentication: SignInAndSaveUserInteractor,
        languageService: AppLanguageService,
        private val router: Router,
        private val email: String,
        private val tagManager: TagManager,
      ) : CorporateDialogViewModel(languageService, router), ViewPresenter<EnrollSignInView> {

    override fun start() {
        view?.displayEmail(email)
        tagManager.addScreenDataLayer(
            screenName = ScreenName.SCREENENROLL.title,
            screenCategory = ScreenCategory.CATEGORYREWARDS.title)
        tagManager.trackView(screen = ScreenName.SCREENENROLL.title)
    }

    fun onSignInButtonClicked(user: String, password: String) {
        launch {
            view?.showLoadingDialog()
            view?.hideKeyboardScreen()
            // The loading dialog is already showing here, so this early exit must hide it itself.
            if (user.isEmpty() || password.isEmpty()) {
                view?.showEmptyCredentials()
                view?.hideLoadingDialog()
                return@launch
            }
            val request = SignInAndSaveUserInteractor.Request(user, password)
            // Error and result are checked separately, so if both came back non-null the screen
            // would navigate back and also react to the error.
            val (error, result) = getLoyaltyAuthentication.invoke(request)
            if (result != null) {
                router.goToBackResult()
            }
            if (error != null) {
                when {
                    error.isApiProblem(ApiProblem.INVALID_CREDENTIALS) -> view?.showInvalidCredentials()
                    error.isApiProblem(ApiProblem.LOYALTY_FIRST_LOGIN) -> {
                        // The typed user, not the constructor email, is passed on.
                        router.navigateToForgottenPassword(user, true)
                    }
                    error.isApiProblem(ApiProblem.LOYALTY_USER_CORPORATE_LOGIN_NOT_ALLOWED) -> {
                        showCorporateAccountDialog()
                    }
                    else -> view?.showGeneralError()
                }
            }
            // Runs after every non-empty attempt, including the ones that navigated away.
            view?.hideLoadingDialog()
        }
    }

    fun onDismissButtonClicked() {
        router.goToBack()
    }

    /**
     * Uses the email passed by the caller, not the email given at construction.
     */
    fun onForgotPasswordClicked(email: String) {
        router.navigateToForgottenPassword(email)
    }

    fun onActivateAccountButtonClicked() {
        router.navigateToActivateAccount()
    }
}
