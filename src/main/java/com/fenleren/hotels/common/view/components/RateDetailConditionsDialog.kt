/*
 * Shows the full conditions of one rate in a full-screen dialog. newInstance puts a parcelable
 * into the arguments. onCreate reads it back into rate, and onViewCreated binds the presenter,
 * sets up the toolbar and records the screen view. The presenter then calls one of the render
 * methods, which draw rate, so rate must have been restored by then.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import com.fenleren.hotels.R
import com.fenleren.hotels.RadissonApp
import com.fenleren.hotels.checkout.price_summary.presentation.RateDetailsPresenter
import com.fenleren.hotels.checkout.price_summary.presentation.RateDetailsView
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import com.fenleren.hotels.databinding.FragmentRateDetailsConditionsBinding
import androidx.fragment.app.DialogFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The same key is used to store the rate in newInstance and to read it back in onCreate.
 */
private const val EXTRA_RATES = "extra_rates"

class RateDetailConditionsDialog : DialogFragment(R.layout.fragment_rate_details_conditions),
        RateDetailsView {

    private val binding by viewBinding(FragmentRateDetailsConditionsBinding::bind)
    /**
     * Koin builds the presenter lazily and passes this dialog in as its view.
     */
    private val presenter: RateDetailsPresenter by inject { parametersOf(this) }
    lateinit var tagManager: TagManager
    lateinit var rate: RateConditionsViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read in onAttach so the tag manager is ready before onViewCreated uses it.
        tagManager = (context.applicationContext as RadissonApp).tagManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme)

        arguments?.let { bundle ->
            val model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(EXTRA_RATES, RateConditionsViewModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(EXTRA_RATES) as? RateConditionsViewModel
            }
            // If no matching value is found, rate stays uninitialised, and any render call would
            // then throw.
            model?.let {
                rate = it
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, and resizing it here makes the dialog fill the
        // screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindWithPresenter(presenter)

        initViews()

        // Records the screen name and category, then tracks the view.
        tagManager.addScreenDataLayer(ScreenName.SCREENBOOKINGRATEDETAIL.title, ScreenCategory.CATEGORYBOOKING.title)
        tagManager.trackView(ScreenName.SCREENBOOKINGRATEDETAIL.title)
    }

    override fun render(
        checkInTime: String?,
        checkoutTime: String?
    ) {
        binding.rateDetailsView.render(rate, checkInTime, checkoutTime)
    }

    override fun render() {
        // Without times from the presenter, the rate's own check-in and check-out dates are shown
        // as strings.
        binding.rateDetailsView.render(rate, rate.checkInDate.toString(), rate.checkOutDate.toString())
    }

    private fun initViews() {
        with (binding.rateDetailsToolbar) {
            arrowBackImageView.visibility = View.VISIBLE

            arrowBackImageView.setOnClickListenerCustom {
                dismiss()
            }
            // If no label manager is found, the title is set to null.
            toolbarTitle.text = getLabelManager()?.getLabel(R.string.bmdRateDetails)
        }
    }

    companion object {
        const val TAG = "RateDetailConditions"

        /**
         * Accepts any Parcelable, but onCreate keeps it only if it is a RateConditionsViewModel.
         */
        fun newInstance(rate: Parcelable): RateDetailConditionsDialog {
            return RateDetailConditionsDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_RATES, rate)
                }
            }
        }
    }
}
