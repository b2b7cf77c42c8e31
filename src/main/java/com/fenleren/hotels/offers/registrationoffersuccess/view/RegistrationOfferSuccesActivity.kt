/*
 * Hosts the registration-success screen. It reads the registered offer and the optional customer
 * from the launching intent and hands them to a Koin-provided presenter. It then renders whatever
 * the presenter passes back. onCreate inflates the binding, sets the title and modal toolbar, then
 * binds the presenter, which drives the display calls. The close control routes back through the
 * presenter to the router.
 */
package com.fenleren.hotels.offers.registrationoffersuccess.view

import android.os.Build
import android.os.Bundle
import android.view.View
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.completeImageUrl
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.formatRadissonNumber
import com.fenleren.hotels.common.extensions.initCap
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.databinding.ActivityRegistrationOfferSuccessBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.offers.registrationoffersuccess.presenter.RegistrationOfferSuccessPresenter
import com.fenleren.hotels.offers.registrationoffersuccess.presenter.RegistrationOfferSuccessView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDate

class RegistrationOfferSuccesActivity : BaseActivity(), RegistrationOfferSuccessView {
    /**
     * Inflated lazily without synchronisation, which relies on the first access coming from the
     * main thread, as the setContentView call in onCreate does.
     */
    private val binding: ActivityRegistrationOfferSuccessBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRegistrationOfferSuccessBinding.inflate(layoutInflater)
    }
    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    /**
     * Arguments must follow the module's destructuring order: view, activity, offer, customer. The
     * activity is passed twice because it serves both as the view and as the FragmentActivity used
     * to obtain the router. On API 33 and above, extras are read with the class-typed overload;
     * below that, the untyped overload is used with a safe cast. A missing or mistyped extra
     * yields null.
     */
    val presenter: RegistrationOfferSuccessPresenter by viewModel {
        parametersOf(this,
            this,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getSerializableExtra(
                    "Extra_registered_full_offer",
                    FullOffer::class.java
                )
            } else {
                intent?.getSerializableExtra(
                    "Extra_registered_full_offer"
                ) as? FullOffer
            },
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getSerializableExtra(
                    "Extra_registered_offer_customer",
                    LoyaltyCustomer::class.java
                )
            } else {
                intent?.getSerializableExtra(
                    "Extra_registered_offer_customer"
                ) as? LoyaltyCustomer
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setTitle(labelManager.getLabel(R.string.appOfRegisterOffer))
        initViews()
        bindWithPresenter(presenter)
    }

    private fun initViews() {
        initToolbar(labelManager.getLabel(R.string.appOfRegisterOffer))
        // Hides the up arrow. Closing is wired through enableModalNavigation instead, whose
        // callback delegates to the presenter.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        enableModalNavigation { presenter.onCloseButtonClicked() }
    }

    override fun displayOfferData(fullOffer: FullOffer) {
        binding.registeredTitle.text = fullOffer.confPageTitle
        binding.registeredDescription.text = fullOffer.confPageDescription
        binding.offerTitle.text = fullOffer.confPageOfferTitle
        binding.offerDescription.text = fullOffer.confPageOfferShortDescription
        // A missing confirmation image falls back to an empty url string before completeImageUrl
        // is applied.
        binding.offerImage.loadMedia(
            completeImageUrl(url = fullOffer.confPageImg?.url.orEmpty()),
            R.drawable.ic_place_holder,
            R.drawable.place_holder_error
        )
        binding.offerImage.contentDescription = fullOffer.confPageImg?.displayText
        // The registration date shown is the device's current date at display time, not a value
        // taken from the offer.
        val today = LocalDate.now()
        binding.registrationDate.text = today.formatPattern("E, dd LLL yyyy")
    }

    override fun displayCustomerData(customer: LoyaltyCustomer) {
        // The customer container is made visible only here, so it keeps its layout default when no
        // customer is passed.
        binding.customerDetailsContainer.visibility = View.VISIBLE
        binding.name.text = customer.firstName.initCap()
        binding.rewardsNumber.text = customer.rewardsNumber.formatRadissonNumber()
    }
}
