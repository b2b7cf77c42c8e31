/*
 * Shows the details of one registration offer and sends user taps back to a presenter obtained
 * through Koin. The presenter pushes content through the view methods, and each method fills in or
 * shows or hides part of the binding: title, header images, explanation text, included items,
 * validity dates and the member's joined state. The layout is inflated lazily and set as the
 * content view in onCreate before bindWithPresenter runs. The navigator extension at the bottom
 * starts the screen with the CMS id that the presenter factory reads back.
 */
package com.fenleren.hotels.offers.registrationofferdetail.view

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.composables.CollapsibleItem
import com.fenleren.hotels.common.composables.CollapsibleItemsState
import com.fenleren.hotels.common.composables.CollapsibleTextExpanding
import com.fenleren.hotels.common.domain.ExternalMedia
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.setHtml
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.formatIsoDate
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.ActivityRegistrationOfferDetailBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.offers.multiofferdetail.view.adapter.OfferPageAdapter
import com.fenleren.hotels.offers.registrationofferdetail.presenter.RegistrationOfferPresenter
import com.fenleren.hotels.offers.registrationofferdetail.presenter.RegistrationOfferView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDate
import kotlin.math.abs
import com.fenleren.hotels.compose.navigation.Navigator

class RegistrationOfferDetailActivity : BaseActivity(), RegistrationOfferView {

