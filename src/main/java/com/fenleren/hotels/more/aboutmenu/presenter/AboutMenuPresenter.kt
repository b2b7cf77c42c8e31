/*
 * Runs the about menu screen. start observes the interactor's LiveData, turns each list into view
 * models for the view and sends screen tracking to analytics. Option taps go to router navigation
 * or to the rate dialog. The view and the router may be null, and calls on them are then skipped.
 */
package com.fenleren.hotels.more.aboutmenu.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.main.router.MainRouter
import com.fenleren.hotels.more.aboutmenu.domain.AboutMenuType
import com.fenleren.hotels.more.aboutmenu.domain.toViewModel
import com.fenleren.hotels.more.aboutmenu.interactor.GetAboutMenuInteractor
import com.fenleren.hotels.more.aboutmenu.view.AboutMenuViewModel

class AboutMenuPresenter(
        view: AboutMenuView?,
        private val getAboutMenuInteractor: GetAboutMenuInteractor,
        private val mainRouter: MainRouter?,
        private val tagManager: TagManager
) : ViewModel(), ViewPresenter<AboutMenuView> {

    override var view: AboutMenuView? = view

    /**
     * Holds the last observed LiveData so that a repeated start can detach its observers first.
     */
    private var aboutMenuLiveData: LiveData<*>? = null

    override fun start() {
        launch {
            // Removing the old observers first keeps an earlier subscription from calling
            // displayAboutMenu alongside the new one.
            view?.let { view ->
                aboutMenuLiveData?.removeObservers(view.lifecycleOwner)
                // Errors go to the presenter's current view, read when the error arrives, so
                // nothing is shown once view is null.
                getAboutMenuInteractor(Unit, { error -> this@AboutMenuPresenter.view?.showServiceAlertError(error) })
                        .also { aboutMenuLiveData = it }
                        .observe(view.lifecycleOwner, Observer {
                            // Null emissions are skipped, and the view keeps the menu it last
                            // showed.
                            if (it != null) {
                                this@AboutMenuPresenter.view?.displayAboutMenu(it.toViewModel())
                            }
                        })
                // Both branches send the same screen tracking, so analytics runs even without a
                // view.
                tagManager.addScreenDataLayer(ScreenName.SCREENMOREABOUT.title, ScreenCategory.CATEGORYMORE.title)
                tagManager.trackView(ScreenName.SCREENMOREABOUT.title)
            } ?: run {
                tagManager.addScreenDataLayer(ScreenName.SCREENMOREABOUT.title, ScreenCategory.CATEGORYMORE.title)
                tagManager.trackView(ScreenName.SCREENMOREABOUT.title)
            }
        }
    }

    fun onOptionButtonClicked(option: AboutMenuViewModel) {
        // A WEB option with a null link does nothing, and any type not listed here is ignored.
        when (option.type) {
            AboutMenuType.WEB -> option.link?.let { mainRouter?.navigateToWebViewMoreFragment(it) }
            AboutMenuType.BRAND -> mainRouter?.navigateToOurBrands()
            AboutMenuType.GIFTS -> mainRouter?.navigateToGiftCards()
            AboutMenuType.SOCIAL -> mainRouter?.navigateToSocialMenu()
            // Feedback goes to the view, not the router, and the email may be null.
            AboutMenuType.FEEDBACK -> view?.showRateAppDialog(option.email)
            else -> {}
        }
    }

    fun onBackButtonClicked() {
        mainRouter?.goToBack()
    }

}
