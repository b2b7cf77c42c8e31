/*
 * Runs the hotel checkout form screen. It binds the Compose components and child fragments to an
 * activity-scoped CheckoutStateViewModel, and reacts in onViewCreated to its LiveData and flows:
 * stay, price, room configuration, login and error updates re-render the matching views. Heavier
 * reactions go to collector objects built with this fragment, and those reach its internal
 * members. The Book now buttons get listeners once a pre-booking arrives. A tap validates
 * checkboxes, payment method, phone and guest details before handing everything to
 * stateModel.bookNow. Loading runs from stateModel.loadingState through the shared
 * LoadingDialogManager and back into showLoadingDialog and hideLoadingDialog.
 */
package com.fenleren.hotels.checkout.form.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.nextTier.view.NextTierComponent
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.checkout.checkboxes_module.presentation.CheckoutCheckboxesComponent
import com.fenleren.hotels.checkout.checkboxes_module.presentation.CheckoutCheckboxesViewModel
import com.fenleren.hotels.checkout.login.view.CheckoutLoginComponent
import com.fenleren.hotels.checkout.login.view.CheckoutLoginViewModel
import com.fenleren.hotels.checkout.members_benefits.presentation.MemberBenefitsComponent
import com.fenleren.hotels.checkout.my_details.presentation.MyDetailsFragment
import com.fenleren.hotels.checkout.my_details.presentation.custom.InvalidFieldException
import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethod
import com.fenleren.hotels.checkout.payment_methods.presentation.PaymentMethodsFragment
import com.fenleren.hotels.checkout.payment_methods.presentation.SelectedPaymentMethod
import com.fenleren.hotels.checkout.price_summary.presentation.PriceSummaryViewModel
import com.fenleren.hotels.checkout.timer.TimerComponent
import com.fenleren.hotels.checkout.timer.TimerViewModel
import com.fenleren.hotels.checkout.voucher.view.CheckoutVoucherComponent
import com.fenleren.hotels.checkout.voucher.view.CheckoutDynamicVoucherMessage
import com.fenleren.hotels.common.FragmentIdDelegate
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.composables.makeSnackbarVipFreeBreakfast
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.StayOptionType
import com.fenleren.hotels.common.extensions.collect
import com.fenleren.hotels.common.extensions.collectNotNull
import com.fenleren.hotels.common.extensions.getResourceEntryNameOrEmpty
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.isHttpCodeInternalServerError
import com.fenleren.hotels.common.extensions.isUnrecoverableException
import com.fenleren.hotels.common.extensions.isVoucherProblem
import com.fenleren.hotels.common.extensions.onBackPressed
import com.fenleren.hotels.common.extensions.setVisibility
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.extensions.showUnrecoverableAlertError
import com.fenleren.hotels.common.view.ComponentLoading
import com.fenleren.hotels.common.view.LoadingDialogManager
import com.fenleren.hotels.common.view.components.TransparentDialogProgressBar
import com.fenleren.hotels.common.view.components.CustomDialogView
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.crowd.view.CrowdBenefitsComposable
import com.fenleren.hotels.databinding.FragmentCheckoutFormBinding
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.onlinePayments.domain.TransactionType
import com.fenleren.hotels.profile.myprofile.domain.Telephone
import com.fenleren.hotels.realnameauthetification.presentation.PhoneVerificationViewModel
import com.fenleren.hotels.upselling.checkout.ui.UpsellingAddExtrasComponent
import com.fenleren.hotels.upselling.checkout.ui.UpsellingSummaryComponent
import com.fenleren.hotels.upselling.ui.UpsellingContract
import com.fenleren.hotels.upselling.ui.UpsellingContractData
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import org.funktionale.either.Either
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Implements ComponentLoading by overriding loadingDialogManager and the show and hide loading
 * callbacks, which drive a single transparent progress dialog.
 */
class CheckoutFragment : Fragment(R.layout.fragment_checkout_form), ComponentLoading {

    /**
     * Bound to the view lifecycle through the viewBinding delegate. It is internal rather than
     * private, so other code in the module that receives this fragment can reach it.
     */
    internal val binding: FragmentCheckoutFormBinding by viewBinding(FragmentCheckoutFormBinding::bind)
    val args: CheckoutFragmentArgs by navArgs()
    val labelManager by inject<LabelManager>()

    /**
     * Lazy, because requireContext throws before the fragment is attached. The dialog is first
     * built on the first show or hide call, which happens after the view exists.
     */
    private val progressBar by lazy {
        TransparentDialogProgressBar(requireContext())
    }

