/*
 * Screen that shows one hotel offer. It reads a SingleOfferData from its launching Intent, hands
 * it to a Koin-provided SingleOfferPresenter, then renders whatever the presenter pushes through
 * the SingleOfferView methods. The layout comes from view binding and is inflated lazily on first
 * access. onCreate sets it as content before initViews wires the listeners and before the
 * presenter is bound, so later view calls find inflated widgets. Most sections are plain
 * TextViews, but the explain text and includes list are Compose content hosted in container views.
 * Taps on terms, share, links and related offers are forwarded back to the presenter.
 */
package com.fenleren.hotels.offers.singleofferdetail.view

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.SpanAttr
import com.fenleren.hotels.common.composables.CollapsibleItem
import com.fenleren.hotels.common.composables.CollapsibleItemsState
import com.fenleren.hotels.common.composables.CollapsibleTextExpanding
import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.ExternalMedia
import com.fenleren.hotels.common.domain.OfferPrice
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.extensions.setHtml
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.setSpannableStyle
import com.fenleren.hotels.common.formatIsoDate
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.getGunmetal
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.ActivitySingleOfferDetailBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.offers.bookingwidget.view.BookingWidgetFragment
import com.fenleren.hotels.offers.bookingwidget.view.BookingWidgetInfo
import com.fenleren.hotels.offers.multiofferdetail.view.adapter.OfferPageAdapter
import com.fenleren.hotels.offers.root.presenter.viewmodel.OfferViewModel
import com.fenleren.hotels.offers.singleofferdetail.presenter.SingleOfferData
import com.fenleren.hotels.offers.singleofferdetail.presenter.SingleOfferPresenter
import com.fenleren.hotels.offers.singleofferdetail.presenter.SingleOfferView
import com.fenleren.hotels.offers.singleofferdetail.view.adapter.RelatedOffersAdapter
import com.google.android.material.appbar.AppBarLayout
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDate

const val DEFAULT_LINES = 2
/**
 * Extra key for SingleOfferData; the presenter factory below reads the same literal, so the two
 * must stay equal.
 */
const val EXTRA_SINGLE_OFFER_DATA = "extra_single_offer_data"

/**
 * Starts the detail screen with the given data attached as a Serializable extra under
 * EXTRA_SINGLE_OFFER_DATA.
 */
fun Navigator<*>.startSingleOfferDetailActivity(data: SingleOfferData) {
    activity(SingleOfferDetailActivity::class) {
        it.putExtra(EXTRA_SINGLE_OFFER_DATA, data)
    }
}

