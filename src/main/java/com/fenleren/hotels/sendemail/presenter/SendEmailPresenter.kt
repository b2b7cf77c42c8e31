/*
 * Drives the email contact screen. On start it loads topics through the service, shows them or an
 * error on the view, then records analytics. Selecting a topic opens its URL in a web view through
 * the router. The view is nullable, so every call to it is a safe call that does nothing once the
 * view is gone. When the feature flag is on, compliance topics are appended after the loaded ones.
 */
package com.fenleren.hotels.sendemail.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.extensions.isHttpCodeNotFound
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.sendemail.domain.SendEmailService
import com.fenleren.hotels.sendemail.domain.SendEmailTopic
import org.funktionale.either.Either

class SendEmailPresenter(
    override var view: SendEmailView?,
    private val action: String,
    private val contactMethod: String,
    private val service: SendEmailService,
    private var router: Router,
    private val tagManager: TagManager,
    private val labelManager: LabelManager
) : ViewModel(), ViewPresenter<SendEmailView> {

    /**
     * Binds the router to the activity now showing this screen. This presenter outlives a
     * recreated activity, so each new activity binds its own.
     */
    fun bindRouter(router: Router) {
        this.router = router
    }

    override fun start() {
        launch {
            view?.showLoadingDialog()
            when (val result = service.getEmailTopics()) {
                is Either.Left -> {
                    val exception = result.l
                    // A not-found HTTP error gets its own message, and any other failure goes to
                    // the generic service alert.
                    if (exception.isHttpCodeNotFound()) view?.showNotFoundError()
                    else view?.showServiceAlertError(exception)
                }
                is Either.Right -> view?.displayTopics(result.r.plusCompliance())
            }
            // Runs after both branches, so the loading dialog is hidden and the screen view
            // tracked whether loading failed or succeeded, on every start.
            view?.hideLoadingDialog()
            tagManager.addScreenDataLayer(ScreenName.SCREENCONTACTEMAIL.title, ScreenCategory.CATEGORYCONTACT.title)
            tagManager.trackView(ScreenName.SCREENCONTACTEMAIL.title)
        }
    }

    fun onBackButtonClicked() = router.goToBack()

    fun onTopicSelected(sendEmailTopic: SendEmailTopic) =
        router.navigateToCommonWebViewActivity(
            url = sendEmailTopic.getUrl(action, contactMethod),
            title = sendEmailTopic.name
        )

    /**
     * Appends the two compliance topics after the service's topics, complaints first. With the
     * flag off, the loaded list is returned as it is.
     */
    private fun List<SendEmailTopic>.plusCompliance(): List<SendEmailTopic> =
        if (FeatureFlags.ENABLE_CHINA_DEVELOPMENTS) {
            plus(SendEmailTopic.complaintsManagement(labelManager))
                .plus(SendEmailTopic.deleteAccount(labelManager))
        } else {
            this
        }
}
