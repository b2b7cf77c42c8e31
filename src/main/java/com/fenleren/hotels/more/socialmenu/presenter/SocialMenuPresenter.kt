/*
 * Drives the social menu screen. start loads the entries through the service inside launch, then
 * sends either the list or an error message to the view, and finally records the screen with the
 * tag manager. A click opens the entry's link in the browser only when the entry has a link, and
 * back navigation goes through the router. As a ViewModel it can outlive the activity, so view is
 * nullable and the router can be replaced through bindRouter.
 */
package com.fenleren.hotels.more.socialmenu.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.extensions.isHttpCodeNotFound
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.more.socialmenu.domain.SocialMenu
import com.fenleren.hotels.more.socialmenu.domain.SocialMenuService
import org.funktionale.either.Either

class SocialMenuPresenter(
    override var view: SocialMenuView?,
    private val service: SocialMenuService,
    private var router: Router,
    private val tagManager: TagManager
) : ViewModel(), ViewPresenter<SocialMenuView> {

    /**
     * Binds the router to the activity now showing this screen. This presenter outlives a
     * recreated activity, so each new activity binds its own.
     */
    fun bindRouter(router: Router) {
        this.router = router
    }

    override fun start() {
        launch {
            // The right projection shows the list and the left projection picks an error message;
            // the Either values each branch returns are not used afterwards.
            service.getSocialMenus()
                .right()
                .inlineFlatMap { socialMenus ->
                    view?.displaySocialMenus(socialMenus)
                    Either.Right(Unit)
                }.left()
                .inlineFlatMap { error ->
                    // A missing social media resource gets its own message
                    if (error.isHttpCodeNotFound()) {
                        view?.showSocialMediaNotFoundError()
                    } else {
                        view?.showServiceAlertError(error)
                    }

                    Either.Left(Unit)
                }

            // This runs after the load returns, so the screen is tracked on success and on failure
            // alike.
            tagManager.addScreenDataLayer(ScreenName.SCREENMOREABOUTSOCIALMEDIA.title, ScreenCategory.CATEGORYMORE.title)
            tagManager.trackView(ScreenName.SCREENMOREABOUTSOCIALMEDIA.title)
        }
    }

    fun onSocialMenuClicked(socialMenu: SocialMenu) {
        // An entry with a null link does nothing when clicked.
        socialMenu.link?.let {
            router.navigateToBrowser(it)
        }
    }

    fun onBackButtonClicked() {
        router.goToBack()
    }
}