class SingleOfferDetailActivity : BaseActivity(), SingleOfferView {
    /**
     * NONE mode skips synchronisation; in this class the binding is reached from lifecycle
     * callbacks, listeners and posted runnables, all on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySingleOfferDetailBinding.inflate(layoutInflater)
    }

    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    /**
     * Koin receives the activity twice, then the offer data. A missing or wrongly typed extra
     * makes presenter creation throw IllegalStateException, so the screen must be opened with the
     * extra set.
     */
    val presenter: SingleOfferPresenter by viewModel {
        // API 33 added the typed getSerializableExtra; older levels use the untyped call plus a
        // safe cast, which yields null on a type mismatch.
        val extraSingleOfferData = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("extra_single_offer_data", SingleOfferData::class.java)
        } else {
            intent.getSerializableExtra("extra_single_offer_data") as? SingleOfferData
        }
        parametersOf(this, this, extraSingleOfferData ?: throw IllegalStateException())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initViews()
        bindWithPresenter(presenter)
    }

    private fun initViews() {
        initToolbar()
        configCollapsingToolbar()

        with(binding) {
            // The terms link passes the localized terms label to the presenter rather than a fixed
            // string.
            termsAndConditionsTextView.setOnClickListenerCustom {
                presenter.onTermsAndConditionsClicked(
                    labelManager.getLabel(R.string.appOfTermsAndConditions)
                )
            }
        }
    }

    private fun configCollapsingToolbar() = with(binding) {
        // The offset i is 0 when fully expanded and reaches minus totalScrollRange when fully
        // collapsed. For example, with a range of 300, i = -300 gives 300 - 300 = 0 and the solid
        // branch runs; any other offset takes the transparent branch.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayoutOffset, i ->
            // Fully collapsed: solid toolbar with title and share button
            if (abs(i) - appBarLayoutOffset.totalScrollRange == 0) {
                toolbarBinding.toolbar.setBackgroundColor(
                    ContextCompat.getColor(this@SingleOfferDetailActivity, R.color.white)
                )
                toolbarBinding.toolbarTitle.visibility = View.VISIBLE
                // The call-center button is reused as a share button only while collapsed. Its
                // icon and click listener are reassigned on every collapsed offset event.
                toolbarBinding.callCenterPhonesButton.setImageDrawable(
                    ContextCompat.getDrawable(this@SingleOfferDetailActivity, R.drawable.ic_share)
                )
                toolbarBinding.callCenterPhonesButton.visibility = View.VISIBLE
                toolbarBinding.callCenterPhonesButton.setOnClickListener {
                    // Share text is built from the presenter's current offer title and path; a
                    // null path becomes an empty string.
                    presenter.shareSingleOffer(
                        labelManager.getLabel(
                            R.string.appOfShareOffer,
                            presenter.getCurrentOfferTitle(),
                            presenter.getCurrentOfferPath().orEmpty()
                        )
                    )
                }
            } else {
                toolbarBinding.toolbar.setBackgroundColor(
                    ContextCompat.getColor(this@SingleOfferDetailActivity, R.color.transparent)
                )
                toolbarBinding.toolbarTitle.visibility = View.INVISIBLE
                toolbarBinding.callCenterPhonesButton.visibility = View.GONE
            }
        })
    }

    override fun displayTitle(title: String) {
        with(binding) {
            singleOfferTitle.setHtml(title)
        }
    }

    override fun displayToolbarTitle(title: String) {
        title.let {
            setToolbarTitle(title)
        }
    }

    override fun displayHeaderImages(media: List<ExternalMedia>) {
        // The adapter is set inside post, while the tab indicator is attached at once with
        // autoRefresh true. This lets the indicator pick up the adapter when it arrives.
        binding.singleOfferViewPager.post {
            binding.singleOfferViewPager.apply {
                adapter = OfferPageAdapter(media)
            }
        }
        binding.singleOfferTabLayout.setupWithViewPager(binding.singleOfferViewPager, true)
        // In right-to-left layouts the pager is forced to left-to-right, so page order and swipe
        // direction are not mirrored.
        if (isRTL()) {
            binding.singleOfferViewPager.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    override fun hideImagesIndicator() {
        binding.singleOfferTabLayout.visibility = View.GONE
    }

    override fun showImagesIndicator() {
        binding.singleOfferTabLayout.visibility = View.VISIBLE
    }

    private fun isRTL(): Boolean {
        return resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    override fun displayExplainText(text: String) {
        with(binding) {
            explainTextComposeContainer.visibility = View.VISIBLE
            // The explain text is rendered as HTML in a single collapsible item; link taps go to
            // the presenter's deep link or web view handler.
            explainTextComposeContainer.setThemedContent {
                CollapsibleTextExpanding(
                    state = CollapsibleItemsState(
                        listOf(CollapsibleItem(text, isHtml = true))
                    ),
                    backgroundColor = RadissonHotelTheme.colors.white,
                    textStyle = RadissonHotelTheme.typography.body2.getGunmetal(),
                    onLinkClick = presenter::openDeepLinkOrWebView
                )
            }
        }
    }

    override fun displayIncludesTitle(includeTitle: String) {
        binding.includesTitleTextView.text = includeTitle
    }

    override fun displayIncludes(includes: List<String>) {
        with(binding) {
            includesComposeContainer.visibility = View.VISIBLE
            includesComposeContainer.setThemedContent {
                // Each include becomes one collapsible item drawn with a dot icon; unlike the
                // explain text, these are not treated as HTML.
                val collapsibleItems = includes.map { include ->
                    CollapsibleItem(include, R.drawable.dot_rusty_red)
                }
                CollapsibleTextExpanding(
                    state = CollapsibleItemsState(collapsibleItems),
                    backgroundColor = RadissonHotelTheme.colors.white,
                    textStyle = RadissonHotelTheme.typography.body3.getGunmetal()
                )
            }
        }
    }

    override fun hideExplainComponent() {
        binding.explainTextComposeContainer.visibility = View.GONE
    }

    /**
     * Hides the whole includes block, title included, whereas displayIncludes only reveals the
     * compose container inside it.
     */
    override fun hideIncludesComponent() {
        binding.includesComponentLinearLayout.visibility = View.GONE
    }

    override fun displayOfferValidFrom(fromDate: LocalDate, toDate: LocalDate) {
        binding.bookingAndTravelDatesTextView.visibility = View.VISIBLE
        // Both dates pass through formatIsoDate before being placed into the localized validity
        // label.
        binding.bookingAndTravelDatesTextView.text = labelManager.getLabel(
            R.string.offOfferValidFrom,
            formatIsoDate(fromDate),
            formatIsoDate(toDate)
        )
    }

    override fun displayHotel(hotelName: String, brand: String, coBrand: String?) {
        // The brand icon is looked up by brand name under the rhg_brand_ prefix and serves as
        // placeholder and error image. When a co-brand URL is present, it is loaded in place of
        // the icon.
        val brandIconResId = findIconResourceId(brand, "rhg_brand_")
        binding.hotelBrandImageView.loadMedia(
            coBrand ?: brandIconResId,
            holder = brandIconResId,
            error = brandIconResId
        )

        binding.hotelNameTextView.text = hotelName
    }

    override fun displayOfferPrice(price: OfferPrice) {
        val priceStr = price.format()
        // The formatted price is inserted into the label, then the same substring is enlarged 1.6
        // times in medium black sans-serif. The span text must therefore match the formatted value
        // exactly.
        binding.offerPriceTextView.text = labelManager.getLabel(R.string.appOfBookNowFromPerNight, priceStr)
        binding.offerPriceTextView.setSpannableStyle(
            listOf(
                SpanAttr(
                    text = priceStr,
                    relativeSize = 1.6f,
                    family = "sans-serif-medium",
                    color = R.color.black
                )
            )
        )
    }

    override fun showNoAvailability() {
        // Only the text is replaced; the price view's visibility is left unchanged.
        binding.offerPriceTextView.text = labelManager.getLabel(R.string.offThereIsNoAvailabilityDates)
    }

    override fun displayBookingWidget(bookingWidgetInfo: BookingWidgetInfo) {
        // The widget receives its info plus a fixed origin for the single-offer dates flow. Each
        // call adds a new fragment into the container. commitAllowingStateLoss lets the commit go
        // through even after the activity state has been saved.
        val bookingWidgetFragment = BookingWidgetFragment().apply {
            arguments = Bundle().apply {
                putSerializable("extra_booking_widget_info", bookingWidgetInfo)
                putSerializable("extra_booking_widget_origin", AvailabilityOrigin.DATES_OFFERS_SINGLE)
            }
        }
        supportFragmentManager
            .beginTransaction()
            .add(binding.bookingWidgetContainer.id, bookingWidgetFragment)
            .commitAllowingStateLoss()
    }

    override fun showCalloutTitle(title: String) {
        // Only sets the text; a title hidden earlier by hideCalloutTitle stays hidden.
        binding.calloutTitle.text = title
    }

    override fun showCalloutDescription(description: String) {
        // As with the title, this leaves visibility untouched, so it does not undo
        // hideCalloutDescription.
        binding.calloutDescription.text = description
    }

    override fun hideCalloutTitle() {
        binding.calloutTitle.visibility = View.GONE
    }

    override fun hideCalloutDescription() {
        binding.calloutDescription.visibility = View.GONE
    }

    override fun hideRelatedOffers() {
        binding.relatedOffersContainer.visibility = View.GONE
    }

    override fun showRelatedOffers(relatedOffers: List<OfferViewModel>) {
        binding.relatedOffersContainer.visibility = View.VISIBLE
        // The list is copied into a mutable list for the adapter, and each tap is passed back to
        // the presenter with the clicked offer.
        binding.relatedOffersRecyclerView.adapter = RelatedOffersAdapter(relatedOffers.toMutableList()) { offer ->
            presenter.onRelatedOfferClicked(offer)
        }
    }
}