    /**
     * Activity-scoped, so its state outlives this fragment's view and is shared with other
     * destinations in the same activity. The fragment is passed as a Koin parameter when the model
     * is first created.
     */
    internal val stateModel by activityViewModel<CheckoutStateViewModel> {
        parametersOf(this)
    }

    internal val timerViewModel by activityViewModel<TimerViewModel>()
    /**
     * Activity-scoped, so anything else in the activity that toggles this manager also shows or
     * hides the dialog on this screen.
     */
    override val loadingDialogManager: LoadingDialogManager by activityViewModel()

    /**
     * Kept so that repeated breakfast events reuse one Snackbar. It holds the root view, so it is
     * dropped in onDestroyView.
     */
    private var vipFreeBreakfastSnackbar: Snackbar? = null

    internal val phoneViewModel by activityViewModel<PhoneVerificationViewModel>()

    /**
     * Fragment-scoped, unlike stateModel. Its checkbox state is read directly when Book now is
     * tapped.
     */
    private val checkoutCheckboxesViewModel by viewModel<CheckoutCheckboxesViewModel> {
        parametersOf(activity)
    }

    private val checkoutLoginViewModel by viewModel<CheckoutLoginViewModel> { parametersOf(activity) }

    /**
     * focusOnRewardsNumber reaches the same container through
     * childFragmentManager.findFragmentById with a safe cast, not through this delegate.
     */
    private val myDetailsFragment by FragmentIdDelegate<MyDetailsFragment>(this, R.id.checkoutMyDetails)

    internal val paymentMethodsFragment
            by FragmentIdDelegate<PaymentMethodsFragment>(this, R.id.checkoutPaymentMethods)

    /**
     * Read at click time by the voucher component, so onUserLoggedIn can switch it to
     * navigateToVoucherSelect and the next tap uses the new destination without recomposing.
     */
    internal var voucherDirections: NavDirections = CheckoutFragmentDirections.navigateToVoucher()

