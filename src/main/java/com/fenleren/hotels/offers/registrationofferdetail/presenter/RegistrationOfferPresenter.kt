/*
 * Drives a screen where a user registers for one offer. On start it loads the offer by id, fills
 * the view from it and sends screen analytics, then loads stored user preferences and, if they
 * exist, logs the user into the loyalty service so the screen shows them as joined. Each service
 * call is destructured into an error and a result, and the two are checked separately. Registering
 * sends the offer's back code with either the logged-in customer's details or the user's typed
 * entry, then routes to the success screen. fullOffer is set only once the offer loads, so the
 * click handlers check that it is initialized first.
 */
package com.fenleren.hotels.offers.registrationofferdetail.presenter

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.WebViewNavigator
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.TealiumEventsTitle
import com.fenleren.hotels.common.analytics.datalayer.ScreenAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.UserPreferences
import com.fenleren.hotels.common.extensions.initCap
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.toLowerCaseForAnalytics
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter
import com.fenleren.hotels.domain.exception.UnknownException
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import com.fenleren.hotels.offers.multiofferdetail.presenter.MultiOfferViewModel
import com.fenleren.hotels.offers.registrationofferdetail.domain.RegisterOfferService

class RegistrationOfferPresenter constructor(
    override var view: RegistrationOfferView?,
    private val registerOfferService: RegisterOfferService,
    private val offerID: Int,
    private val router: Router,
    private val tagManager: TagManager,
    private val deepLinkWithStackRouter: DeepLinkRouter
) : ViewModel(), ViewPresenter<RegistrationOfferView>, WebViewNavigator {

    lateinit var fullOffer: FullOffer
    private var userLogged = false
    private var customer: LoyaltyCustomer? = null

    private var includes: List<String> = ArrayList()

    override fun start() {
        launch {
            // A non-positive id skips loading entirely, so the loading dialog never shows and
            // fullOffer stays uninitialized.
            if (offerID <= 0) return@launch
            view?.showLoadingDialog()
            // The two suspend calls run in sequence, so the login check starts only after the
            // offer request returns.
            getOffer()
            getUserPreferences()
        }
    }

    private suspend fun getUserPreferences() {

        val (e, userPreferences) = registerOfferService.getUserPreferences()
        // An error here shows only the not-joined state with no alert, and non-null preferences
        // still lead to a login attempt.
        if (e != null) view?.showRegisterUserNotJoined()
        userPreferences?.let { logUserIn(it) }

    }

    private suspend fun getOffer() {
        val (e, offer) = registerOfferService.getOffer(offerID)
        if (offer != null) {
            // Assigned before the view is filled because the analytics screen name below reads
            // fullOffer.title.
            fullOffer = offer
            view?.hideLoadingDialog()
            val multiOfferViewModel = MultiOfferViewModel(offer)
            handleMultiOfferViewModel(multiOfferViewModel)
            val screenName = ScreenAnalyticsDataLayer.formatScreenNameWithOfferName(ScreenName.SCREENHOTELDEALSOFFERNAMEREGISTRATION.title, fullOffer.title).toLowerCaseForAnalytics()
            tagManager.addScreenDataLayer(screenName, ScreenCategory.CATEGORYHOTELDEALS.title)
            tagManager.trackView(screenName)
            tagManager.trackAirshipScreen(screenName)
        }
        // The error and the offer are checked independently, so if both came back, the alert would
        // follow the offer display.
        if (e != null) {
            view?.hideLoadingDialog()
            view?.showServiceAlertError(e)
        }
    }

    private suspend fun logUserIn(userPreferences: UserPreferences) {

        val (e, response) = registerOfferService.getLoyaltyLogin(userPreferences)
        if (e != null) view?.showServiceAlertError(e)

        if (response != null) {
            // These two fields let onRegisterClicked skip reading the typed entry.
            userLogged = true
            customer = response.customer
            view?.showRegisterUserJoined(
                "${response.customer.firstName.initCap()} ${response.customer.lastName.initCap()}",
                response.customer.rewardsNumber
            )
        }

    }

    private fun handleMultiOfferViewModel(multiOfferViewModel: MultiOfferViewModel) {
        view?.let {
            it.displayTitle(multiOfferViewModel.title)
            it.displaySubtitle(multiOfferViewModel.shortDescription.orEmpty())
            it.displayToolbarTitle(multiOfferViewModel.title)
            // Falls back to the main image as a one-element list, or to an empty list when
            // mainImage is also null.
            var imageList = multiOfferViewModel.landingMultimedia
            if (imageList == null || imageList.isEmpty()) {
                imageList = listOfNotNull(multiOfferViewModel.mainImage)
            }
            it.displayHeaderImages(imageList)
            it.hideImagesIndicator()
            it.hideImagesIndicator()
            // The description must be non-null and non-empty, and a missing landing title then
            // shows as an empty string.
            if (multiOfferViewModel.landingDescription != null &&
                !TextUtils.isEmpty(multiOfferViewModel.landingDescription)
            ) {
                it.displayExplainTitle(multiOfferViewModel.landingTitle.orEmpty())
                it.displayExplainText(multiOfferViewModel.landingDescription)
            } else {
                it.hideExplainComponent()
            }

            val landingIncludes = multiOfferViewModel.landingIncludes
            if (landingIncludes != null && !landingIncludes.isEmpty()) {
                // Replaces the empty default only when the offer has at least one item.
                this.includes = landingIncludes
                // The title is set only when present, but the list still displays without it.
                multiOfferViewModel.landingIncludesTitle?.let { title ->
                    it.displayIncludesTitle(title)
                }
                it.displayIncludes(includes)
            } else {
                it.hideIncludesComponent()
            }

        }
    }

    fun onTermsAndConditionsClicked(title: String) {
        // Clicks before the offer loads do nothing, and so do clicks on offers without terms.
        if (this::fullOffer.isInitialized)
            fullOffer.termsConditions?.let {
                router.navigateToPolicyDialog(PolicyViewModel("", title, it))
            }
    }

    fun onRegisterClicked() {
        launch {
            view?.showLoadingDialog()
            // When the user is logged in, both values come from the customer and the typed entry
            // is ignored.
            var email = customer?.email
            var rewardingNumber = customer?.rewardsNumber

            if (!userLogged) {
                // A digits-only entry is taken as a rewards number, anything else as an e-mail
                if(TextUtils.isDigitsOnly(view?.getEmailOrRewardNumber()))
                    rewardingNumber = view?.getEmailOrRewardNumber()
                else
                    email = view?.getEmailOrRewardNumber()

            }
            // Names the presenter explicitly because the check runs inside the launch block.
            if (this@RegistrationOfferPresenter::fullOffer.isInitialized) {
                val backcode = fullOffer.backCode
                if (backcode != null) {
                    // Only the error component is read, so success means no error came back.
                    val (e) = registerOfferService.registerOffer(backcode, email, rewardingNumber)
                    if (e != null) {
                        view?.hideLoadingDialog()
                        view?.showServiceAlertError(e)
                    } else {
                        view?.hideLoadingDialog()
                        tagManager.trackEvent(TealiumEventsTitle.OFFER_REGISTRATION_SUCCESSFUL.title)
                        // customer is null here when the user registered with a typed entry.
                        router.navigateToRegistrationSuccess(fullOffer,customer)
                    }
                } else {
                    // A missing back code ends in the same generic error as an offer that never
                    // loaded.
                    view?.hideLoadingDialog()
                    view?.showServiceAlertError(UnknownException)
                }
            } else {
                view?.hideLoadingDialog()
                view?.showServiceAlertError(UnknownException)
            }
        }
    }

    fun onJoinNowClicked() {
        router.navigateToJoinRewards()
    }

    override fun openDeepLinkOrWebView(link: String) {
        launch {
            // If the deep-link router reports that it did not handle the link, the same link opens
            // in the common web view.
            if (!deepLinkWithStackRouter.navigateWithLink(link)) {
                router.navigateToCommonWebViewActivity(link)
            }
        }
    }

}
