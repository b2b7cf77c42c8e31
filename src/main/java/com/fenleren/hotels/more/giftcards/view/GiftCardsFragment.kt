/*
 * Shows the gift cards screen, filled by a presenter that calls the GiftCardsView methods here to
 * push the intro, gift card list, card list, legal text and links. onViewCreated sets up the
 * toolbar and attaches both adapters before binding to the presenter. Card buttons in both lists
 * and taps on legal links all go to presenter.onCardButtonClicked with a URL and a title. Back
 * presses, whether from the system or the toolbar arrow, go to presenter.onBackButtonClicked.
 */
package com.fenleren.hotels.more.giftcards.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.fenleren.hotels.R
import com.fenleren.hotels.common.ClickableSpan
import com.fenleren.hotels.common.SpanAttr
import com.fenleren.hotels.common.composables.CollapsibleItem
import com.fenleren.hotels.common.composables.CollapsibleItemsState
import com.fenleren.hotels.common.composables.CollapsibleTextExpanding
import com.fenleren.hotels.common.domain.Link
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.setSpannableStyle
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.grayLabel
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.FragmentGiftCardsBinding
import com.fenleren.hotels.more.BaseMoreFragment
import com.fenleren.hotels.more.giftcards.domain.GiftCard
import com.fenleren.hotels.more.giftcards.domain.GiftCardCardList
import com.fenleren.hotels.more.giftcards.presenter.GiftCardsPresenter
import com.fenleren.hotels.more.giftcards.presenter.GiftCardsView
import com.fenleren.hotels.more.giftcards.view.adapter.CardListAdapter
import com.fenleren.hotels.more.giftcards.view.adapter.GiftCardsListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Number of lines the intro description shows while collapsed, before the reader expands it.
 */
const val DEFAULT_LINES = 4

class GiftCardsFragment : BaseMoreFragment(R.layout.fragment_gift_cards), GiftCardsView {

    private val binding by viewBinding(FragmentGiftCardsBinding::bind)

    /**
     * Resolved through Koin with this fragment passed twice and the host activity; the presenter's
     * definition decides which role each parameter fills.
     */
    val presenter by viewModel<GiftCardsPresenter> { parametersOf(this, this, activity) }

    /**
     * Lazy because it casts activity to Activity, which throws while the fragment is detached; it
     * is first touched in setupGiftCardsRecyclerView, after the view exists.
     */
    private val adapterGiftCards by lazy {
        GiftCardsListAdapter(activity as Activity, emptyList()) { url, title ->
            presenter.onCardButtonClicked(url, title)
        }
    }
    /**
     * Built eagerly with an empty list; displayCardList later replaces its items.
     */
    private val adapterCardList = CardListAdapter(emptyList()) { url, title ->
        presenter.onCardButtonClicked(url, title)
    }

    override val fragmentTag = "GiftCardsFragment"

    companion object {

        fun newInstance(): GiftCardsFragment = GiftCardsFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters must be attached before bindWithPresenter so list data pushed by the presenter
        // has somewhere to go.
        initView()
        bindWithPresenter(presenter)
    }

    override fun onBackPressed() {
        presenter.onBackButtonClicked()
    }

    private fun initView() {
        binding.toolbar.arrowBackImageView.isVisible = true
        // Reuses onBackPressed so the arrow and the system back reach the same presenter call.
        binding.toolbar.arrowBackImageView.setOnClickListenerCustom { onBackPressed() }
        binding.toolbar.toolbarTitle.text = labelManager.getLabel(R.string.appContactGiftCards)
        setupGiftCardsRecyclerView()
        setupCardListRecyclerView()
    }

    private fun setupGiftCardsRecyclerView() {
        binding.giftCardsRecyclerView.adapter = adapterGiftCards
    }

    private fun setupCardListRecyclerView() {
        binding.cardListRecyclerView.adapter = adapterCardList
    }

    override fun displayIntroTitle(title: String?) {
        // Null, empty or whitespace-only titles hide the view; the text is assigned either way.
        binding.titleTextView.isVisible = !title.isNullOrBlank()
        binding.titleTextView.text = title
    }

    override fun displayIntroDescription(description: String) {
        binding.descriptionComposeContainer.isVisible = true
        // Renders the description in Compose as a single collapsible item, clipped to
        // DEFAULT_LINES lines until expanded.
        binding.descriptionComposeContainer.setThemedContent {
            val collapsibleItemsState = CollapsibleItemsState(listOf(
                CollapsibleItem(description)
            ))
            CollapsibleTextExpanding(
                collapsibleItemsState,
                backgroundColor = RadissonHotelTheme.colors.white,
                textStyle = RadissonHotelTheme.typography.body2.grayLabel,
                maxLines = DEFAULT_LINES,
            )
        }
    }

    override fun displayGiftCards(giftCards: List<GiftCard>) {
        // Replaces the adapter's whole list rather than appending to it.
        adapterGiftCards.items = giftCards
    }

    override fun displayCardList(cardList: GiftCardCardList) {
        binding.cardListTitleTextView.text = cardList.title
        adapterCardList.items = cardList.cards
    }

    override fun displayLegaleseTitle(title: String?) {
        // A blank title hides the view; the else branch only sets text and does not set
        // visibility.
        if (title.isNullOrBlank()) {
            binding.legaleseTitleTextView.isGone = true
        } else {
            binding.legaleseTitleTextView.text = title
        }
    }

    override fun displayLegaleseDescription(description: String) {
        binding.legaleseDescriptionTextView.text = description
    }

    override fun displayLinks(links: List<Link>) {
        // Adds one styled TextView per link to legaleseLinksWrapper without removing existing
        // children, so each call adds to the links already shown.
        for (link in links) {
            val textView =
                TextView(activity as Activity, null, 0, R.style.Roboto_RustyRed_12).apply {
                    layoutParams =
                        ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                            .apply {
                                // Small top margin separates each link from the view above it.
                                topMargin =
                                    resources.getDimensionPixelSize(R.dimen.padding_small)
                            }
                    text = link.text
                }
            // Makes the whole link text one underlined clickable span; a tap sends the link's url
            // and text to the same handler the card buttons use. link.text must be non-null when
            // this runs, and link.url must be non-null when the link is tapped, or the !! throws.
            textView.setSpannableStyle(
                listOf(
                    SpanAttr(
                        text = link.text!!,
                        clickableUnderline = ClickableSpan(onClickListener = {
                            presenter.onCardButtonClicked(link.url!!, link.text)
                        })
                    )
                )
            )
            binding.legaleseLinksWrapper.addView(textView)
        }
    }

    override fun showGiftCardsError() {
        // Reports the failure with the card-not-exist message through the shared service alert.
        showServiceAlertError(message = R.string.appGeneralErrCardNotExist)
    }
}
