/*
 * Turns a link string into a typed DeepLink by parsing it into build params and testing those
 * params against each link kind in a fixed order, where the first match wins. Some branches look
 * up hotels, offers, destinations, tokens or login state through the injected repositories.
 * Several branches hand the link a lambda that rewrites the stored search preferences through
 * updatePreferences. Every non-null result has its analytics merged into the local repository and
 * is then tracked with the tag manager. initInAppNotificationDeeplinks routes the push SDK's deep
 * link and message center callbacks into the same build-and-open path.
 */
package com.fenleren.hotels.deeplinks.domain

import android.net.Uri

import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.common.extensions.getQueryListMap
import com.fenleren.hotels.destinations.domain.DestinationRepository
import com.fenleren.hotels.discovery.domain.DiscoveryFields
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.AuthRepository
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.offers.newOffers.domain.NewOffersRepository
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAvailableFilters
import com.fenleren.hotels.offers.root.domain.OffersRepository
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.MessageCenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.funktionale.either.Either

class DeepLinkService(
    private val offersRepository: OffersRepository,
    private val localRepository: DeepLinkRepository,
    private val hotelRepository: HotelRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository,
    private val destinationRepository: DestinationRepository,
    private val tagManager: TagManager,
    private val coroutineScope: CoroutineScope,
    private val newOffersRepository: NewOffersRepository,
    private val authRepository: AuthRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) {
    /**
     * Any exception thrown by Uri.parse becomes a null result instead of propagating, so callers
     * only need to handle null.
     */
    suspend fun buildDeepLink(link: String): DeepLink? {
        return runCatching { Uri.parse(link) }.getOrNull()?.let { buildDeepLink(it) }
    }

    /**
     * Converts the Uri into build params, then delegates to the params overload, which also
     * accepts null params.
     */
    private suspend fun buildDeepLink(link: Uri): DeepLink? =
        link.run { buildDeepLinkParams(this) }.run { buildDeepLink(this) }

    /**
     * Branches are checked top to bottom and the first isValid match wins, so a URI that fits two
     * link kinds becomes the earlier one. Null params, or params that match no kind, give null,
     * and in that case nothing is saved or tracked.
     */
    suspend fun buildDeepLink(params: DeepLinkBuildParams?): DeepLink? {
        return when {
            params == null -> null

            // If the token cannot be decrypted, the prefilled fields are just null and the link is
            // still built. The user counts as logged in whenever getUserPreferences returns a
            // Right.
            params.isValid(ActivateAccountLink) -> {
                val tokenParams = params.uri.getQueryListMap().run(::ActivateAccountTokenParams)
                val prefilledFields =
                    tokenParams.token?.let { authRepository.decryptActivateAccountPrefilledFieldsToken(it).getOrNull() }
                val isUserLoggedIn = userPreferencesRepository.getUserPreferences().isRight()
                ActivateAccountLink(
                    params = params.queryParams,
                    activateAccountPrefilledFields = prefilledFields,
                    isLogged = isUserLoggedIn
                )
            }

            params.isValid(MyCouponsLink) -> {
                val isUserLoggedIn = userPreferencesRepository.getUserPreferences().isRight()
                MyCouponsLink(
                    params = params.queryParams,
                    isLogged = isUserLoggedIn
                )
            }

            // The promotion id is the last path segment: for the path "/promo/summer" it is
            // "summer".
            params.isValid(DiscoveryLink) -> {
                val discoveryParams = params.uri.getQueryListMap().run(::SearchLinkParams)
                DiscoveryLink(
                    params = params.queryParams,
                    fields = DiscoveryFields(
                        voucher = params.queryParams["voucher"],
                        promotionId = params.uri.path!!.substringAfterLast("/"),
                        city = params.queryParams["city"],
                        checkInDate = discoveryParams.checkInDateDiscovery,
                        checkOutDate = discoveryParams.checkOutDateDiscovery,
                        occupancy = discoveryParams.occupancy,
                    )
                )
            }

            params.isValid(BenefitsLink) -> {
                val isUserLoggedIn = userPreferencesRepository.getUserPreferences().isRight()
                BenefitsLink(
                    params = params.queryParams,
                    isLogged = isUserLoggedIn
                )
            }

            params.isValid(JoinLink) -> {
                JoinLink(
                    params = params.queryParams
                )
            }

            // If component2 yields null, the EMPTY filters are used, so an overview link is still
            // produced and the query filters are matched against an empty set.
            params.isValid(OfferOverviewLink) -> {
                val availableFilters =
                    newOffersRepository.getAvailableFilters().component2()
                        ?: OfferHomeAvailableFilters.EMPTY
                val offerFilterLinkParams =
                    OfferFilterLinkParams(
                        params.queryParams,
                        availableFilters = availableFilters
                    )
                OfferOverviewLink(
                    params = params.queryParams,
                    offerParams = offerFilterLinkParams.toOfferHomeAppliedFilters()
                )
            }

            // The last path segment is dropped before the hotel lookup, so "/hotels/abc/offer" is
            // looked up as "/hotels/abc". A successful lookup also stores the hotel as the search
            // destination, and a failed one falls back to BrowserLink.
            params.isValid(HotelOfferLink) ->
                params.uri.path!!.substringBeforeLast("/")
                    .run { getHotelCode(this) }
                    .fold({ BrowserLink(params) }, { HotelOfferLink(it.code, params.queryParams) })

            // Resolving the offer takes two lookups in getOffer, path to offer code and then code
            // to full offer. If either lookup fails, the result is a BrowserLink.
            params.isValid(OfferLink) -> params.uri.path!!
                .let { path -> getOffer(path).fold({ BrowserLink(params) }, { OfferLink(path, params.queryParams, it) }) }

            // Unlike HotelOfferLink, the whole path is passed to the hotel lookup.
            params.isValid(WebExtraLink) ->
                params.uri.path!!
                    .run { getHotelCode(this) }
                    .fold(
                        { BrowserLink(params) },
                        {
                            // This block is not run while the link is built. It is handed to the
                            // link, and when invoked it applies the query parameters on top of the
                            // destination that getHotelCode already saved.
                            WebExtraLink(it.code, params.queryParams) {
                                updatePreferences {
                                    applyDeepLinkParameters(SearchLinkParams(params.uri.getQueryListMap()))
                                }
                            }
                        }
                    )

            params.isValid(HomeLink) -> HomeLink(params.queryParams)

            params.isValid(MyAccountLink) -> MyAccountLink(params.queryParams)

            params.isValid(MyBookingsLink) -> MyBookingsLink(params.queryParams)

            // A bookings-token link with no token in its query is opened in the browser instead.
            params.isValid(MyBookingsTokenLink) -> {
                val tokenParams = params.uri.getQueryListMap().run(::MyBookingTokenParams)
                tokenParams.token
                    ?.run { MyBookingsTokenLink(this, params.queryParams) }
                    ?: BrowserLink(params)
            }

            params.isValid(ResetPasswordLink) -> ResetPasswordLink(params.queryParams)

            // Each lookup below runs whenever its query parameter is present, even if an earlier
            // one already found a destination.
            params.isValid(SearchResultsLink) -> {
                val searchParams = params.uri.getQueryListMap().run(::SearchLinkParams)
                val newSearchResultsDestination = searchParams.placeId?.run { getNewFormatDestination(this) }
                val oldSearchResultsDestinationCity = searchParams.city?.run { getOldFormatDestination(this) }
                val oldSearchResultsDestinationPoi = searchParams.poi?.run { getOldFormatDestination(this) }
                val oldSearchResultsAirport = searchParams.airport?.run { getOldFormatDestination(this) }
                val coordinate = searchParams.coordinate

                // Priority is placeId (new format) first, then city, then poi, then airport.
                val destination: Destination? =
                    newSearchResultsDestination
                        ?: (oldSearchResultsDestinationCity ?: (oldSearchResultsDestinationPoi ?: oldSearchResultsAirport))

                // A resolved destination takes precedence over a coordinate. When neither exists,
                // the link falls back to the browser.
                when {
                    destination != null -> SearchResultsLink(params.queryParams) {
                        updatePreferences {
                            applyDeepLinkParameters(searchParams).with(destination)
                        }
                    }

                    coordinate != null -> SearchResultsLink(params.queryParams) {
                        updatePreferences {
                            applyDeepLinkParameters(searchParams).with(coordinate)
                        }
                    }

                    else -> {
                        BrowserLink(params)
                    }
                }
            }

            // The room display link needs both a hotel code and a destination that can be resolved
            // from it. If either is missing, the result is a BrowserLink.
            params.isValid(RoomDisplayLink) -> {
                val roomDisplayParams = params.uri.getQueryListMap().run(::SearchLinkParams)
                roomDisplayParams.hotelCode
                    ?.let { hotelCode ->
                        val destination = getHotelDestination(hotelCode)
                        when {
                            destination != null -> RoomDisplayLink(
                                params.queryParams,
                                hotelCode,
                                roomDisplayParams.rateSearchType
                            ) {
                                updatePreferences {
                                    applyDeepLinkParameters(roomDisplayParams).with(destination)
                                }
                            }
                            else -> {
                                BrowserLink(params)
                            }
                        }
                    }
                    ?: BrowserLink(params)
            }

            // The stored search preferences are cleared here, when the link is built, not when it
            // is opened.
            params.isValid(SearchUiLink) -> {
                searchPreferencesRepository.removeSearchPreferences()
                SearchUiLink(params)
            }

            else -> null
        }
            ?.also { saveDeepLinkAnalytics(it.analyticsData) }
            ?.also { it.track(tagManager) }
    }

    /**
     * The build runs in coroutineScope, so the listener returns at once. Returning true tells the
     * SDK the link was handled. The incoming string is URL-decoded before it is parsed.
     */
    suspend fun initInAppNotificationDeeplinks(deepLinkRouter: DeepLinkRouter) {
        UAirship.shared().setDeepLinkListener {
            coroutineScope.launch {
                val link = Uri.decode(it)
                buildDeepLink(link)?.open(deepLinkRouter)
            }
            true
        }
        // Opening the message center is replaced by navigating home with true, and the listener
        // again reports the event as handled.
        MessageCenter.shared().setOnShowMessageCenterListener {
            deepLinkRouter.navigateToHome(true)
            true
        }
    }

    /**
     * The repository's Left is passed on as is. If the Destination constructor throws, that
     * failure becomes a MAPPING_ERROR Left. getOrNull then reduces both failures to null.
     */
    private suspend fun getHotelDestination(hotelCode: String): Destination? {
        val destination: Either<DomainException, Destination> =
            when (val hotel = hotelRepository.getHotel(hotelCode).right().e) {
                is Either.Left -> Either.Left(hotel.l)
                is Either.Right ->
                    // A hotel that cannot be turned into a destination is reported as a mapping error
                    runCatching<Either<DomainException, Destination>> { Either.right(Destination(hotel.r)) }
                        .getOrElse {
                            Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
                        }
            }
        return destination.getOrNull()
    }

    /**
     * A resolved place name is wrapped as a PLACE destination that keeps the original placeId. A
     * failed lookup gives null.
     */
    private suspend fun getNewFormatDestination(placeId: String): Destination? =
        destinationRepository
            .getPlaceName(placeId)
            .getOrNull()
            ?.run { Destination(DestinationType.PLACE, this, placeId) }

    /**
     * Picks the first result whose type is not HOTEL. A failed lookup or an empty list both give
     * null.
     */
    private suspend fun getOldFormatDestination(code: String): Destination? =
        destinationRepository
            .getDestinations(code)
            .getOrNull()
            .orEmpty()
            .find { it.type != DestinationType.HOTEL }

    /**
     * Read-modify-write: it loads the current or default preferences, applies the block, saves the
     * result, and returns it. getOrThrow throws if the preferences cannot be read.
     */
    fun updatePreferences(block: SearchPreferences.() -> SearchPreferences): SearchPreferences {
        val searchPreferences = block(getSearchPreferences())
        saveSearchPreferences(searchPreferences)
        return searchPreferences
    }

    private fun saveSearchPreferences(searchPreferences: SearchPreferences): Either<DomainException, Unit> {
        return searchPreferencesRepository.saveSearchPreferences(searchPreferences)
    }

    private fun getSearchPreferences(): SearchPreferences {
        return searchPreferencesRepository.getSearchPreferencesOrDefault().getOrThrow()
    }

    /**
     * The new analytics replace the stored ones, except that SEO links keep the stored facilitator
     * through replaceLastFacilitator.
     */
    fun saveDeepLinkAnalytics(analyticsData: DeepLinkAnalyticsEntity) {
        localRepository.save(analyticsData.replaceLastFacilitator(localRepository.getDeepLinkAnalytics()))
    }

    /**
     * Returns null when the hotel lookup fails or when no analytics are stored. Otherwise the
     * stored analytics are matched using the hotel's globalSeo and theatre.
     */
    suspend fun getPreBookingData(hotelCode: String): DeepLinkAnalyticsPreBookingData? {
        val preBookingData: Either<DomainException, DeepLinkAnalyticsPreBookingData?> =
            when (val hotel = hotelRepository.getHotel(hotelCode).right().e) {
                is Either.Left -> Either.Left(hotel.l)
                is Either.Right -> Either.Right(
                    localRepository.getDeepLinkAnalytics()?.getPreBookingData(hotel.r.globalSeo, hotel.r.theatre)
                )
            }
        return preBookingData.getOrNull()
    }

    /**
     * A Left from the path lookup is returned directly. Otherwise the single-offer fetch by code
     * decides the result.
     */
    private suspend fun getOffer(offerUrl: String): Either<DomainException, FullOffer> {
        return when (val offer = offersRepository.getOfferForPath(offerUrl).right().e) {
            is Either.Left -> Either.Left(offer.l)
            is Either.Right -> offersRepository.getSingleOffer(offer.r.code)
        }
    }

    /**
     * Despite its name, this returns the found Destination. As a side effect of a successful
     * lookup, it overwrites the destination in the saved search preferences.
     */
    private suspend fun getHotelCode(hotelUrl: String): Either<DomainException, Destination> {
        return when (val hotel = hotelRepository.findHotel(hotelUrl).right().e) {
            is Either.Left -> Either.Left(hotel.l)
            is Either.Right -> {
                updatePreferences {
                    copy(destination = hotel.r)
                }

                Either.Right(hotel.r)
            }
        }
    }

    // Links coming from SEO keep the facilitator of the previously stored analytics data
    private fun DeepLinkAnalyticsEntity.replaceLastFacilitator(oldData: DeepLinkAnalyticsEntity?) =
        oldData
            ?.takeIf { isFromSEO }
            ?.let { copy(facilitator = it.facilitator) }
            ?: this
}
