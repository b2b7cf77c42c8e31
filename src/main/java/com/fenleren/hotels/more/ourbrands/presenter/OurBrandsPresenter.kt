/*
 * Loads the brand list once on start and sends either the brands and header or an error to the
 * attached view, then records screen analytics. A later brand click opens that brand's link in a
 * web view through the router.
 */
package com.fenleren.hotels.more.ourbrands.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.extensions.isHttpCodeNotFound
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.more.ourbrands.domain.BrandDetail
import com.fenleren.hotels.more.ourbrands.domain.OurBrandsService

class OurBrandsPresenter(
    override var view: OurBrandsView?,
    private val service: OurBrandsService,
    private val router: Router,
    private val tagManager: TagManager
) : ViewModel(), ViewPresenter<OurBrandsView> {

    override fun start() {
        launch {
            // The result is an Either: right().map runs only on success and left().map only on
            // failure, so just one of the two branches reaches the view.
            service.getBrands().apply {
                right().map { ourBrands ->
                    view?.displayBrandList(ourBrands.brands)
                    view?.displayHeader(ourBrands.title, ourBrands.description)
                }
                left().map {
                    when {
                        // A not-found HTTP error gets its own message, and every other failure
                        // goes to the generic service alert.
                        it.isHttpCodeNotFound() -> view?.showBrandsNotFoundError()
                        else -> view?.showServiceAlertError(it)
                    }
                }
            }

            // The analytics calls run after the result is handled, whether the load succeeded or
            // failed.
            tagManager.addScreenDataLayer(
                ScreenName.SCREENBRANDCORNEROURBRANDS.title,
                ScreenCategory.CATEGORYBRANDCORNER.title
            )

            tagManager.trackView(ScreenName.SCREENBRANDCORNEROURBRANDS.title)
        }
    }

     fun onBrandClicked(brand: BrandDetail) {
        // A click on a brand without a link does nothing.
        if (brand.link != null) {
            router.navigateToCommonWebViewActivity(brand.link, brand.title)
        }
    }
}
