/*
 * Drives the More menu screen. start loads the menu through the interactor, drops entries flagged
 * by isDownMenuTypes, and passes the rest, the unread notification count or any error to the
 * attached view. It then logs a More options screen view. openOption turns a chosen entry's type
 * into a router navigation, and back goes to the home root or the last screen. Loading runs only
 * if view is set before start.
 */
package com.fenleren.hotels.more.root.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.extensions.isHttpCodeInternalServerError
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.main.router.MainRouter
import com.fenleren.hotels.more.root.domain.MoreMenu
import com.fenleren.hotels.more.root.domain.MoreMenuType
import com.fenleren.hotels.more.root.interactor.GetMoreMenuInteractor

/**
 * Fixed entry of type FEATURE_FLAGS; openOption sends that type to the feature flags config
 * screen.
 */
private val featureFlags = MoreMenu("Feature Flags", MoreMenuType.FEATURE_FLAGS, "", null)

class MoreMenuPresenter(
    view: MoreMenuView?,
    private val getMoreMenuInteractor: GetMoreMenuInteractor,
    private val router: MainRouter,
    private val tagManager: TagManager
) : ViewModel(), ViewPresenter<MoreMenuView> {

    override var view: MoreMenuView? = view


    override fun start() {
        launch {
            // Captured once so that the callbacks below keep using the same view even if the view
            // property is reassigned later.
            val currentView = view
            currentView?.let {
                // An internal server error HTTP code gets its own screen, and every other error
                // goes to the generic service alert.
                getMoreMenuInteractor(props = Unit,
                    onError = { error ->
                        if (error.isHttpCodeInternalServerError()) it.showInternalServerError()
                        else it.showServiceAlertError(error)
                    },
                    onFetchedUnreadNotificationCount = { count ->
                        it.displayNotifications(count)
                    })
                    .observe(it.lifecycleOwner) { moreMenuList ->
                        moreMenuList?.let {
                            // Null results are skipped, and entries whose isDownMenuTypes is true
                            // are removed before display.
                            currentView.displayMoreMenu(
                                moreMenuList.filterNot { it.isDownMenuTypes }.handleFeatureFlagsItem()
                            )
                        }
                    }
            }
            // The screen view is recorded whether or not a view is attached.
            if (currentView == null) {
                tagManager.addScreenDataLayer(
                    screenName = ScreenName.SCREENMOREOPTIONS.title,
                    screenCategory = ScreenCategory.CATEGORYMORE.title
                )
                tagManager.trackView(screen = ScreenName.SCREENMOREOPTIONS.title)
            } else {
                tagManager.addScreenDataLayer(
                    screenName = ScreenName.SCREENMOREOPTIONS.title,
                    screenCategory = ScreenCategory.CATEGORYMORE.title
                )
                tagManager.trackView(screen = ScreenName.SCREENMOREOPTIONS.title)
            }
        }
    }

    fun List<MoreMenu>.handleFeatureFlagsItem(): List<MoreMenu> {
        return this
    }

    fun openOption(option: MoreMenu) {
        when (option.type) {
            MoreMenuType.ABOUT -> router.navigateToAbout()
            // A WEB entry without a link does nothing.
            MoreMenuType.WEB -> option.link?.let { router.navigateToWebViewMoreFragment(it) }
            MoreMenuType.SETTINGS -> router.navigateToSettings()
            MoreMenuType.GIFTS -> router.navigateToGiftCards()
            MoreMenuType.BRAND -> router.navigateToOurBrands()
            MoreMenuType.FEATURE_FLAGS -> router.openFeatureFlagsConfig()
            MoreMenuType.CONTACT -> router.navigateToContactUs()
            MoreMenuType.NOTIFICATIONS -> {
                // The notifications inbox is tracked under the More category before navigating.
                tagManager.addScreenDataLayer(
                    screenName = ScreenName.SCREENNOTIFICATIONSINBOX.title,
                    screenCategory = ScreenCategory.CATEGORYMORE.title
                )
                tagManager.trackView(
                    screen = ScreenName.SCREENNOTIFICATIONSINBOX.title
                )
                router.navigateToNotifications()
            }
            else -> {
            }
        }
    }

    fun onBackButtonClicked() {
        router.navigateToHomeRootOrLast()
    }
}
