/*
 * Android screen that implements AdjustedBookingSummaryView for a modified booking. onCreate
 * inflates the layout, wires fixed clicks to the presenter and marks both consent checkboxes
 * mandatory. It then binds the presenter and, when the intent carries a hash, asks it to load the
 * summary, after which the presenter calls the display methods back. Two price widgets share one
 * spot, and each price display method hides the other, so the last call decides which one shows.
 * Apply only reaches the presenter once every checkbox validates.
 */
package com.fenleren.hotels.bookings.adjustedbooking.view

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings.adjustedbooking.domain.AdjustedBooking
import com.fenleren.hotels.bookings.adjustedbooking.presenter.AdjustedBookingSummaryPresenter
import com.fenleren.hotels.bookings.adjustedbooking.presenter.AdjustedBookingSummaryView
import com.fenleren.hotels.bookings.bookingssummary.domain.HotelViewModel
import com.fenleren.hotels.bookings.bookingssummary.domain.OccupancyViewModel
import com.fenleren.hotels.bookings.bookingssummary.view.ReservationNumberFragment
import com.fenleren.hotels.bookings.summaryhotelinfo.SummaryInfoHotelFragment
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.FragmentIdActivityDelegate
import com.fenleren.hotels.common.completeImageUrl
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.gone
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.toggleArrow
import com.fenleren.hotels.common.view.components.CheckboxWithTextAndError
import com.fenleren.hotels.common.view.components.SummaryInfoDatesView
import com.fenleren.hotels.common.view.viewmodel.DatesViewModel
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.FragmentAdjustedBookingSummaryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Intent extra key for the booking hash; the hash getter reads the same "extra_hash" key written
 * as a literal.
 */
const val EXTRA_STRING_HASH = "extra_hash"

class AdjustedBookingSummaryActivity : BaseActivity(), AdjustedBookingSummaryView {

    /**
     * Inflated on first use with no synchronization, so it must only be read from one thread;
     * setContentView in onCreate is its first use.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentAdjustedBookingSummaryBinding.inflate(layoutInflater)
    }

    /**
     * Resolved through Koin as a view model, with this activity passed twice as the parameters.
     */
    private val presenter: AdjustedBookingSummaryPresenter by viewModel {
        parametersOf(this, this)
    }

    /**
     * Checkboxes that must all pass validate() before apply is forwarded; setupCheckboxes marks
     * each of them mandatory.
     */
    private val checks: List<CheckboxWithTextAndError> by lazy {
        listOf(
            binding.checkRateDetails,
            binding.checkPrivacyPolicy
        )
    }
    /**
     * Fragments reached through FragmentIdActivityDelegate with container ids from this layout.
     */
    private val reservationNumber: ReservationNumberFragment by FragmentIdActivityDelegate(this, R.id.adjustedBookingSummaryReservationNumber)
    private val summaryInfoView: SummaryInfoHotelFragment by FragmentIdActivityDelegate(this, R.id.summaryInfoView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is set before the block below, which reads views from the same binding.
        setContentView(binding.root)

        with(binding) {
            priceSummaryCustomView.expandPriceSummary()
            summaryCancelReservationButton.setOnClickListenerCustom { presenter.goBack() }

            // This link opens the terms of sale until setCancellationAndRateDetails calls
            // setLinkListener again on the same checkbox.
            checkRateDetails.setLinkListener(labelManager.getLabel(R.string.chTermsOfSale)) { presenter.openTermsOfSale() }
            checkPrivacyPolicy.setLinkListener(labelManager.getLabel(R.string.rwPrivacyPolicy)) { presenter.openPrivacyPolicy() }
            contactUsBtn.setOnClickListenerCustom { presenter.openContactUs() }

            configureToolbar()
            configureReservationInfo()
        }
        setupCheckboxes()
        bindWithPresenter(presenter)
        // Without a hash extra, loadSummary is never called and the screen keeps only what
        // onCreate set up.
        hash?.let { presenter.loadSummary(it) }
    }

    private val hash: String?
        get() = intent.getStringExtra("extra_hash")

    private fun setupCheckboxes() {
        checks.forEach {
            it.isMandatory = true
        }
    }