    /**
     * Registered in a property initializer, because registerForActivityResult must be called
     * before the fragment is created. Only a result of exactly true finishes the hosting activity;
     * false or null leaves checkout open.
     */
    internal val upsellingLauncher: ActivityResultLauncher<UpsellingContractData> =
        registerForActivityResult(UpsellingContract()) { updateCheckoutWithUpselling ->
            if (updateCheckoutWithUpselling == true) activity?.finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including when the fragment is recreated, and passes the booking
        // id from the navigation arguments.
        stateModel.start(args.extraBookingId)
        lifecycleScope.launch {
            // Tied to the fragment lifecycle, not the view's. Collection starts once the fragment
            // reaches CREATED and is cancelled when it is destroyed, so upselling events are still
            // handled while the view is torn down.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectGoToUpselling()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, for example after the upselling activity closes. The
        // pre-booking, the analytics data and the logged-in info are refreshed, the last one from
        // the current userLoggedOnCheckout value.
        stateModel.updatePreBookingAfterUpsell()
        stateModel.refreshAnalyticsScreenData()
        stateModel.updateLoggedInInfo(stateModel.userLoggedOnCheckout.value)
    }

    override fun onDestroyView() {
        // Cleared before super so the next view creates a fresh Snackbar attached to its own root.
        vipFreeBreakfastSnackbar = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.checkoutInformationView.setContent {
            CheckoutInformationComponent { stateModel.openPrivacyPolicy(TypePolicy.BEAST_RATES_GUARANTEED) }
        }

        // Made visible unconditionally before its content is set.
        binding.occupancyMessage.isVisible = true
        binding.occupancyMessage.setThemedContent {
            CheckoutOccupancyComponent(viewModel = stateModel)
        }

        binding.voucherDynamicMessage.setThemedContent {
            CheckoutDynamicVoucherMessage(viewModel = stateModel)
        }

        binding.voucherComponent.setThemedContent {
            // The onClick lambda reads voucherDirections when tapped, not when composed.
            CheckoutVoucherComponent(
                viewModel = stateModel,
                onClick = { findNavController().navigate(voucherDirections) },
                onDeleteClick = { stateModel.removeVoucherCode() }
            )
        }

        binding.checkoutCheckboxesComponent.setThemedContent {
            CheckoutCheckboxesComponent(checkoutCheckboxesViewModel, stateModel)
        }
        binding.checkoutLoginModule.setThemedContent {
            CheckoutLoginComponent(
                viewModel = checkoutLoginViewModel
            )
        }

        val checkoutState = checkoutLoginViewModel.checkoutState
        checkoutState.collectNotNull(viewLifecycleOwner) {
            // onUserLoggedIn also hides this module, so its visibility follows whichever of the
            // two updates ran last.
            binding.bookAndJoinModule.isVisible = it.bookAndJoinModuleVisible
            LoggedInCollector(this@CheckoutFragment).emit(it)
        }

        // Registered once per view. These listeners navigate no matter what the sections'
        // subtitles currently show.
        setupOptionalComponentClicks()

        stateModel.stayPrice.observe(viewLifecycleOwner) {
            binding.checkoutStayPrice.render(it.priceViewModel, it.exchangeRate)
        }

        stateModel.additionalGuestsEnabled.observe(viewLifecycleOwner) {
            // A null value turns editing off; any non-null value turns it on.
            binding.checkoutAdditionalGuests.canModify = (it != null)
        }

        // A details emission renders the logged-in summary and re-applies the logged-in layout,
        // so the layout follows whichever of details or profile arrives last.
        stateModel.detailsViewModel.collectNotNull(viewLifecycleOwner) {
            MyDetailsCollector(this@CheckoutFragment).emit(it)
            stateModel.customerProfile.value?.let { profile -> onUserLoggedIn(profile) }
        }

        stateModel.hotelAlerts.observe(viewLifecycleOwner) {
            binding.checkoutHotelAlerts.isVisible = it.isNotEmpty()
            binding.checkoutHotelAlerts.render(it)
        }

        stateModel.checkoutStay.observe(viewLifecycleOwner) { checkoutStay ->
            binding.checkoutStay.render(checkoutStay)
        }

        // Each non-null profile reapplies the logged-in layout and rebinds the details click to
        // that profile.
        stateModel.customerProfile.collectNotNull(viewLifecycleOwner) {
            onUserLoggedIn(it)
        }

        // Rebinds the price row click on each emission, so the navigation carries the latest
        // summary and rate conditions.
        stateModel.priceSummaryData.observe(viewLifecycleOwner) {
            setupPriceSummary(it.priceSummary, it.rateDetailsViewModel)
        }

        stateModel.selectedPaymentMethod.observe(viewLifecycleOwner) {
            // The button label depends on both the payment method and the price. This observer and
            // the second priceSummaryData observer below both rebuild it, so whichever value
            // arrives later sets the final label.
            setUpBookNowButtonContent(it)
        }

        stateModel.priceSummaryData.observe(viewLifecycleOwner) {
            stateModel.selectedPaymentMethod.value?.let { selectedPaymentMethod ->
                setUpBookNowButtonContent(selectedPaymentMethod)
            }
        }

        // The buttons get click listeners only after the first non-null pre-booking. Later
        // emissions replace them so a tap books the latest pre-booking id, and the additional
        // guest section shows only for two or more adults.
        stateModel.preBookingData.collectNotNull(viewLifecycleOwner) {
            PreBookingCollector(this@CheckoutFragment).emit(it)
        }

        stateModel.isFreeVipBreakfastChanged.observe(viewLifecycleOwner) {
            // Shows only when the change flag is exactly true and the model reports a free VIP
            // breakfast. The Snackbar is built lazily, once per view.
            if (it == true && stateModel.freeVipBreakfast) {
                if (vipFreeBreakfastSnackbar == null) {
                    vipFreeBreakfastSnackbar = binding.root
                        .makeSnackbarVipFreeBreakfast(requireContext())
                }
                vipFreeBreakfastSnackbar?.show()
            }
        }

        stateModel.preBookingExpirationDate.collectNotNull(viewLifecycleOwner) {
            // Each non-null expiration date restarts the countdown shown by TimerComponent.
            timerViewModel.setUpTimer(it)
        }

        stateModel.roomConfigurations.observe(viewLifecycleOwner) {
            // Each room configuration update refreshes the guests, preferences and special request
            // rows together, so their subtitles stay in step.
            displayAdditionalGuests(it)
            displayRoomPreferences(it)
            displaySpecialRequest(it)
        }

        stateModel.errorState.observe(viewLifecycleOwner) {
            // Branches are tested top to bottom and the first match wins. An error that is both
            // unrecoverable and a voucher problem finishes checkout instead of only removing the
            // voucher. A null value fails every "== true" test and reaches the else branch.
            when {
                it?.isUnrecoverableException() == true ->
                    showUnrecoverableAlertError(it) { stateModel.finish() }

                it?.isApiProblem(ApiProblem.LOYALTY_RR_NOT_FOUND) == true ->
                    focusOnRewardsNumber(it)

                it?.isApiProblem(ApiProblem.ROOM_CLOSED) == true ->
                    showRoomClosedError()

                it?.isApiProblem(ApiProblem.RATE_UNAVAILABLE_FOR_BOOKING) == true ->
                    showRateUnavailableForBookingError()

                it?.isApiProblem(ApiProblem.INCONSISTENCY_IN_LOYALTY_PROFILE) == true ->
                    showErrorWithYourProfile()

                it?.isApiProblem(ApiProblem.INSUFFICIENT_REWARDS_POINTS_ERROR) == true ->
                    showErrorNotEnoughPoints()

                it?.isApiProblem(ApiProblem.BOOKING_PAYMENT_GATEWAY_TIMEOUT) == true ->
                    showErrorPaymentTimeout(it)

                it?.isApiProblem(ApiProblem.BOOKING_PAYMENT_GATEWAY_FRAUD) == true ->
                    showErrorPaymentCancelled(it)

                it?.isApiProblem(ApiProblem.PROMOCODE_NOT_REDEEMABLE) == true ->
                    showNonRedeemableVoucher()

                it?.isVoucherProblem() == true ->
                    showUnrecoverableAlertError(it) { stateModel.removeVoucherCode() }

                it?.isHttpCodeInternalServerError() == true ->
                    showInternalServerError()

                else ->
                    showServiceAlertError(it)
            }
        }

        stateModel.rateName.observe(viewLifecycleOwner) {
            binding.checkoutRateName.text = it
        }

        binding.checkoutTimerComponent.setContent {
            TimerComponent(
                viewModel = timerViewModel
            )
        }

        // Reports the resource name of the focused view, if any, on back
        onBackPressed {
            stateModel.onBackPressed(activity?.currentFocus?.id?.let { id ->
                resources.getResourceEntryNameOrEmpty(id)
            }.orEmpty())
        }

        stateModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // The model's flag is routed through the shared manager, not straight to the
                // dialog. The observer below then turns the manager's flag into dialog calls.
                loadingDialogManager.startLoading()
            } else {
                loadingDialogManager.stopLoading()
            }
        }