    /**
     * NONE skips locking because the binding is only touched on the main thread; the first access,
     * in onCreate, inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRegistrationOfferDetailBinding.inflate(layoutInflater)
    }

    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    /**
     * The activity is passed twice as Koin parameters. The id comes from the intent and is -1 when
     * the extra is absent; this key must stay equal to EXTRA_REGISTER_OFFER_CMS_ID or the id will
     * never be found.
     */
    val presenter: RegistrationOfferPresenter by viewModel {
        parametersOf(
            this,
            this,
            intent.getIntExtra("extra_register_offer_cms_id", -1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Listeners and the app bar offset listener are installed before the presenter is bound,
        // so they are in place before any content arrives.
        initViews()
        bindWithPresenter(presenter)
    }

    private fun initViews() {
        initToolbar()
        configCollapsingToolbar()
        binding.termsAndConditionsTextView.setOnClickListenerCustom {
            // The label is looked up at tap time and passed to the presenter as the title for the
            // terms page.
            presenter.onTermsAndConditionsClicked(labelManager.getLabel(R.string.appOfTermsAndConditions))
        }
        binding.registerOfferButton.setOnClickListenerCustom { presenter.onRegisterClicked() }
        binding.joinNowRegisterOffer.setOnClickListenerCustom { presenter.onJoinNowClicked() }
    }

    private fun configCollapsingToolbar() {
        // verticalOffset is 0 when fully expanded and reaches -totalScrollRange when collapsed.
        // With a range of 300, an offset of -300 gives 0, so the toolbar turns white and shows its
        // title; an offset of -150 gives -150, so it stays transparent.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                //  Collapsed
                toolbarBinding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                toolbarBinding.toolbarTitle.isVisible = true
            } else {
                //Expanded
                toolbarBinding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                // INVISIBLE keeps the title's space in the toolbar, so the toolbar layout does not
                // shift as the bar scrolls.
                toolbarBinding.toolbarTitle.visibility = View.INVISIBLE
            }
        })
    }

    override fun displayTitle(title: String) {
        binding.registerOfferTitle.setHtml(title)
    }

    override fun displayExplainTitle(landingTitle: String) {
        binding.explainTitleRegisterOfferTextView.text = landingTitle
    }

    override fun displaySubtitle(shortDescription: String) {
        binding.registerOfferSubtitle.text = shortDescription
    }

    override fun displayToolbarTitle(title: String) {
        setToolbarTitle(title)
    }

    override fun displayHeaderImages(media: List<ExternalMedia>) {
        with(binding) {
            // The adapter is assigned in a posted runnable, so it arrives after setupWithViewPager
            // below. Because autoRefresh is true, the tab layout rebuilds its dots when that
            // adapter is attached.
            registerOfferViewPager.post {
                registerOfferViewPager.adapter = OfferPageAdapter(media)
            }
            registerOfferTabLayout.setupWithViewPager(registerOfferViewPager, true)
            // Forcing LTR in right-to-left locales keeps the swipe direction and page order
            // matching the media list order.
            if (isRTL()) {
                registerOfferViewPager.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
        }
    }

    override fun hideImagesIndicator() {
        binding.registerOfferTabLayout.isVisible = false
    }

    override fun showImagesIndicator() {
        binding.registerOfferTabLayout.isVisible = true
    }

    private fun isRTL(): Boolean {
        return resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    override fun displayExplainText(text: String) {
        with(binding) {
            explainComponentLinearLayout.isVisible = true
            explainTextComposeContainer.apply {
                isVisible = true
                // One collapsible item is rendered from HTML text, and any link tapped inside it
                // is forwarded to the presenter.
                setThemedContent {
                    val items = listOf(
                        CollapsibleItem(
                            text = text,
                            isHtml = true
                        )
                    )
                    CollapsibleTextExpanding(
                        state = CollapsibleItemsState(items),
                        backgroundColor = RadissonHotelTheme.colors.white,
                        textStyle = RadissonHotelTheme.typography.body2.gunmetal,
                        onLinkClick = {
                            presenter.openDeepLinkOrWebView(it)
                        }
                    )
                }
            }
        }
    }

    override fun displayIncludesTitle(includeTitle: String) {
        binding.includesTitleTextView.text = includeTitle
    }

    override fun displayIncludes(includes: List<String>) {
        with(binding) {
            includesComponentLinearLayout.isVisible = true
            includesComposeContainer.apply {
                isVisible = true
                setThemedContent {
                    // Each include string becomes its own collapsible item with a bullet drawable.
                    // An empty list still shows the section, just with no items.
                    val includesItems = includes.map {
                        CollapsibleItem(
                            text = it,
                            drawableRes = R.drawable.dot_rusty_red
                        )
                    }
                    CollapsibleTextExpanding(
                        state = CollapsibleItemsState(includesItems),
                        backgroundColor = RadissonHotelTheme.colors.white,
                        textStyle = RadissonHotelTheme.typography.body3.gunmetal,
                    )
                }
            }
        }
    }

    override fun hideExplainComponent() {
        binding.explainComponentLinearLayout.isVisible = false
    }

    override fun hideIncludesComponent() {
        binding.includesComponentLinearLayout.isVisible = false
    }

    override fun displayOfferValidFrom(fromDate: LocalDate, toDate: LocalDate?) {
        binding.bookingAndTravelDatesTextView.isVisible = true
        // When toDate is null, an empty string fills the label's second argument, so only the
        // start date is shown.
        binding.bookingAndTravelDatesTextView.text =
            labelManager.getLabel(
                R.string.offOfferValidFrom,
                formatIsoDate(fromDate),
                toDate?.let { formatIsoDate(it) }.orEmpty()
            )
    }

    /**
     * For a joined member, the email input is hidden and the name and reward number are shown
     * instead.
     */
    override fun showRegisterUserJoined(userName: String, rewardNumber: String) = with(binding) {
        userJoinedContainer.isVisible = true
        registerOfferEmail.isVisible = false
        rewardsMemberName.text = userName
        rewardsLoyaltyNumber.text = rewardNumber
    }

    /**
     * For a non-member, the join-now block and the email input are shown and the member block is
     * hidden.
     */
    override fun showRegisterUserNotJoined() = with(binding) {
        joinNowContainer.isVisible = true
        registerOfferEmail.isVisible = true
        userJoinedContainer.isVisible = false
    }

    /**
     * Returns the current text of the email input, which is the field shown to non-members.
     */
    override fun getEmailOrRewardNumber(): String {
        return binding.registerOfferEmail.getText()
    }
}

const val DEFAULT_LINES = 2
const val EXTRA_REGISTER_OFFER_CMS_ID = "extra_register_offer_cms_id"

/**
 * Puts the id under the same key that the presenter factory reads when the activity creates its
 * presenter.
 */
fun Navigator<*>.startRegistrationOfferDetailActivity(id: Int) {
    activity(RegistrationOfferDetailActivity::class) {
        it.putExtra(EXTRA_REGISTER_OFFER_CMS_ID, id)
    }
}
