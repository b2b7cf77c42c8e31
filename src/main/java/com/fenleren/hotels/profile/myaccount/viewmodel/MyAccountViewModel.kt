/*
 * Backs the account screen by loading customer, benefits, support, loyalty, tutorial, profile, DNA
 * offer, consent and voucher data, then turning user actions into navigation or service calls.
 * start runs all the loads at once and writes one MyAccountViewState into _viewState. viewState
 * combines that raw state with the service's loyalty-customer, initial-progress and question-card
 * flows. onUIEvent sends each UI event to a private handler; most async handlers call
 * _viewState.loading(true) before a service call and loading(false) after it, passing the Left
 * error on failure. Passbooks go out on a separate shared flow rather than in the view state.
 */
package com.fenleren.hotels.profile.myaccount.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.VibrationHelper
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.benefits.view.BenefitsScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.dna.DnaOffersEventData
import com.fenleren.hotels.common.analytics.rewards.view.MyAccountScreenEvent
import com.fenleren.hotels.common.analytics.uncategorized.ClickToCallEvent
import com.fenleren.hotels.common.completeUrl
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.OfferType
import com.fenleren.hotels.common.domain.Passbook
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.dna.domain.DnaProperty
import com.fenleren.hotels.dna.domain.MyAccountOffersWithDna
import com.fenleren.hotels.domain.service.PassbookService
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import com.fenleren.hotels.main.router.MainRouter
import com.fenleren.hotels.offers.singleofferdetail.presenter.SingleOfferData
import com.fenleren.hotels.profile.communication_preferences.domain.PreferenceConsentStatus
import com.fenleren.hotels.profile.myaccount.domain.MyAccountService
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation
import com.fenleren.hotels.profile.myaccount.view.MyAccountUIEvent
import com.fenleren.hotels.profile.myaccount.view.MyAccountViewState
import com.fenleren.hotels.profile.myaccount.view.compose.InviteData
import com.fenleren.hotels.profile.myaccount.view.compose.MemberData
import com.fenleren.hotels.profile.navigation.AccountDestination
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

