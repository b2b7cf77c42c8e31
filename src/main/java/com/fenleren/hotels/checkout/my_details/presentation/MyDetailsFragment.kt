/*
 * Drives the checkout "my details" form by linking a checkout state view model shared across the
 * activity and a phone verification view model owned by this fragment to a custom details view. In
 * onViewCreated, LiveData observers and lifecycle-aware flow collectors (active only while the
 * view is at least STARTED) push countries, details, login state, the current country,
 * transliteration data and the in-China flag into the view. The view reports country picks,
 * transliteration requests and name changes back to the shared view model. Callers switch between
 * the editable form and the read-only logged-in view with clearForAnotherGuest and fillForMyself,
 * and read the entered data with getMyDetails.
 */
package com.fenleren.hotels.checkout.my_details.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.checkout.my_details.presentation.custom.InvalidFieldException
import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.MyDetailsFragmentLayoutBinding
import com.fenleren.hotels.realnameauthetification.presentation.PhoneVerificationViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MyDetailsFragment : Fragment(R.layout.my_details_fragment_layout) {

    private val _binding by viewBinding(MyDetailsFragmentLayoutBinding::bind)
    /**
     * Scoped to the activity, so values written here, such as the current country or the
     * additional guests flag, are seen by other screens that use the same view model.
     */
    private val stateViewModel: CheckoutStateViewModel by activityViewModel { parametersOf(this@MyDetailsFragment) }
    private val localPhoneViewModel: PhoneVerificationViewModel by viewModel()
    /**
     * Holds the consent collector started by fillForMyself so that a later call can cancel it
     * before starting a new one.
     */
    private var detailsConsentJob: Job? = null
    val binding: MyDetailsFragmentLayoutBinding
        get() = _binding

    var isRadissonRewardsVisible: Boolean
        get() = binding.myDetailsView.isRadissonRewardsVisible
        set(value) {
            binding.myDetailsView.isRadissonRewardsVisible = value
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The picker gets the list sorted by name, while render gets the list as emitted. A
        // customer profile that is already loaded is rendered again whenever the countries arrive.
        stateViewModel.countries.observe(viewLifecycleOwner) { countries ->
            binding.myDetailsView.countries = (countries.sortedBy { it.name })
            val details = stateViewModel.customerProfile.value
            if (details != null) {
                binding.myDetailsView.render(details, countries)
            }
        }

        // A second observer on details is registered below. Both run on every emission, in the
        // order they were registered.
        stateViewModel.details.observe(viewLifecycleOwner) {
            setup(it)
         }

        val nameChangedFlow = stateViewModel.isUserLogged

        viewLifecycleOwner.lifecycleScope.launch {
            nameChangedFlow.flowWithLifecycle(
                lifecycle = viewLifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.STARTED,
            ).collect {
                // Null emissions are skipped, so the view keeps its last logged-in flag until a
                // non-null value arrives.
                it?.let { binding.myDetailsView.isLoggedUser = (it) }
            }
        }

        stateViewModel.details.observe(viewLifecycleOwner) {
            binding.myDetailsView.hasTravelAgency = (it.isTravelAgency)
            binding.myDetailsView.promotionalCode = (it.promotionalCode)
        }

        stateViewModel.currentCountry.observe(viewLifecycleOwner) { country ->
            binding.myDetailsView.currentCountry = (country)
        }

        stateViewModel.showExtraTransliterationFields.observe(viewLifecycleOwner) { isTransliterationAvailable ->
            binding.myDetailsView.isTransliterable = (isTransliterationAvailable)
        }

        stateViewModel.transliteratedProfileField.observe(viewLifecycleOwner) { field ->
            binding.myDetailsView.setTransliteratedField(field)
        }

        binding.myDetailsView.requestTransliteration = {
            stateViewModel.transliterate(it)
        }

        binding.myDetailsView.clearTransliteration = {
            stateViewModel.clearProfileTransliteration(it)
        }

        binding.myDetailsView.onCountrySelected = { country ->
            if (country != null) {
                // LiveData sends every assignment to its observers even when the value is equal.
                // This check stops a repeated pick from echoing back to the view through the
                // currentCountry observer.
                if (country != stateViewModel.currentCountry.value) {
                    stateViewModel.currentCountry.value = country

                }
            }
        }

        binding.myDetailsView.phoneViewModel = (localPhoneViewModel)


        val phoneVerificationChangedFlow = localPhoneViewModel.isInChina

        viewLifecycleOwner.lifecycleScope.launch {
            phoneVerificationChangedFlow.flowWithLifecycle(
                lifecycle = viewLifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.STARTED,
            ).collect { inChina ->

                binding.myDetailsView.isInChina = (inChina)
            }
        }
    }

    fun setup(myDetailsModel: MyDetailsModel) {
        // For example, a required membership on a non-points rate makes rewards mandatory. A
        // points rate makes them optional whether or not membership is required.
        binding.myDetailsView.isRadissonRewardsMandatory = (isRadissonRewardsMandatory(myDetailsModel.isLoyaltyMembershipRequired, myDetailsModel.isPointsRate))
        // This is reassigned on each details emission, and the newest lambda replaces the previous
        // one.
        binding.myDetailsView.onNameOrLastNameChanged = { guest ->
            stateViewModel.additionalGuestsEnabled.value = guest
        }
    }

    fun setupForUserLoggedIn() {
        binding.myDetailsView.setupForLoggedInUser()
    }

    fun clearForAnotherGuest() {
        binding.myDetailsView.visibility = View.VISIBLE
        binding.myDetailsLoggedInView.visibility = View.GONE

        binding.myDetailsView.clearForAnotherGuest()
    }

    fun fillForMyself(viewModel: MyDetailsConsentViewModel) {
        // If no customer profile is loaded, the views stay as they are, but consent collection
        // still starts below.
        stateViewModel.customerProfile.value?.let {
            binding.myDetailsView.visibility = View.GONE
            binding.myDetailsLoggedInView.visibility = View.VISIBLE
            binding.myDetailsLoggedInView.render(
                it,
                stateViewModel.countries.value ?: emptyList()
            )
        }

        val detailsConsentFlow = viewModel.viewState

        // Cancelling first means only the consents of the latest view model are rendered into the
        // logged-in view.
        detailsConsentJob?.cancel()
        detailsConsentJob = viewLifecycleOwner.lifecycleScope.launch {
            detailsConsentFlow.flowWithLifecycle(
                lifecycle = viewLifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.STARTED,
            ).collect { viewState ->
                viewState?.let {
                    binding.myDetailsLoggedInView.renderConsents(viewState, viewModel::onDetailsConsentClicked)
                }
            }
        }
    }

    private fun isRadissonRewardsMandatory(isLoyaltyMembershipRequired: Boolean, isPointsRate: Boolean): Boolean =
        !isPointsRate && isLoyaltyMembershipRequired

    /**
     * This returns whatever the form currently holds. The exception declared for invalid fields
     * passes straight through to the caller.
     */
    @Throws(InvalidFieldException::class)
    fun getMyDetails(): MyDetailsViewModel = binding.myDetailsView.myDetails
}
