/*
 * Drives the checkout sign-in form: with both fields non-blank it calls the loyalty login service
 * in a coroutine behind a loading dialog, otherwise the view shows a form error. A first-login
 * problem reroutes to the forgotten-password flow, a corporate-login problem opens the corporate
 * dialog, and other failures reach the view's error callback. Success notifies the view, adds
 * customer data to the tag manager and tracks a login event.
 */
package com.fenleren.hotels.checkout.login.presentation

import com.fenleren.hotels.airship.RhgAppLogin
import com.fenleren.hotels.checkout.login.domain.CheckoutLoginService
import com.fenleren.hotels.common.CorporateDialogViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.uncategorized.toUserInformation
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.language.domain.AppLanguageService

internal class CheckoutLoginPresenter(
    view: CheckoutLoginView?,
    languageService: AppLanguageService,
    private val router: Router,
    private val service: CheckoutLoginService,
    private val tagManager: TagManager,
) : CorporateDialogViewModel(languageService, router), ViewPresenter<CheckoutLoginView> {

    override var view: CheckoutLoginView? = view

    fun onForgotPasswordClicked(email: String) {
        router.navigateToForgottenPassword(email = email)
    }

    fun onSignInClicked(email: String, password: String) {
        if (validateFields(email, password)) {
            authenticateUser(email, password)
        } else {
            view?.showInvalidFormError()
        }
    }

    private fun authenticateUser(email: String, password: String) {
        launch {
            view?.showLoadingDialog()
            val (exception, response) = service.getLoyaltyLogin(email, password)
            // Error routing and the success callback run only while a view is attached; a detached
            // view skips them.
            view?.let { view ->
                exception?.let { exception ->
                    if (exception.isApiProblem(ApiProblem.LOYALTY_FIRST_LOGIN)) {
                        router.navigateToForgottenPassword(email = email, firstLoginAttempt = true)
                    } else if (exception.isApiProblem(
                            ApiProblem.LOYALTY_USER_CORPORATE_LOGIN_NOT_ALLOWED,
                        )
                    ) {
                        showCorporateAccountDialog()
                    } else {
                        view.onSignInError(exception)
                    }
                }

                response?.let {
                    view.onSignInSuccess()
                }
            }

            // Analytics sit outside the view check, so a sign-in is still tracked if the view went
            // away mid-request.
            response?.let {
                tagManager.addEventData(it.customer.toUserInformation())
                RhgAppLogin().track()
            }
            view?.hideLoadingDialog()
        }
    }

    private fun validateFields(email: String, password: String): Boolean {
        // isBlank treats whitespace as empty, so a password of three spaces fails and the form
        // error is shown.
        return !email.isBlank() && !password.isBlank()
    }

    override fun start() {
    }
}
