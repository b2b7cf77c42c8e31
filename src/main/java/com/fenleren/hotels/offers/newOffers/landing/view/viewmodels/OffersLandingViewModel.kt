/*
 * Drives the offers landing screen by keeping one Compose-observed OffersLandingModel that many
 * coroutines update. Every write to landingModel in this class happens while holding modelMutex.
 * The tab-change flow feeds the applied-filters flow, which feeds headerModel, so the landing only
 * loads and filters only refresh while something collects headerModel. Each time the Offers tab
 * becomes active, loadLanding requests the home sliders, and the featured section and the other
 * sliders then fill in separately. UI events arrive through onAction, and DNA properties gathered
 * while sliders load are sent with the screen analytics event.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.TealiumEventsTitle
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.dna.DnaOffersEventData
import com.fenleren.hotels.common.analytics.hoteldeals.NewOffersFiltersEventData
import com.fenleren.hotels.common.analytics.hoteldeals.activity.OfferFilterAppliedEvent
import com.fenleren.hotels.common.analytics.hoteldeals.view.HotelDealsScreenEvent
import com.fenleren.hotels.common.analytics.hoteldeals.view.OffersLoadMoreEvent
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.data.api.loyalty.response.ConsentField
import com.fenleren.hotels.data.api.loyalty.response.ConsentPreferences
import com.fenleren.hotels.dna.domain.DealsSliderOffersWithDna
import com.fenleren.hotels.dna.domain.DnaProperty
import com.fenleren.hotels.dna.domain.ZimbaDnaProperty
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import com.fenleren.hotels.main.domain.MainScreenRepository
import com.fenleren.hotels.offers.filters.offersfiltercalendar.view.CalendarFiltersActivity
import com.fenleren.hotels.offers.newOffers.domain.NewOffersService
import com.fenleren.hotels.main.MenuItem
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.Category
import com.fenleren.hotels.offers.newOffers.landing.view.models.toHeaderModel
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersHome
import com.fenleren.hotels.offers.newOffers.landing.view.Landing
import com.fenleren.hotels.offers.newOffers.landing.view.navigateToOffer
import com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersHeaderModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersLandingModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.toModel
import com.fenleren.hotels.offers.newOffers.view.OffersDestination
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.funktionale.either.Either

class OffersLandingViewModel(
    internal val offersService: NewOffersService,
    mainScreenRepository: MainScreenRepository,
    private val privacyPolicyService: PrivacyPolicyService,
    private val navigator: Navigator<OffersDestination>,
    private val router: Router,
    private val tagManager: TagManager,
    private val filters: OfferHomeAppliedFilters?,
) : ViewModel() {

    /**
     * Compose state read by the screen; its setter is internal so that helpers given this view
     * model, such as CategoryFilterUpdate or the request functions for the featured section and
     * sliders, can replace it, which they should do while holding modelMutex.
     */
    var landingModel by mutableStateOf(OffersLandingModel.EMPTY)
        internal set
    var consentPreferences by mutableStateOf<ConsentPreferences?>(null)
        private set

    /**
     * Serialises read-modify-write of landingModel between coroutines that load concurrently. A
     * kotlinx Mutex is not reentrant, so code that already holds it must not call updateModel,
     * offersRequest or getDnaProperties, or it will suspend forever.
     */
    internal val modelMutex = Mutex()

    /**
     * Starts as true, so the first collection loads the landing at once; a null tab also counts as
     * Offers, and the filter drops every other tab so only Offers selections trigger loadLanding.
     */
    private val tabChangedFlow = mainScreenRepository
        .tabChangeFlow.distinctUntilChanged().map { newTab -> newTab is MenuItem.Offers || newTab == null }
        .stateIn(viewModelScope, SharingStarted.Lazily, true)
        .filter { isOffersTab -> isOffersTab }
        .onEach { loadLanding() }

    /**
     * Each emission of the stored filters refreshes the filtered offers through the launch helper
     * before the header is rebuilt from them.
     */
    private val appliedFilters = offersService.getAppliedFiltersFlow().combine(tabChangedFlow) { appliedFilters, isOffersTab ->
        when {
            isOffersTab -> appliedFilters
            else -> OfferHomeAppliedFilters.EMPTY
        }
    }.onEach { filters -> launch { filters.refreshFilteredOffers(this@OffersLandingViewModel) } }

    /**
     * Lazily started, so nothing upstream (loading or filter refresh) runs until the first
     * collector subscribes.
     */
    val headerModel: StateFlow<OffersHeaderModel> = appliedFilters
        .map { filters -> filters.toHeaderModel(offersService.getAvailableCategories()) }
        .stateIn(viewModelScope, SharingStarted.Lazily, OffersHeaderModel.EMPTY)

    /**
     * Reset at the start of each home-slider request and appended to per slider, so it only holds
     * DNA matches from the latest load.
     */
    private var analyticsDnaProperties = mutableListOf<ZimbaDnaProperty>()

    /**
     * Consent is only fetched when the service says the sheet should show; a failed fetch is
     * ignored. On success the show flag is saved from whether marketing emails were declined, and
     * the modal content is loaded. The flag is then read again in every case, so the model follows
     * whatever was stored.
     */
    fun checkOffersBottomSheet() {
        launch {
            if (offersService.shouldShowBottomSheet()) {
                when (val result = offersService.getConsentPreferences()) {
                    is Either.Left -> Unit
                    is Either.Right -> {
                        val prefs = result.r
                        consentPreferences = prefs
                        offersService.saveShowBottomSheet(prefs.marketingEmailsConsent.isDeclined())
                        subscriptionModal()
                    }
                }
            }
            modelMutex.withLock {
                landingModel = landingModel.shouldShowBottomSheet(offersService.shouldShowBottomSheet())
            }
        }
    }

    /**
     * Navigation actions run immediately; the rest start coroutines and change the model later.
     */
    fun onAction(action: OffersLandingAction) {
        when (action) {
            is OffersLandingAction.OpenCalendar -> navigator.activity(CalendarFiltersActivity::class) {}
            is OffersLandingAction.OpenDestinations -> navigator.navigate(Landing.Destinations)
            is OffersLandingAction.OpenFilters -> navigator.navigate(Landing.Filters)
            is OffersLandingAction.ClearFilters -> clearFilters()
            is OffersLandingAction.DismissErrorDialog -> dismissErrorDialog()
            is OffersLandingAction.DismissConfirmationDialog -> dismissConfirmationDialog()
            is OffersLandingAction.NavigateToPolicyDialog -> navigateToPolicyDialog()
            is OffersLandingAction.OnAccept -> onAccept()
            is OffersLandingAction.DontShowAgain -> doNotShowAgainBottomSheet()
            is OffersLandingAction.OpenSlider -> navigator.navigate(Landing.Slider(action.slider.id))
            is OffersLandingAction.RequestMoreOffers -> requestMoreOffers(action.itemsLoaded)
            is OffersLandingAction.ApplyCategoryFilter -> applyCategoryFilter(action.category)
            is OffersLandingAction.OpenOffer -> navigator.navigateToOffer(action.offer)
        }
    }

    /**
     * On failure the bottom-sheet content stays as it was, with no error shown.
     */
    private suspend fun subscriptionModal() {
        when (val result = offersService.getSubscriptionNewsletter()) {
            is Either.Left -> Unit
            is Either.Right -> {
                val content = result.r
                modelMutex.withLock {
                    landingModel = landingModel.initializeBottomSheetContent(content.subscriptionNewsLetter.modal.toDomain())
                }
            }
        }
    }

    /**
     * The constructor filters are saved on every load, after the sliders are requested.
     */
    private suspend fun loadLanding() {
        updateModel { it.loading(true) }
        offersService.initLandingSliders()
        requestHomeSliders()
        filters?.run { offersService.saveFilters(this) }
        // requestHomeOffers only launches the slider work, so loading can end before those sliders
        // arrive.
        updateModel { it.loading(false) }
    }

    private fun clearFilters() {
        launch { offersService.saveFilters(OfferHomeAppliedFilters.EMPTY) }
    }

    private fun applyCategoryFilter(category: Category?) {
        launch { offersService.updateFilters(CategoryFilterUpdate(category, this@OffersLandingViewModel)) }
    }

    private fun requestMoreOffers(itemsLoaded: Int) {
        launch { offersRequest(itemsLoaded) }
    }

    /**
     * The lock is held across the network call, so other model updates wait and currentModel
     * cannot go stale before the append. itemsLoaded 0 tracks nothing; 20 tracks one
     * OffersLoadMoreEvent and passes 20 to getFilteredOffers.
     */
    internal suspend fun offersRequest(itemsLoaded: Int) = modelMutex.withLock {
        val currentModel = landingModel
        when {
            itemsLoaded != 0 -> tagManager.createAndTrack(OffersLoadMoreEvent)
        }
        val offers = offersService.getFilteredOffers(itemsLoaded).toModel()
        landingModel = currentModel.appendFilteredOffers(offers)
    }

    /**
     * On failure only the screen event is sent, with the default isDnaEnabled false, so no DNA
     * properties are attached.
     */
    private suspend fun requestHomeSliders() {
        clearAnalyticsDnaProperties()
        when (val home = offersService.getSlidersRequests()) {
            is Either.Left -> sendAnalyticsScreenEvent()
            is Either.Right -> {

                // The lock is released before the offer requests start, because they take it
                // themselves.
                modelMutex.withLock {
                    landingModel = landingModel.nonFiltered(home.r.toModel())
                }

                requestHomeOffers(home.r)
            }
        }
    }

    /**
     * The featured section and the other sliders load concurrently; each slider takes its place
     * as soon as it arrives.
     */
    private fun requestHomeOffers(home: OffersHome) {
        launch { home.requestFeaturedSection(this@OffersLandingViewModel) }
        launch { requestOtherSliders(home, this@OffersLandingViewModel) }
    }

    /**
     * Taken under modelMutex so the read is ordered with model writes; callers must not already
     * hold the lock.
     */
    internal suspend fun getDnaProperties(): List<DnaProperty>? = modelMutex.withLock { offersService.getDnaProperties() }

    /**
     * The transform runs inside the lock and must not call anything that takes modelMutex.
     */
    private suspend inline fun updateModel(transform: (OffersLandingModel) -> OffersLandingModel) =
        modelMutex.withLock { landingModel = landingModel.let(transform) }

    internal fun sendAnalytics(filters: OfferHomeAppliedFilters) {
        tagManager.createAndTrack(OfferFilterAppliedEvent, NewOffersFiltersEventData(appliedFilters = filters))
    }

    internal fun addDnaOffersToAnalytics(newSliderWithDna: DealsSliderOffersWithDna) {
        analyticsDnaProperties.addAll(newSliderWithDna.matchingDna)
    }

    private fun clearAnalyticsDnaProperties() {
        analyticsDnaProperties = mutableListOf()
    }

    /**
     * DNA properties are attached only if the user is logged in and isDnaEnabled is true;
     * otherwise the field is null. distinct collapses matches repeated across sliders, so two
     * sliders both matching one property send it once.
     */
    internal fun sendAnalyticsScreenEvent(isDnaEnabled: Boolean = false) {
        tagManager.createAndTrack(
            HotelDealsScreenEvent,
            DnaOffersEventData(
                dnaProperties = if (isLogged() && isDnaEnabled) analyticsDnaProperties.distinct() else null
            )
        )
        tagManager.trackAirshipScreen(ScreenName.SCREENHOTELDEALS.title)
    }

    private fun isLogged() = offersService.isUserLogged()

    private fun dismissErrorDialog() {
        launch { updateModel { model -> model.errorDialog(null) } }
    }

    private fun dismissConfirmationDialog() {
        launch {
            offersService.saveShowBottomSheet(false)
            updateModel { landingModel -> landingModel.showSubscriptionConfirmationDialog(false) }
        }
    }

    private fun navigateToPolicyDialog() {
        launch {
            updateModel { model -> model.loading(true) }
            // A failed fetch gives null, so loading is still cleared but no dialog opens.
            val rawHtml = privacyPolicyService.getPrivacyPolicy(TypePolicy.PRIVACY_POLICY).getOrNull()
            updateModel { model -> model.loading(false) }
            rawHtml?.let { router.navigateToPolicyDialog(PolicyViewModel(it)) }
        }
    }

    private fun onAccept() {
        launch {

            updateModel { model -> model.loading(true) }

            // With no stored preferences, for example when checkOffersBottomSheet never succeeded,
            // no consent update is sent, but the sheet is still dismissed below.
            consentPreferences?.set(ConsentField.EMAIL, true)?.let { consent ->
                when (val result = offersService.updateConsentPreferences(consent)) {
                    is Either.Left -> updateModel { model -> model.errorDialog(result.l) }
                    is Either.Right -> {
                        updateModel { model -> model.showSubscriptionConfirmationDialog(true) }
                        trackEventSuccessfulOptIn()
                    }
                }
            }
            // Runs whether the update succeeded, failed or was skipped, so the sheet is not shown
            // again after Accept.
            offersService.saveShowBottomSheet(false)
            updateModel { model -> model.shouldShowBottomSheet(offersService.shouldShowBottomSheet()) }
            updateModel { model -> model.loading(false) }
        }
    }

    private fun doNotShowAgainBottomSheet() {
        launch {
            offersService.saveShowBottomSheet(false)
            updateModel { model -> model.shouldShowBottomSheet(offersService.shouldShowBottomSheet()) }
        }
    }

    /**
     * Called only after a successful consent update.
     */
    private fun trackEventSuccessfulOptIn() {
        tagManager.trackEvent(TealiumEventsTitle.SUCCESSFUL_OPT_IN.title)
        tagManager.removeFormDataLayer()
    }
}