class MyAccountViewModel(
    internal val mainRouter: MainRouter?,
    private val router: Router,
    internal val myAccountService: MyAccountService,
    private val passbookService: PassbookService,
    private val privacyPolicyService: PrivacyPolicyService,
    private val tagManager: TagManager,
    private val vibrationHelper: VibrationHelper,
) : ViewModel() {

    /**
     * Created with no replay and no extra buffer, so a passbook emitted while nothing collects is
     * dropped, and emit suspends until every current subscriber has taken the value.
     */
    private val _passbook = MutableSharedFlow<Passbook>()
    val passbook: SharedFlow<Passbook> = _passbook.asSharedFlow()

    /**
     * These three flows are fetched once, at construction, and are only read by the viewState
     * pipeline below.
     */
    private val loyaltyCustomer = myAccountService.getLoyaltyCustomer()
    private val questionsCards = myAccountService.getQuestionsCardsFlow()
    private val initialProfileProgress = myAccountService.getInitialProfileProgress()


    /**
     * Raw state written by start and the event handlers; the screen reads the derived viewState,
     * which overlays live customer data on top of it.
     */
    internal val _viewState = MutableStateFlow(MyAccountViewState(loading = true))
    /**
     * combine emits nothing until _viewState, loyaltyCustomer and initialProfileProgress have each
     * emitted at least once, then re-derives the state on every later emission from any of them.
     */
    val viewState : StateFlow<MyAccountViewState> =
        combine(_viewState, loyaltyCustomer, initialProfileProgress) { state, customer, initialProgress ->

                val member = customer?.let {
                    // memberData is null whenever the loyalty flow emits null.
                    MemberData(it)
                }

                // Each combined state has loading set to false. invite is true only for a positive
                // count, with null counted as 0: 2 invites left gives true, 0 or null gives false.
                // profileCompletion is rebuilt only when both the customer percentage and the raw
                // state's profileCompletion are non-null, otherwise it becomes null.
                state.copy(loading = false, memberData = member, membership = state.membership?.copy(
                    crowd = customer?.crowd
                ), invite = InviteData((customer?.invitesLeft ?: 0) > 0
                ), profileCompletion = customer?.profileInfoCompletionPercentage?.let { percent ->
                    state.profileCompletion?.copy(completionProgress = percent, initialProfileProgress = initialProgress)
                })
                    .apply {
                        // Runs as a side effect on every combined emission, so
                        // decreaseInitialProgress is called again each time any of the three
                        // source flows changes.
                        customer?.updateInitialProfileProgress(initialProgress)
                    }

        }
        .combine(questionsCards) { state, cards ->
            state.withQuestionCards(cards)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = _viewState.value
        )

    /**
     * Runs twelve loaders concurrently in one coroutine. Nothing is published until every deferred
     * result is awaited, so the slowest load sets when the screen fills.
     */
    fun start(shouldShowTutorial: Boolean) {
        launch {
            _viewState.loading(true)

            // The same deferred customer is handed to BenefitsLoader, so benefits can wait on this
            // lookup without querying the database twice.
            val customer = async { myAccountService.getCustomerAccountFromDB() }
            val benefits = async { BenefitsLoader(this@MyAccountViewModel, customer)() }
            val support = async { myAccountService.fetchSupportPhone() }
            val exclusiveLine = async { ExclusiveLineLoader(this@MyAccountViewModel)() }
            val loyaltyCustomer = async {
                // A failed load becomes null via getOrNull. On success, the current completion
                // percentage is stored as the initial progress before the result is used.
                myAccountService.loadLoyaltyCustomer().getOrNull()?.also { it.setInitialProfileProgress() }
            }
            val questionsTutorial = async { myAccountService.fetchTutorial() }
            // Short-circuits: the service is not asked when the caller passes false.
            val showTutorialAnimation = async { shouldShowTutorial && myAccountService.shouldShowTutorial() }
            val profile = async { myAccountService.fetchProfileCompletion() }
            val accountDna = async { AccountDnaLoader(this@MyAccountViewModel)() }
            // DnaOffersLoader receives the accountDna deferred and can await it itself.
            val dnaOffers = async { DnaOffersLoader(this@MyAccountViewModel, accountDna)() }
            val earlierResponsesPreference = async { ConsentLoader(this@MyAccountViewModel)() }
            val expiringVoucher = async { ExpiringVoucherLoader(this@MyAccountViewModel)() }
            // Both DNA results are awaited first because analytics needs them, and tracking runs
            // before the new state is published.
            val dnaData = dnaOffers.await()
            val accountDnaData = accountDna.await()
            trackAnalytics(dnaData, accountDnaData)
            // Positional arguments, so their order must match MyAccountViewState's constructor.
            // The whole state is replaced, so fields not passed here, such as error or the
            // confirmation-dialog flag, take the constructor's defaults.
            _viewState.value = MyAccountViewState(
                customer.await(),
                benefits.await(),
                support.await(),
                loyaltyCustomer.await(),
                exclusiveLine.await(),
                questionsTutorial.await(),
                profile.await(),
                showTutorialAnimation.await(),
                dnaData?.offersWithDna?.offers,
                earlierResponsesPreference.await(),
                expiringVoucher.await()
            )
        }
    }

    /**
     * Single entry point for UI events. Each branch either updates _viewState directly or
     * delegates to a handler below.
     */
    fun onUIEvent(uiEvent: MyAccountUIEvent) {
        when (uiEvent) {
            is MyAccountUIEvent.DismissError -> dismissErrorDialog()
            is MyAccountUIEvent.Logout -> logout()
            is MyAccountUIEvent.DismissSubscriptionConfirmedDialog ->
                _viewState.update {
                    it.copy(showConfirmationSubscriptionDialog = false)
                }
            is MyAccountUIEvent.SentSubscriptionAccepted -> sentSubscriptionAccepted()
            is MyAccountUIEvent.Navigate -> navigate(uiEvent.navigation)
            is MyAccountUIEvent.RRCopied -> vibrationHelper.vibrateClick()
        }
    }

    /**
     * Sends the My Account screen event with matching DNA codes plus an Airship screen event.
     */
    private fun trackAnalytics(
        offersWithDna: MyAccountOffersWithDna?,
        customerDna: List<DnaProperty>?,
    ) {
        // dnaCodes stays null when there are no offers or DNA is disabled. A null customer DNA
        // list is matched as an empty list.
        val dnaCodes = offersWithDna?.takeIf { it.isDnaEnabled }
            ?.getMatchingDna(customerDna ?: emptyList())
        tagManager.createAndTrack(
            MyAccountScreenEvent,
            DnaOffersEventData(dnaCodes)
        )
        tagManager.trackAirshipScreen(ScreenName.SCREENMYACCOUNT.title)
    }

    /**
     * Internal extension so start can call it on a freshly loaded customer. It does nothing when
     * the percentage is null.
     */
    internal fun LoyaltyCustomer.setInitialProfileProgress() {
        profileInfoCompletionPercentage?.let { myAccountService.setInitialProfileProgress(it) }
    }

    /**
     * Passes both values to the service, leaving any null handling to decreaseInitialProgress.
     */
    private fun LoyaltyCustomer.updateInitialProfileProgress(initialProgress: Int?) {
        myAccountService.decreaseInitialProgress(
            initialProgress = initialProgress,
            currentProgress = profileInfoCompletionPercentage,
        )
    }

    /**
     * Most destinations map one-to-one onto router.navigateToAccount. The rest go through handlers
     * that track, load or read current state first.
     */
    private fun navigate(navigation: MyAccountNavigation) {
        when (navigation) {
            MyAccountNavigation.PersonalData ->
                router.navigateToAccount(AccountDestination.PersonalData)
            MyAccountNavigation.ContactInformation ->
                router.navigateToAccount(AccountDestination.ContactInformation)
            MyAccountNavigation.ProfessionalDetails ->
                router.navigateToAccount(AccountDestination.ProfessionalDetails)
            MyAccountNavigation.AccountSecurity ->
                navigateToAccountSecurity()
            MyAccountNavigation.TravelInformation ->
                router.navigateToAccount(AccountDestination.TravelInformation)
            MyAccountNavigation.RewardsPreference ->
                router.navigateToAccount(AccountDestination.RewardsPreference)
            MyAccountNavigation.CommunicationPreference ->
                router.navigateToAccount(AccountDestination.CommunicationPreference)
            MyAccountNavigation.SearchBar ->
                router.navigateToSearchBar()
            MyAccountNavigation.Benefits ->
                navigateToBenefits()
            MyAccountNavigation.Transactions ->
                router.navigateToAccount(AccountDestination.Statements)
            MyAccountNavigation.RedeemWebView ->
                openRedeemWebView()
            MyAccountNavigation.Wallet ->
                openWallet()
            MyAccountNavigation.Invite ->
                shareInvite()
            MyAccountNavigation.TermsAndConditions ->
                navigateToPolicyDialog()
            MyAccountNavigation.Phone ->
                showPhoneNumber()
            MyAccountNavigation.B2BPhone ->
                showB2BPhoneNumber()
            MyAccountNavigation.Vouchers ->
                router.navigateToAccount(AccountDestination.MyVouchers)
            MyAccountNavigation.RegisteredOffers ->
                router.navigateToRegisteredOffers()
            // mainRouter is nullable, so Back does nothing when no main router was supplied.
            MyAccountNavigation.Back ->
                mainRouter?.goToBack()
            is MyAccountNavigation.GoToOffer ->
                handleOfferNavigation(navigation)
            is MyAccountNavigation.NavigateToProfileQuestions ->
                navigateToProfileQuestions(navigation.type)
        }
    }

    /**
     * Picks the detail screen from the offer type. Any type other than SINGLE, MULTI or
     * REGISTRATION is ignored.
     */
    private fun handleOfferNavigation(navigation: MyAccountNavigation.GoToOffer) {
        when (navigation.offer.type) {
            // Single offers pass a full SingleOfferData built from the offer, while multi and
            // registration offers pass only the offer code.
            OfferType.SINGLE -> router.navigateToSingleOffersDetail(SingleOfferData.from(navigation.offer))
            OfferType.MULTI -> router.navigateToMultiOffersDetail(navigation.offer.code)
            OfferType.REGISTRATION -> router.navigateToRegisterOffer(navigation.offer.code)
            else -> Unit
        }
    }

    /**
     * Reads the raw _viewState. The phone is chosen by the default locale's country code, and a
     * null at any step means no tracking and no call.
     */
    private fun showB2BPhoneNumber() {
        _viewState.value.support?.exclusiveLine?.phone(Locale.getDefault().country)
            ?.let {
                tagManager.createAndTrack(ClickToCallEvent)
                openPhoneNumber(it)
            }

    }

    /**
     * Tracking and the call happen only when the support phone number is present.
     */
    private fun showPhoneNumber() {
        _viewState.value.support?.phoneNumber?.let {
            tagManager.createAndTrack(ClickToCallEvent)
            openPhoneNumber(it)
        }
    }

    private fun navigateToProfileQuestions(type: ProfileCompletionQuestionType) {
        router.navigateToProfileQuestions(type)
    }

    /**
     * The Airship screen is tracked before the navigation starts.
     */
    private fun navigateToAccountSecurity() {
        tagManager.trackAirshipScreen(ScreenName.SCREENMYACCOUNTACCOUNTSECURITY.title)
        router.navigateToAccount(AccountDestination.AccountSecurity)
    }

    /**
     * Wraps the suspending passbook download in a coroutine so it can be called from the
     * non-suspending navigate.
     */
    private fun openWallet() {
        launch {
            downloadPassBook()
        }
    }

    /**
     * Whitespace removal turns "12 34 56" into "123456" before dialing.
     */
    private fun openPhoneNumber(phoneNumber: String) {
        launch {
            // Make sure that the phoneNumber doesn't contain any whitespaces
            router.callPhone(phoneNumber.filterNot { it.isWhitespace() })
        }
    }

    /**
     * Fetches the rewards terms first. Failure passes the exception to loading(false), and success
     * clears loading and opens the dialog with the policy.
     */
    private fun navigateToPolicyDialog() {
        launch {
            _viewState.loading(true)

            privacyPolicyService.getPrivacyPolicy(TypePolicy.REWARDS_TERMS_CONDITIONS)
                .fold({ exception ->
                    _viewState.loading(false, exception)
                },
                    { policy ->
                        _viewState.loading(false)
                        router.navigateToPolicyDialog(PolicyViewModel(policy))
                    })
        }
    }

    /**
     * The router is told whether a stored customer account exists, which comes from a suspending
     * database read.
     */
    private fun navigateToBenefits() {
        launch {
            tagManager.createAndTrack(BenefitsScreenEvent)
            tagManager.trackAirshipScreen(ScreenName.SCREENMYACCOUNTPROGRAM.title)

            router.navigateToHighlightedBenefits(myAccountService.getCustomerAccountFromDB() != null)
        }
    }

    /**
     * Loading is cleared in both branches. An empty URL ends the action silently with no share.
     */
    private fun shareInvite() {
        launch {
            _viewState.loading(true)

            when (val result = myAccountService.getInviteMemberUrl()) {
                is Either.Left -> _viewState.loading(false, result.l)
                is Either.Right -> {
                    val url = result.r
                    _viewState.loading(false)

                    // The referer code comes from the stored account's rewards number, read after
                    // the invite URL has arrived.
                    if (url.isNotEmpty()) {
                        val customerAccount = myAccountService.getCustomerAccountFromDB()
                        router.inviteMember(
                            completeUrl(path = url, params = "?refererCode=${customerAccount?.rewardsNumber}")
                        )
                    }
                }
            }
        }
    }

    /**
     * An empty redeem URL, or a null mainRouter, leaves the user on this screen with only loading
     * cleared.
     */
    private fun openRedeemWebView() {
        launch {
            _viewState.loading(true)

            myAccountService.getRedeemUrl().fold({ exception ->
                _viewState.loading(false, exception)
            },
                { url ->
                    _viewState.loading(false)

                    if (url.isNotEmpty()) {
                        mainRouter?.navigateToWebViewProfileFragment(url)
                    }
                })
        }
    }

    /**
     * Sets the marketing-email consent to ACCEPTED and saves it.
     */
    private fun sentSubscriptionAccepted() {
        launch {
            _viewState.loading(true)

            // Reads consentPreferences from the combined viewState. With none, it clears loading
            // and stops without calling the service.
            val consentPreferences = viewState.value.consentPreferences
                ?: return@launch _viewState.loading(false)

            // Only the status of marketingEmailsConsent changes; every other consent field is
            // copied unchanged.
            val schemaPreferences = consentPreferences.copy(
                marketingEmailsConsent = consentPreferences.marketingEmailsConsent
                    .copy(status = PreferenceConsentStatus.ACCEPTED)
            )

            // Failure stores the error and keeps the old consent. Success stores the new
            // preferences and shows the confirmation dialog.
            when (val result = myAccountService.updateConsentPreferences(schemaPreferences)) {
                is Either.Left -> _viewState.update {
                    it.copy(error = result.l)
                }
                is Either.Right -> _viewState.update {
                    it.copy(
                        consentPreferences = schemaPreferences,
                        showConfirmationSubscriptionDialog = true
                    )
                }
            }

            // Runs after either branch, so loading is cleared whatever the result.
            _viewState.loading(false)
        }
    }

    /**
     * Hands the Uri straight to the router, with no loading state or tracking.
     */
    fun openPassbook(uri: Uri) {
        router.navigateToPassBook(uri)
    }

    private fun dismissErrorDialog() {
        // Only the error is cleared; the rest of the raw state is kept.
        _viewState.value = _viewState.value.copy(error = null)
    }

    /**
     * With no stored customer account, loading is cleared and no passbook is emitted.
     */
    private suspend fun downloadPassBook(){
        _viewState.loading(true)
        myAccountService.getCustomerAccountFromDB()?.let {
            when (val result = passbookService.getRewardsPassbook(it)) {
                is Either.Left -> _viewState.loading(false, result.l)
                is Either.Right -> {
                    _viewState.loading(false)
                    // Loading is cleared before the emit, because the emit can suspend until the
                    // view collects the passbook.
                    _passbook.emit(result.r)
                }
            }
        } ?: _viewState.loading(false)
    }

    /**
     * On failure the exception goes to loading(false). On success the result goes to
     * LogoutSuccessHandler, built with this view model.
     */
    private fun logout() {
        launch {
            _viewState.loading(true)
            myAccountService.logout().fold(
                { exception -> _viewState.loading(false, exception) },
                LogoutSuccessHandler(this@MyAccountViewModel),
            )
        }
    }

    /**
     * Same effect as the Back navigation event; it does nothing when mainRouter is null.
     */
    fun onBackButtonClicked() {
        mainRouter?.goToBack()
    }
}
