/*
 * Loads the gift card content from the service when start is called and passes each section to the
 * attached view. A failed load shows either a dedicated gift-card error, when isHttpCodeNotFound
 * holds, or a general service alert. Screen analytics are recorded after the load whether it
 * succeeded or failed. The click handlers only forward navigation to the two routers.
 */
package com.fenleren.hotels.more.giftcards.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.extensions.isHttpCodeNotFound
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.main.router.MainRouter
import com.fenleren.hotels.more.giftcards.domain.GiftCardsService
import org.funktionale.either.Either

class GiftCardsPresenter(
        override var view: GiftCardsView?,
        private val service: GiftCardsService,
        private val mainRouter: MainRouter,
        private val router: Router,
        private val tagManager: TagManager
) : ViewModel(), ViewPresenter<GiftCardsView> {

    override fun start() {
        launch {
            // Render the gift cards on success, keep the error for handling below
            val result: Either<DomainException, Unit> = when (val either = service.getGiftCards()) {
                is Either.Left -> Either.Left(either.l)
                is Either.Right -> {
                    // with(either.r) lets intro, giftCards, cardList, legalese and links be read
                    // directly from the loaded content.
                    with(either.r) {
                        // If view is null, nothing is rendered but the result is still Right, so
                        // no error is shown.
                        view?.apply {
                            displayIntroTitle(intro.title)
                            // Optional descriptions are skipped when null, while titles are passed
                            // even when null.
                            intro.description?.let { displayIntroDescription(it) }

                            displayGiftCards(giftCards)

                            displayCardList(cardList)

                            displayLegaleseTitle(legalese.title)
                            legalese.description?.let { displayLegaleseDescription(it) }

                            displayLinks(links)
                        }
                    }
                    // A Right result means success, so the error check below does nothing.
                    Either.Right(Unit)
                }
            }
            if (result is Either.Left) {
                val error = result.l
                when {
                    // Not-found gets the screen-specific error; every other failure goes to the
                    // inherited alert.
                    error.isHttpCodeNotFound() -> view?.showGiftCardsError()
                    else -> view?.showServiceAlertError(error)
                }
            }
            // The data layer is added before trackView and runs after both outcomes.
            tagManager.addScreenDataLayer(ScreenName.SCREENMOREGIFTCARDS.title, ScreenCategory.CATEGORYMORE.title)
            tagManager.trackView(ScreenName.SCREENMOREGIFTCARDS.title)
        }
    }

    fun onCardButtonClicked(url: String, title: String) = router.navigateToCommonWebViewActivity(url, title)

    fun onBackButtonClicked() = mainRouter.goToBack()

}
