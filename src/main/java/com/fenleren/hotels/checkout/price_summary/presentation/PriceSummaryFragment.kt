/*
 * Shows the checkout rate details and price summary that arrive as navigation arguments, adding
 * the check-in and checkout times the presenter supplies through render. The fragment is the
 * presenter's view: Koin builds the presenter with this fragment as its parameter, and the
 * fragment binds to it once its view exists.
 */
package com.fenleren.hotels.checkout.price_summary.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.PriceSummaryFragmentBinding
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PriceSummaryFragment : Fragment(R.layout.price_summary_fragment), RateDetailsView {

    private val binding: PriceSummaryFragmentBinding by viewBinding { PriceSummaryFragmentBinding.bind(it) }

    val args: PriceSummaryFragmentArgs by navArgs()

    /**
     * The presenter is created lazily, on first access, which happens in onViewCreated.
     */
    val presenter: RateDetailsPresenter by inject { parametersOf(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindWithPresenter(presenter)
    }

    /**
     * Either time may be null and is handed on to the rate details view as it is.
     */
    override fun render(checkInTime: String?, checkoutTime: String?) = with(binding) {
        checkoutRateDetails.render(args.rateDetails, checkInTime, checkoutTime)
        checkoutPriceSummary.render(args.priceSummary)
    }

    override fun render() {}
}