        loadingDialogManager.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) showLoadingDialog() else hideLoadingDialog()
        }

        // Registered here so the listener is bound to viewLifecycleOwner.
        setupKeyboardChanges()

        binding.rateInfo.setContent {
            CheckoutRateInfoComponent(
                viewModel = stateModel
            )
        }

        binding.checkoutNextTierBanner.setContent {
            NextTierComponent()
        }

        binding.crowdBenefits.setContent {
            CrowdBenefitsComposable(viewModel = stateModel)
        }

        binding.upsellingModule.setContent {
            UpsellingSummaryComponent(viewModel = stateModel)
        }

        binding.upsellingAddExtrasModule.setContent {
            UpsellingAddExtrasComponent(viewModel = stateModel)
        }

        binding.bookAndJoinModule.setContent {
            // The rate details action gets this fragment, so it can navigate from here.
            MemberBenefitsComponent(
                viewModel = stateModel,
                openRateDetails = NavigateRateDetailsAction(this)
            )
        }

        val voucherStatus = stateModel.voucherStatus
        // The voucher and upselling statuses use collect, so null values also reach their
        // collectors. redemptionData below uses collectNotNull and skips nulls.
        voucherStatus.collect(viewLifecycleOwner) {
            VoucherPhaseCollector(this@CheckoutFragment).emit(it)
        }

        val upsellingStatus = stateModel.upsellingStatus
        upsellingStatus.collect(viewLifecycleOwner) {
            UpsellingStatusCollector(this@CheckoutFragment).emit(it)
        }

        val redemptionData = stateModel.redemptionData
        redemptionData.collectNotNull(viewLifecycleOwner) {
            RedemptionCollector(this@CheckoutFragment).emit(it)
        }
    }

    private fun setUpBookNowButtonContent(selectedPaymentMethod: SelectedPaymentMethod) {
        // A lock icon and a transaction-specific label apply only to online credit card payments.
        // Any transaction type other than PREPAY or GUARANTEE keeps the icon but leaves both texts
        // as they were.
        if (selectedPaymentMethod.selectedPayment.isCreditCard && selectedPaymentMethod.isOnline) {
            binding.checkoutBookNowButton.setIcon(
                ContextCompat.getDrawable(requireContext(), R.drawable.payment_lock)
            )

            when (selectedPaymentMethod.transactionType) {
                TransactionType.PREPAY -> {
                    binding.checkoutBookNowButton.text = labelManager.getLabel(R.string.chPrepaymentCTA)
                    // Both buttons get the same text because the keyboard listener shows only one
                    // of them at a time.
                    binding.checkoutBookNowInnerButton.text = labelManager.getLabel(R.string.chPrepaymentCTA)
                }
                TransactionType.GUARANTEE -> {
                    binding.checkoutBookNowButton.text = labelManager.getLabel(R.string.chGuaranteeCTA)
                    binding.checkoutBookNowInnerButton.text =
                        labelManager.getLabel(R.string.chGuaranteeCTA)
                }
                else -> {}
            }
        } else {
            // For other payments the label is the book-now text followed by the formatted price
            // summary, for example "Book now for" and "€240" giving "Book now for €240". The icon
            // is removed.
            val label = labelManager.getLabel(R.string.chBookNowFor)
            val price = stateModel.priceSummaryData.value
            val priceSummary = price?.priceSummary
                ?.priceSummary?.formatPrice(requireContext())
            val text = "$label $priceSummary"
            binding.checkoutBookNowButton.setIcon(null)
            binding.checkoutBookNowButton.text = text
            binding.checkoutBookNowInnerButton.text = text
        }
    }

    /**
     * Each optional row opens its own editor screen, which updates the room configurations that
     * the rows render.
     */
    private fun setupOptionalComponentClicks() {
        binding.checkoutAdditionalGuests.setOnClickListener {
            findNavController().navigate(
                CheckoutFragmentDirections.navigateToAdditionalGuestsAction()
            )
        }
        binding.checkoutRoomPreferences.setOnClickListener {
            findNavController().navigate(
                CheckoutFragmentDirections.navigateToRoomPreferences()
            )
        }
        binding.checkoutRoomSpecialRequest.setOnClickListener {
            findNavController().navigate(
                CheckoutFragmentDirections.navigateToRoomSpecialRequest()
            )
        }
    }

    private fun focusOnRewardsNumber(exception: DomainException) {
        // The alert is shown even when there is no pre-booking. Only the focus and field error
        // depend on the room count.
        showServiceAlertError(exception)

        val preBookingData = stateModel.preBookingData.value ?: return
        val rooms = preBookingData.rooms
        // With more than one room the error goes on the additional guests row. With one room it
        // goes on the rewards field in the details form.
        if (rooms.size > 1) {
            // Focus is cleared first so that requestFocus moves focus to the row again even if it
            // already had it.
            binding.checkoutAdditionalGuestsFocusable.clearFocus()
            binding.checkoutAdditionalGuestsFocusable.requestFocus()
            binding.checkoutAdditionalGuests.setError(labelManager.getLabel(R.string.appChInvalidRadissonRewardNumber))
        } else {
            val myDetailsFragment =
                childFragmentManager.findFragmentById(R.id.checkoutMyDetails) as? MyDetailsFragment
            myDetailsFragment?.let {
                it.binding.myDetailsView.rewardsNumberError(R.string.appChInvalidRadissonRewardNumber)
            }
        }
    }

    private fun setupKeyboardChanges() {
        // While the keyboard is open only the inner button is shown
        KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner) {
            binding.checkoutBookNowButton.isGone = it
            // isInvisible, not isGone, so the closed-keyboard state keeps the inner button's
            // layout space while the outer button collapses fully when the keyboard opens.
            binding.checkoutBookNowInnerButton.isInvisible = !it
        }
    }

    private fun showInternalServerError() {
        // Uses a service alert with the general booking-funnel message, so checkout does not
        // finish.
        showServiceAlertError(message = labelManager.getLabel(R.string.appGeneralErrBookingFunnelScreens))
    }

    private fun showErrorNotEnoughPoints() {
        // The error label goes in the first, title parameter and the start-new-search label in the
        // message. Accepting finishes checkout through showUnrecoverableError.
        showUnrecoverableError(
            labelManager.getLabel(R.string.errBoInsufficientRewardsPoints),
            labelManager.getLabel(R.string.chStartNewSearch)
        )
    }

    private fun showErrorWithYourProfile() {
        showUnrecoverableError(
            labelManager.getLabel(R.string.errBoInconsistencyLoyalty),
            labelManager.getLabel(R.string.chStartNewSearch)
        )
    }

    private fun showRoomClosedError() {
        showUnrecoverableError(
            labelManager.getLabel(R.string.errBoRoomClosed),
            labelManager.getLabel(R.string.chStartNewSearch)
        )
    }

    private fun showRateUnavailableForBookingError() {
        showUnrecoverableError(
            labelManager.getLabel(R.string.errBoRateUnavailableForBooking),
            labelManager.getLabel(R.string.chStartNewSearch)
        )
    }

    /**
     * Only the message comes from the exception's messageLabel. The title falls back to the
     * generic modal title.
     */
    private fun showErrorPaymentTimeout(error: DomainException) {
        showUnrecoverableError(
            message = labelManager.getLabel(error.messageLabel)
        )
    }

    private fun showErrorPaymentCancelled(error: DomainException) {
        val dialogBody = DialogBody(
            title = labelManager.getLabel(R.string.errBoGenericModalTitle),
            body = labelManager.getLabel(error.messageLabel)
        )
        // Has no accept or cancel callbacks, so closing it leaves the user on the form.
        CustomDialogView(
            context = requireContext(),
            dialogBody = dialogBody,
            onAccept = null,
            onCanceled = null,
            isCancelable = true
        ).show()
    }

    private fun showNonRedeemableVoucher() {
        // Same dismiss-only dialog as the payment cancellation, with an explicit close button
        // label.
        val dialogBody = DialogBody(
            title = labelManager.getLabel(R.string.chPromoErrorNotRedeemableTitle),
            body = labelManager.getLabel(R.string.chPromoErrorNotRedeemableDescription),
            acceptButton = labelManager.getLabel(R.string.appBpClose)
        )
        CustomDialogView(
            context = requireContext(),
            dialogBody = dialogBody,
            onAccept = null,
            onCanceled = null,
            isCancelable = true
        ).show()
    }

    private fun showUnrecoverableError(
        title: String? = null,
        message: String? = null
    ) {
        // Skipped when the fragment has no activity or the activity is finishing, so no dialog is
        // attached to a closing window.
        activity?.let { activity ->
            if (!activity.isFinishing) {

                // Null title or message fall back to generic labels. The third argument, in the
                // onAccept slot used by the other dialogs here, ends checkout through
                // stateModel.finish.
                CustomDialogView(
                    context = requireContext(),
                    DialogBody(
                        title ?: labelManager.getLabel(R.string.errBoGenericModalTitle),
                        message ?: labelManager.getLabel(R.string.errBmGenericError)
                    ),
                    { stateModel.finish() },
                    isCancelable = true
                ).show()
            }
        }
    }

    /**
     * The row and its focus target hide and show together. The divider's isGone = !visible sets
     * the same state as the other two.
     */
    internal fun showAdditionalGuestSection(visible: Boolean) {
        binding.checkoutAdditionalGuests.isVisible = visible
        binding.checkoutAdditionalGuestsFocusable.isVisible = visible
        binding.checkoutAdditionalGuestsDivider.isGone = !visible
    }

    /**
     * Each call replaces both listeners. A tap therefore books with the id and loyalty flag from
     * the most recent call.
     */
    internal fun setUpBookNowButton(
        preBookingId: String,
        loyaltyMembershipRequired: Boolean
    ) {
        binding.checkoutBookNowButton.setOnClickListener {
            bookNow(preBookingId, loyaltyMembershipRequired)
        }
        binding.checkoutBookNowInnerButton.setOnClickListener {
            bookNow(preBookingId, loyaltyMembershipRequired)
        }
    }

    private fun displaySpecialRequest(rooms: List<CheckoutRoomConfiguration>) {
        binding.checkoutRoomSpecialRequest.title = (labelManager.getLabel(R.string.appChSpecialRequests))
        // Counts rooms, not requests. Three rooms with text in two of them give the plural label
        // with 2; blank or null text does not count.
        val specialRequestsCount = rooms.count { !it.specialRequests.isNullOrBlank() }
        binding.checkoutRoomSpecialRequest.subTitle = (
            if (specialRequestsCount == 0) {
                labelManager.getLabel(R.string.appChSpecialRequestOptional)
            } else {
                labelManager.getPlurals(
                    R.string.appChSpecialRequestDynamic2,
                    specialRequestsCount,
                    specialRequestsCount
                )
            }
        )
    }

    private fun displayAdditionalGuests(rooms: List<CheckoutRoomConfiguration>) {
        binding.checkoutAdditionalGuests.title = (labelManager.getLabel(R.string.appChAdditionalGuest))
        binding.checkoutAdditionalGuests.subTitle = (
            if (rooms.any { it.guests.isNotEmpty() }) {
                formatAdditionalGuests(rooms)
            } else {
                labelManager.getLabel(R.string.appChAdditionalGuestOptional)
            }
        )
    }

    /**
     * Guests are pooled across all rooms. Rooms holding 2 and 1 guests give the plural label with
     * 3. A single guest is shown through its toString. first() cannot throw here because it is
     * only called after a room with guests was found.
     */
    private fun formatAdditionalGuests(rooms: List<CheckoutRoomConfiguration>): String? {
        val guests = rooms.flatMap { it.guests }
        val additionalGuestCount = guests.size
        return if (additionalGuestCount > 1) {
            labelManager.getPlurals(
                R.string.appChAddAditionalGuestInformationDynamic2,
                additionalGuestCount,
                additionalGuestCount
            )
        } else {
            guests.first().toString()
        }
    }

    private fun bookNow(
        preBookingId: String,
        loyaltyMembershipRequired: Boolean
    ) {

        // Every validator runs before the combined check, so each invalid part gets its own focus
        // handling in one tap. When several fail, the last focus request wins.
        val areAllCheckboxesValid = areAllCheckboxesValid()

        val paymentMethodsValidated = getPaymentMethodsValidated()

        // The phone is only validated when the logged-in details view is shown
        val phoneValidated = stateModel.detailsViewModel.value == null ||
                getPhoneValidated() != null

        // A details model already present in the state model is used as is. Only otherwise is the
        // guest form validated.
        val myDetailsNotNull = stateModel.detailsViewModel.value
            ?: getMyDetailsViewModelValidated()

        // An empty list is passed when payment methods or their online payments are missing.
        val registeredPaymentMethods = stateModel.paymentMethods.value?.onlinePayments ?: emptyList()

        if (myDetailsNotNull != null && paymentMethodsValidated != null &&
            areAllCheckboxesValid && phoneValidated
        ) {
            // The checkbox state is read at the moment of the tap, after validation succeeded.
            val checkboxesState =
                checkoutCheckboxesViewModel.state.value

            // Navigation to third-party payment is passed as a function reference, so the state
            // model decides whether and when to open it.
            stateModel.bookNow(
                preBookingId = preBookingId,
                originalDetailsViewModel = myDetailsNotNull,
                paymentMethod = paymentMethodsValidated,
                radissonNewsLetterChecked = checkboxesState.radissonNewsletterCheckbox.isChecked,
                otherNewsLetterChecked = checkboxesState.otherNewsletterCheckbox.isChecked,
                mitChecked = checkboxesState.mitOptionalCheckbox.isChecked,
                loyaltyMembershipRequired = loyaltyMembershipRequired,
                onlinePayments = registeredPaymentMethods,
                openThirdPartyPayment = ::goToThirdPartyPaymentFragment
            )
        }
    }

    private fun getPhoneValidated(): Either<Unit, Telephone>? {
        // runCatching turns any exception from validation into null. An InvalidFieldException also
        // moves focus to the offending field.
        return runCatching {
            phoneViewModel.validateTelephone(binding.checkoutMyDetailsLoggedInView)
        }.onFailure {
            if (it is InvalidFieldException) {
                it.clearFocusAndRequest()
            }
        }.getOrNull()
    }

    /**
     * Internal, so it can be used beyond bookNow, where it is passed as openThirdPartyPayment.
     */
    internal fun goToThirdPartyPaymentFragment() {
        findNavController().navigate(
            CheckoutFragmentDirections.navigateToThirdPartyPayment()
        )
    }

    private fun areAllCheckboxesValid(): Boolean {
        // The validation result is returned unchanged. On failure, focus is cleared and requested
        // again so it moves to the checkbox component.
        return checkoutCheckboxesViewModel.validate().also { validated ->
            if (!validated) {
                binding.checkoutCheckboxesComponent.clearFocus()
                binding.checkoutCheckboxesComponent.requestFocus()
            }
        }
    }

    private fun getMyDetailsViewModelValidated(): MyDetailsViewModel? {
        return runCatching {
            // hasCommission is overwritten from the state model, so the value booked with ignores
            // whatever the form returns. An exception from the form yields null.
            myDetailsFragment.getMyDetails().copy(
                hasCommission = stateModel.hasCommission
            )
        }.onFailure {
            if (it is InvalidFieldException) {
                it.clearFocusAndRequest()
            }
        }.getOrNull()
    }

    private fun getPaymentMethodsValidated(): PaymentMethod? {
        return runCatching {
            // An exception from the payment form yields null, which blocks booking in bookNow.
            paymentMethodsFragment.getPaymentMethodValidated()
        }.onFailure {
            if (it is InvalidFieldException) {
                it.clearFocusAndRequest()
            }
        }.getOrNull()
    }

    private fun displayRoomPreferences(roomsConfigurations: List<CheckoutRoomConfiguration>) {
        // The row is hidden only when no room has any options.
        binding.checkoutRoomPreferences.isGone = roomsConfigurations
            .flatMap { it.roomType.options }
            .isEmpty()
        binding.checkoutRoomPreferences.title = (labelManager.getLabel(R.string.appChPreferences))
        binding.checkoutRoomPreferences.subTitle = (
            formatRoomPreferencesGHK(roomsConfigurations,labelManager)
        )

        val optionsListSize = roomsConfigurations.firstOrNull()?.roomType?.options?.size ?: 0
        // Navigation uses only the first room's option count plus any room's green housekeeping. A
        // first room with one option and no green housekeeping cannot navigate, even if a later
        // room has several options.
        val shouldAllowToNavigate = optionsListSize > 1 ||
                roomsConfigurations.any { it.roomType.haveGreenHousekeeping }
        binding.checkoutRoomPreferences.canNavigate = (shouldAllowToNavigate)
    }

    private fun formatRoomPreferencesGHK(
        rooms: List<CheckoutRoomConfiguration>,
        labelManager: LabelManager
    ): String? {
        // Counts rooms with options and rooms with contracted green housekeeping separately, so
        // one room with both adds 2. With two rooms, one with options and one with contracted
        // green housekeeping, the total is 2 and the plural label is used.
        val selectedOptionsCount = rooms.count {
            it.roomType.options.isNotEmpty()
        }

        val contractedGreenHousekeepingCount = rooms.count { config ->
            config.roomType.stayOptions.any {
                it.type == StayOptionType.GREEN_HOUSEKEEPING && it.contracted
            }
        }

        val totalEnabledCount = selectedOptionsCount + contractedGreenHousekeepingCount

        // Formats only the first room's current option. It is null when there are no rooms.
        val formattedSelectedOption =
            rooms.firstOrNull()?.let {
                room -> room.roomType.formatRoomPreference(room.currentOption, labelManager)
            }

        return if (totalEnabledCount > 1) {
                labelManager.getPlurals(
                    R.string.appChPreferencesDynamic2,
                    totalEnabledCount,
                    totalEnabledCount
                )
            }
            else {
                formattedSelectedOption
            }
    }


    /**
     * The listener is replaced on each emission. updatePrebookingCrowdData runs at click time on
     * the summary captured from that emission.
     */
    private fun setupPriceSummary(
        priceSummary: PriceSummaryViewModel,
        rateDetailsViewModel: RateConditionsViewModel
    ) {
        binding.checkoutStayPrice.setOnClickListener {
            findNavController().navigate(
                CheckoutFragmentDirections.navigateToPriceSummaryAction(
                    stateModel.updatePrebookingCrowdData(priceSummary),
                    rateDetailsViewModel
                )
            )
        }
    }

    override fun showLoadingDialog(cancelable: Boolean) {
        // Cancelability is updated even when the dialog is already showing. isAdded and isShowing
        // checks stop a show while detached and a second show on top.
        progressBar.setCancelable(cancelable)
        if (isAdded && !progressBar.isShowing) {
            progressBar.show()
        }
    }

    override fun hideLoadingDialog() {
        // Dismisses only while the fragment is added and not detached.
        if (isAdded && !isDetached) {
            progressBar.dismiss()
        }
    }

    /**
     * Hides the guest form, the login module and the book-and-join module, shows the logged-in
     * summary, and switches voucher navigation to the select screen. The summary click opens my
     * details with this profile.
     */
    internal fun onUserLoggedIn(profile: CustomerProfile) {

        myDetailsFragment.setVisibility(View.GONE)
        binding.checkoutLoginModule.isGone = true
        binding.checkoutMyDetailsShadow.isGone = true
        binding.checkoutMyDetailsLoggedInView.isVisible = true
        binding.checkoutMyDetailsLoggedInViewShadow.isVisible = true
        binding.checkoutMyDetailsLoggedInView.setOnClickListener {
            findNavController().navigate(
                CheckoutFragmentDirections.navigateToMyDetailsAction(profile)
            )
        }
        binding.bookAndJoinModule.isGone = true
        voucherDirections = CheckoutFragmentDirections.navigateToVoucherSelect()
    }
}