    override fun setupApplyButton(summary: AdjustedBooking) {
        binding.summaryMakeNewReservationButton.setOnClickListenerCustom {
            // map calls validate() on every checkbox before all() is checked, so each checkbox is
            // validated even when an earlier one fails; all() on the checks themselves would stop
            // at the first false.
            val results = checks.map { it.validate() }
            if (results.all { it }) {
                presenter.onApplyClicked(summary)
            }
        }
    }

    override fun setConditionsPrice(totalWithTax: String?) {
        binding.cancellationPoliciesTextView.text =
            labelManager.getLabelWithBoldArgs(R.string.bmmdPriceReservationWillBe, totalWithTax)
    }

    override fun setConditionsPriceNew(totalWithTax: String, priceDiff: String) {
        binding.cancellationPoliciesTextView.text =
            labelManager.getLabelWithBoldArgs(R.string.bmmdYouWillHaveToPay, totalWithTax, priceDiff)
    }

    override fun showModifyPrepaidLabel(isVisible: Boolean) {
        binding.modifyPrepaidContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun configureReservationInfo() = with(binding) {
        collapseReservationConstraintLayout.setOnClickListenerCustom {
            adjustedBookingReservationInfoLayout.apply {
                // Toggles the info section; the arrow reads visibility after the assignment, so it
                // follows the new state, for example going from GONE to VISIBLE passes true.
                visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                arrowImageView.toggleArrow(visibility == View.VISIBLE)
            }
        }
    }

    private fun configureToolbar() = with(binding.toolbar) {
        toolbarTitle.text = labelManager.getLabel(R.string.bmmModifyReservation)
        arrowBackImageView.visibility = View.VISIBLE
        arrowBackImageView.setOnClickListenerCustom { presenter.goBack() }
    }

    override fun displayOccupancyInfo(occupancy: OccupancyViewModel) {
        binding.occupancySectionView.render(occupancy)
    }

    override fun displayBookingId(bookingId: String) {
        reservationNumber.displayBookingId = bookingId
    }

    override fun displayPriceSummary(
        priceSummary: PriceSummary,
        bookingNotes: List<String>,
        promotionCode: String?,
        taxIncludedRegion: Boolean,
        freeCancellationUpTo: String?
    ) {
        with(binding) {
            // Hides the Compose version so only the classic view shows this summary.
            priceSummaryComposeView.gone()
            priceSummaryCustomView.render(
                priceSummary = priceSummary,
                bookingNotes = bookingNotes,
                taxIncludedRegion = taxIncludedRegion,
                freeCancellationUpTo = freeCancellationUpTo
            )
        }
    }

    override fun displayPriceSummaryNew(model: PriceSummaryModifyModel) {
        with(binding) {
            // Mirror of displayPriceSummary: hides the classic view and renders the Compose
            // component with 16 dp of horizontal padding.
            priceSummaryCustomView.gone()
            priceSummaryComposeView.setThemedContent {
                PriceSummaryModifyComponent(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    model = model
                )
            }
        }
    }

    override fun displayHotel(hotel: HotelViewModel) {
        summaryInfoView.render(hotel)
        // With no image, the preview view is left untouched; otherwise displayUrl goes through
        // completeImageUrl and is loaded with placeholder and error drawables.
        hotel.image?.let {
            binding.hotelPreviewImageView.loadMedia(
                path = completeImageUrl(url = it.displayUrl),
                holder = R.drawable.ic_place_holder,
                error = R.drawable.place_holder_error
            )
        }
    }

    override fun displayDates(dates: DatesViewModel) {
        // addView appends, so each call adds another dates view after any added before.
        binding.adjustedBookingReservationInfoLayout.addView(SummaryInfoDatesView(this).apply { render(dates) })
    }

    override fun setCancellationAndRateDetails(summary: AdjustedBooking) {
        binding.cancelationAndRateDetailTextView.setOnClickListenerCustom {
            presenter.openCancellationAndRateDetails(summary)
        }
        // Calls setLinkListener again on the rate-details checkbox, this time with the
        // chRateDetails label and an action that opens the details of this summary.
        binding.checkRateDetails.setLinkListener(labelManager.getLabel(R.string.chRateDetails)) {
            presenter.openCancellationAndRateDetails(summary)
        }
    }
}
