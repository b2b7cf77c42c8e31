/*
 * Lets a logged-in customer choose whether the checkout booking is for themselves or for another
 * guest, and saves the details entered for that choice. The booking-for radio group drives the
 * screen: it toggles the title and rewards rows, and it fills or clears the embedded details child
 * fragment. The activity-scoped CheckoutStateViewModel is shared with the rest of checkout. It
 * supplies the stored details, the initial tab, the countries and the commission flag. On save,
 * the phone verification state is updated first, then the details and consents are written back
 * and the screen navigates up.
 */
package com.fenleren.hotels.checkout.my_details_logged_in.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.checkout.my_details.presentation.MyDetailsConsentViewModel
import com.fenleren.hotels.checkout.my_details.presentation.MyDetailsFragment
import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.common.FragmentIdDelegate
import com.fenleren.hotels.common.domain.enums.TreatmentTitle
import com.fenleren.hotels.common.extensions.formatRadissonNumber
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.setupCancelChangesConfirmationDialog
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.FragmentMyDetailsLoggedInBinding
import com.fenleren.hotels.realnameauthetification.presentation.PhoneVerificationViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MyDetailsLoggedInFragment : Fragment(R.layout.fragment_my_details_logged_in) {

    private val binding by viewBinding(FragmentMyDetailsLoggedInBinding::bind)

    private val stateViewModel: CheckoutStateViewModel by activityViewModel()

    /**
     * The consent view model is created on first access from the checkbox data held at that
     * moment, so later changes to checkboxesData do not reach it.
     */
    private val consentViewModel: MyDetailsConsentViewModel by viewModel { parametersOf(stateViewModel.checkboxesData.value) }

    private val myDetailsFragment: MyDetailsFragment by FragmentIdDelegate<MyDetailsFragment>(this, R.id.myDetailsLoggedInDetailsContainer)

    private val phoneViewModel: PhoneVerificationViewModel by activityViewModel()

    private val args: MyDetailsLoggedInFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            myDetailsLoggedInDetailsMyself.text = labelManager?.getLabel(R.string.chMyself)
            myDetailsLoggedInDetailsAnotherGuest.text = labelManager?.getLabel(R.string.chAnotherGuest)
            myDetailsLoggedInDetailsMr.text = labelManager?.getLabel(R.string.chMr)
            myDetailsLoggedInDetailsMrs.text = labelManager?.getLabel(R.string.chMrs)
            myDetailsLoggedInDetailsOther.text = labelManager?.getLabel(R.string.chMiss)
            // This listener is registered before the group is checked below, so the initial Myself
            // check already runs fillForMyself and hides the title rows.
            myDetailsLoggedInBookingFor.setOnCheckedChangeListener { _, checkedId ->
                setVisibilityForRewards(checkedId == myDetailsLoggedInDetailsMyself.id)

                when (checkedId) {
                    myDetailsLoggedInDetailsAnotherGuest.id -> {
                        myDetailsLoggedInGenderTitle.isVisible = true
                        myDetailsLoggedInGender.isVisible = true
                        myDetailsFragment.clearForAnotherGuest()
                    }
                    else -> {
                        myDetailsLoggedInGenderTitle.isVisible = false
                        myDetailsLoggedInGender.isVisible = false
                        myDetailsFragment.fillForMyself(consentViewModel)
                    }
                }
            }

            myDetailsLoggedInDetailsRewardsNumber.text = args.customer.rewardsNumber.formatRadissonNumber()
            // This must follow the listener setup, or the child fragment would not be filled for
            // the default Myself choice.
            myDetailsLoggedInBookingFor.check(binding.myDetailsLoggedInDetailsMyself.id)
            myDetailsLoggedInDetailsSave.setOnClickListener { saveDetailsClicked() }
            // When hideAnotherGuestOption is set, the group is hidden but stays checked on Myself,
            // so saving always uses the customer's own details.
            myDetailsLoggedInBookingForTitle.isVisible = !stateViewModel.hideAnotherGuestOption
            myDetailsLoggedInBookingFor.isVisible = !stateViewModel.hideAnotherGuestOption
        }

        myDetailsFragment.setupForUserLoggedIn()

        stateViewModel.detailsViewModel.let { viewModelFlow ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Only a non-null stored title selects a title button, so a stored value without a
                // title leaves the current selection as it is.
                viewModelFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                    it?.treatmentTitle?.let { treatmentTitle ->
                        binding.myDetailsLoggedInGender.check(getId(treatmentTitle))
                    }
                }
            }
        }

        stateViewModel.initialTab.let { flow ->
            viewLifecycleOwner.lifecycleScope.launch {
                flow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collectLatest {
                    it?.let { bookingFor ->
                        // This re-checks the tab on every resume, so a booking-for value from
                        // the flow overrides manual selection after returning to this screen.
                        // It runs on the view's lifecycle, and a newer value replaces it.
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                            binding.myDetailsLoggedInBookingFor.check(bookingFor.id)
                        }
                    }
                }
            }
        }

        // Any failure while building the current details counts as unsaved changes.
        setupCancelChangesConfirmationDialog {
            // copy() shows MyDetailsViewModel is a data class, so this compares the stored and
            // rebuilt details field by field.
            runCatching {
                stateViewModel.detailsViewModel.value != myDetailsViewModel || consentViewModel.isStateChanged()
            }.getOrDefault(true)
        }
    }

    /**
     * This is rebuilt on every access. For Myself it comes from the navigation customer rather
     * than from the form fields. For another guest it comes from the child form plus the selected
     * title.
     */
    private val myDetailsViewModel
        get() = if (bookingFor.mySelf()) {
            MyDetailsViewModel(args.customer, stateViewModel.countries.value.orEmpty(), stateViewModel.hasCommission)
        } else {
            myDetailsFragment.getMyDetails().copy(
                treatmentTitle = treatmentTitle,
                bookingFor = BookingFor.OTHER,
                hasCommission = stateViewModel.hasCommission
            )
        }

    /**
     * Any state other than Another guest, including no selection (-1), counts as MY_SELF.
     */
    private val bookingFor: BookingFor
        get() = if (binding.myDetailsLoggedInBookingFor.checkedRadioButtonId == binding.myDetailsLoggedInDetailsAnotherGuest.id)
            BookingFor.OTHER else BookingFor.MY_SELF

    /**
     * Returns null when no title button is checked, which is the usual case for Myself because the
     * title rows are hidden then.
     */
    private val treatmentTitle: TreatmentTitle?
        get() = when (binding.myDetailsLoggedInGender.checkedRadioButtonId) {
            binding.myDetailsLoggedInDetailsMr.id -> TreatmentTitle.MR
            binding.myDetailsLoggedInDetailsMrs.id -> TreatmentTitle.MRS
            binding.myDetailsLoggedInDetailsOther.id -> TreatmentTitle.OTHER
            else -> null
        }

    /**
     * This is the reverse of treatmentTitle and covers all three titles, so every stored title
     * maps to a button.
     */
    private fun getId(treatmentTitle: TreatmentTitle) = when (treatmentTitle) {
        TreatmentTitle.MR -> binding.myDetailsLoggedInDetailsMr.id
        TreatmentTitle.MRS -> binding.myDetailsLoggedInDetailsMrs.id
        TreatmentTitle.OTHER -> binding.myDetailsLoggedInDetailsOther.id
    }

    private fun setVisibilityForRewards(bookingForMySelf: Boolean) {
        binding.myDetailsLoggedInDetailsRewardsNumber.isVisible = bookingForMySelf
        binding.myDetailsLoggedInDetailsRewardsNumberLabel.isVisible = bookingForMySelf
        // The child fragment's rewards field is visible exactly when this fragment's rewards
        // number is hidden.
        myDetailsFragment.isRadissonRewardsVisible = (!bookingForMySelf)
    }

    /**
     * If any step throws, the later steps are skipped. Nothing is saved and the screen stays open,
     * with the exception kept in the returned Result.
     */
    private fun saveDetailsClicked() = runCatching {
        updateRNATelephone()

        stateViewModel.updateDetailsViewModel(myDetailsViewModel)
        stateViewModel.updateDetailsConsents(consentViewModel.viewState.value)
        findNavController().navigateUp()
    }

    /**
     * This compares the new choice with the stored details. For another guest with a phone number,
     * that number is marked as already verified. Switching from another guest back to Myself
     * clears the phone through updateTelephone(null).
     */
    private fun updateRNATelephone() {
        when {
            myDetailsViewModel.bookingFor.other() && myDetailsViewModel.telephone != null -> {
                phoneViewModel.setAlreadyVerifiedTelephone(myDetailsViewModel.telephone!!)
            }

            // This reads the stored value before updateDetailsViewModel replaces it. Calling it
            // after the save would always see MY_SELF here and skip the reset.
            myDetailsViewModel.bookingFor.mySelf() && stateViewModel.detailsViewModel.value?.bookingFor?.other() == true -> {
                phoneViewModel.updateTelephone(null)
            }
        }
    }
}
