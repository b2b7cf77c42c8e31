package com.fenleren.hotels.more.giftcards.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.domain.Link
import com.fenleren.hotels.more.giftcards.domain.GiftCard
import com.fenleren.hotels.more.giftcards.domain.GiftCardCardList

/**
 * Rendering contract driven by GiftCardsPresenter, with one method for each content section. Only
 * showGiftCardsError handles errors here; other errors use AlertView's methods.
 */
interface GiftCardsView : AlertView {
    fun displayIntroTitle(title: String?)
    /**
     * Non-null, because the presenter calls this only when a description exists.
     */
    fun displayIntroDescription(description: String)
    fun displayGiftCards(giftCards: List<GiftCard>)
    fun displayCardList(cardList: GiftCardCardList)
    fun displayLegaleseTitle(title: String?)
    fun displayLegaleseDescription(description: String)
    fun displayLinks(links: List<Link>)
    fun showGiftCardsError()
}
