/*
 * Lists what the registration offer presenter can ask the screen to do, on top of loading and
 * alert display. Most methods push one piece of offer content. getEmailOrRewardNumber reads input
 * back, and the show/hide methods toggle parts of the layout.
 */
package com.fenleren.hotels.offers.registrationofferdetail.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.common.domain.ExternalMedia
import org.threeten.bp.LocalDate

interface RegistrationOfferView : LoadingView, AlertView {

    fun displayTitle(title: String)

    fun displaySubtitle(shortDescription: String)

    fun displayIncludesTitle(includeTitle: String)

    fun displayIncludes(includes: List<String>)

    fun displayExplainTitle(landingTitle: String)

    fun displayExplainText(text: String)

    /**
     * toDate may be null, so the screen must handle offers without an end date.
     */
    fun displayOfferValidFrom(fromDate: LocalDate, toDate: LocalDate?)

    fun displayHeaderImages(media: List<ExternalMedia>)

    /**
     * One text value serves both kinds of input.
     */
    fun getEmailOrRewardNumber(): String

    fun showRegisterUserJoined(userName: String, rewardNumber: String)

    fun showRegisterUserNotJoined()

    fun displayToolbarTitle(title: String)

    fun hideImagesIndicator()

    fun showImagesIndicator()

    fun hideIncludesComponent()

    fun hideExplainComponent()
}
