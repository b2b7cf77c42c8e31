package com.fenleren.hotels.data.api.content

import com.fenleren.hotels.data.api.content.request.PassbookRequest
import com.fenleren.hotels.data.api.content.request.RewardsPassbookRequest
import com.fenleren.hotels.data.api.content.response.AboutMenuResponse
import com.fenleren.hotels.data.api.content.response.AttractionsExtraResponse
import com.fenleren.hotels.data.api.content.response.BannerRewardsResponse
import com.fenleren.hotels.data.api.content.response.BenefitsCardsResponse
import com.fenleren.hotels.data.api.content.response.BenefitsCarouselResponse
import com.fenleren.hotels.data.api.content.response.BenefitsDayOneResponse
import com.fenleren.hotels.data.api.content.response.BenefitsFooterResponse
import com.fenleren.hotels.data.api.content.response.BlockedDomainResponse
import com.fenleren.hotels.data.api.content.response.BookingConditionResponse
import com.fenleren.hotels.data.api.content.response.BookingSummaryResponse
import com.fenleren.hotels.data.api.content.response.BrandsOverviewResponse
import com.fenleren.hotels.data.api.content.response.CardTypesResponse
import com.fenleren.hotels.data.api.content.response.CatalogProfileCardsResponse
import com.fenleren.hotels.data.api.content.response.CheckoutMembersBenefitsResponse
import com.fenleren.hotels.data.api.content.response.CoBrandImagesResponse
import com.fenleren.hotels.data.api.content.response.ConfirmationBannerResponse
import com.fenleren.hotels.data.api.content.response.ContactPhonesResponse
import com.fenleren.hotels.data.api.content.response.ContactUsEmailTopicsResponse
import com.fenleren.hotels.data.api.content.response.ContactUsMenuResponse
import com.fenleren.hotels.data.api.content.response.CountriesResponse
import com.fenleren.hotels.data.api.content.response.DiscoveryLandingResponse
import com.fenleren.hotels.data.api.content.response.EnrollmentBenefitsResponse
import com.fenleren.hotels.data.api.content.response.ExclusiveLineResponse
import com.fenleren.hotels.data.api.content.response.ExternalBookingResponse
import com.fenleren.hotels.data.api.content.response.FaqsDigitalKeyResponse
import com.fenleren.hotels.data.api.content.response.GeoConfigResponse
import com.fenleren.hotels.data.api.content.response.GiftCardsResponse
import com.fenleren.hotels.data.api.content.response.HighlightedBenefitsResponse
import com.fenleren.hotels.data.api.content.response.HomeResponse
import com.fenleren.hotels.data.api.content.response.HotelContactResponse
import com.fenleren.hotels.data.api.content.response.HotelExtraResponse
import com.fenleren.hotels.data.api.content.response.HotelResponse
import com.fenleren.hotels.data.api.content.response.HotelsByCityPlaceResponse
import com.fenleren.hotels.data.api.content.response.HotelsDistanceResponse
import com.fenleren.hotels.data.api.content.response.HotelsRatingResponse
import com.fenleren.hotels.data.api.content.response.HotelsResponse
import com.fenleren.hotels.data.api.content.response.InviteMemberResponse
import com.fenleren.hotels.data.api.content.response.JoinModuleResponse
import com.fenleren.hotels.data.api.content.response.LabelsResponse
import com.fenleren.hotels.data.api.content.response.LanguagesResponse
import com.fenleren.hotels.data.api.content.response.LocalizationHotelsResponse
import com.fenleren.hotels.data.api.content.response.MapExtrasResponse
import com.fenleren.hotels.data.api.content.response.MemberRewardsSummaryResponse
import com.fenleren.hotels.data.api.content.response.MinVersionAppResponse
import com.fenleren.hotels.data.api.content.response.MoreOptionsMenuResponse
import com.fenleren.hotels.data.api.content.response.NearbyHotelsResponse
import com.fenleren.hotels.data.api.content.response.NewsLetterSubscriptionResponse
import com.fenleren.hotels.data.api.content.response.NoRegisteredOffersModuleResponse
import com.fenleren.hotels.data.api.content.response.NoReservationsModuleResponse
import com.fenleren.hotels.data.api.content.response.OfferAccountResponse
import com.fenleren.hotels.data.api.content.response.OfferCategoriesResponse
import com.fenleren.hotels.data.api.content.response.OfferHomeResponse
import com.fenleren.hotels.data.api.content.response.OffersExtraResponse
import com.fenleren.hotels.data.api.content.response.PhoneNumberResponse
import com.fenleren.hotels.data.api.content.response.PoiTypesResponse
import com.fenleren.hotels.data.api.content.response.PointsTransferDetailsResponse
import com.fenleren.hotels.data.api.content.response.PoisResponse
import com.fenleren.hotels.data.api.content.response.PolicyResponse
import com.fenleren.hotels.data.api.content.response.PrioritySupportResponse
import com.fenleren.hotels.data.api.content.response.ProfileCompletionResponse
import com.fenleren.hotels.data.api.content.response.PromotionResponse
import com.fenleren.hotels.data.api.content.response.PublicationLanguageResponse
import com.fenleren.hotels.data.api.content.response.RateSearchTypesResponse
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.data.api.content.response.RedeemUrlOptionsResponse
import com.fenleren.hotels.data.api.content.response.RestaurantDetailResponse
import com.fenleren.hotels.data.api.content.response.RestaurantHotelOffersResponse
import com.fenleren.hotels.data.api.content.response.RestaurantsResponse
import com.fenleren.hotels.data.api.content.response.ReviewsExtraResponse
import com.fenleren.hotels.data.api.content.response.ReviewsResponse
import com.fenleren.hotels.data.api.content.response.ReviewsSummaryResponse
import com.fenleren.hotels.data.api.content.response.RewardsFaqResponse
import com.fenleren.hotels.data.api.content.response.RewardsTierBenefitsResponse
import com.fenleren.hotels.data.api.content.response.RoomResponse
import com.fenleren.hotels.data.api.content.response.ServicesExtraResponse
import com.fenleren.hotels.data.api.content.response.SocialMenusResponse
import com.fenleren.hotels.data.api.content.response.StatementsHeaderResponse
import com.fenleren.hotels.data.api.content.response.StepsActivateAccountResponse
import com.fenleren.hotels.data.api.content.response.TierBenefitsResponse
import com.fenleren.hotels.data.api.content.response.TierMemberServicesResponse
import com.fenleren.hotels.data.api.content.response.TransliterationLanguagesResponse
import com.fenleren.hotels.data.api.content.response.TutorialResponse
import com.fenleren.hotels.data.api.content.response.UpsellingGenericCardsResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.reviews.domain.model.RatingSort
import okhttp3.ResponseBody
import org.funktionale.either.Either
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * One method per content endpoint, which is why the detekt size rule is suppressed. Paths come in
 * two forms. Retrofit resolves "content-api/..." against the base URL's path, but resolves
 * "/content-api/..." against the host root, dropping any path the base URL carries. Both forms
 * reach the same URL only while the base URL has no path segment after the host. Adding one would
 * silently split these endpoints into two groups. Non-Call return types such as Either are only
 * possible through a call adapter registered with the Retrofit instance. The two Call methods for
 * passbooks bypass it.
 */
@Suppress("TooManyFunctions")
interface ContentApi {

    /**
     * Get home content for specific country
     * @param country the country to get the content USA (for example)
     */
    @GET("content-api/home")
    suspend fun getHome(
        @Query("country") country: String?
    ): Either<DomainException, HomeResponse>

    /**
     * Get brands content
     */
    @GET("content-api/brands")
    suspend fun getBrands(): Either<DomainException, BrandsOverviewResponse>

    /**
     * Get information submenu about us for the main menu
     */
    @GET("/content-api/menus/about")
    suspend fun getAboutMenu(): Either<DomainException, AboutMenuResponse>

    /**
     * Get information submenu contact us for the main menu
     */
    @GET("content-api/menus/contact-us")
    suspend fun getContactUsMenu(): Either<DomainException, ContactUsMenuResponse>

    /**
     * Get information submenu social links for the main menu
     */
    @GET("content-api/menus/social")
    suspend fun getSocialMenus(): Either<DomainException, SocialMenusResponse>

    /**
     * Get information main submenu for profile
     */
    @GET("content-api/menus/main")
    suspend fun getMoreMenu(): Either<DomainException, MoreOptionsMenuResponse>

    /** Get information main submenu for the email list
     */
    @GET("content-api/menus/contact-us/email")
    suspend fun getSendEmailTopics(): Either<DomainException, ContactUsEmailTopicsResponse>

    /**
     * Gets the contact phone list, with no parameters. The leading slash makes this resolve from
     * the host root, not from the base URL path.
     */
    @GET("/content-api/contact-phones")
    suspend fun getContactPhones(): Either<DomainException, ContactPhonesResponse>

    /**
     * Gets all interfaces
     * @param lastUpdate to identify the last record was downloaded
     */
    @GET("content-api/labels")
    suspend fun getLabels(
        @Query("lastUpdate") lastUpdate: Long
    ): Either<DomainException, LabelsResponse>

    /**
     * Gets the full country list, with no filter or paging parameters. The relative path keeps
     * this under the base URL path.
     */
    @GET("content-api/countries")
    suspend fun getCountries(): Either<DomainException, CountriesResponse>

    /**
     * Search all hotels with the specified hotels code
     * @param hotelCodes Unique advisers code
     */
    @GET("content-api/hotels")
    suspend fun getHotels(
        @Query("hotelCodes") hotelCodes: List<String>
    ): Either<DomainException, HotelsResponse>

    /**
     * Search for numbers phone by the given country code
     * @param countryCode Unique country code
     */
    @GET("content-api/phone-numbers/{countryCode}")
    suspend fun getPhoneNumberByCountry(
        @Path("countryCode") countryCode: String
    ): Either<DomainException, PhoneNumberResponse>

    /**
     * Gets the languages offered for transliteration, a separate list from getLanguages and
     * getAppLanguages. The path segment "transliteratable-languages" is what is sent, whatever the
     * method is called.
     */
    @GET("/content-api/transliteratable-languages")
    suspend fun getTransliterationLanguages(): Either<DomainException, TransliterationLanguagesResponse>

    /**
     * Gets the loyalty language list. It is a different endpoint and response type from
     * getAppLanguages, so the two lists are not interchangeable.
     */
    @GET("content-api/loyalty-languages")
    suspend fun getLanguages(): Either<DomainException, LanguagesResponse>

    /**
     * Gets the rate search types, with no parameters. The relative path resolves under the base
     * URL path.
     */
    @GET("content-api/rate-search-types")
    suspend fun getRateSearchTypes(): Either<DomainException, RateSearchTypesResponse>

    /**
     * Search for the hotels that belong to a place
     * @param placesId to get the places for the hotels
     */
    @GET("content-api/destination/place/{placesId}")
    suspend fun getHotelsByPlacesId(
        @Path("placesId") placesId: String,
        @Query("galleryWithVideos") gallery: Boolean = false
    ): Either<DomainException, HotelsByCityPlaceResponse>

    /**
     * Search for the hotels near the given location
     * @param latitude latitude of the location
     * @param longitude longitude of the location
     */
    @GET("/content-api/location/nearby-hotels")
    suspend fun getHotelByLocation(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Either<DomainException, LocalizationHotelsResponse>

    /**
     * Search for the information about hotel
     * @param hotelCode to get the information for the hotel
     */
    @GET("content-api/hotels/{hotelCode}")
    suspend fun searchHotel(
        @Path("hotelCode") hotelCode: String,
        @Query("galleryWithVideos") galleryWithVideos: Boolean
    ): Either<DomainException, HotelResponse>

    /**
     * Gets an overview information about the specified hotel
     * @param language to identify the language in the content
     * @param hotelCode to get the information for the hotel
     */
    @GET("content-api/hotels/{hotelCode}/extra")
    suspend fun getHotelOverview(
        @Header("Accept-Language") language: String,
        @Path("hotelCode") hotelCode: String,
        @Query("galleryWithVideos") galleryWithVideos: Boolean
    ): Either<DomainException, HotelExtraResponse>

    /**
     * Gets a summary given ratings owned by hotels desired
     * @param hotelCodes Unique advisers code
     */
    @GET("/content-api/multiple-hotels-ratings")
    suspend fun getHotelsRating(
        @Query("hotelCodes") hotelCodes: List<String>
    ): Either<DomainException, HotelsRatingResponse>

    /**
     * Gets a summary given distance owned by hotels desired
     * @param hotelCodes Unique advisers code
     */
    @GET("/content-api/multiple-hotels-distance")
    suspend fun getHotelsDistance(
        @Query("hotelCodes") hotelCodes: List<String>
    ): Either<DomainException, HotelsDistanceResponse>

    /**
     * Gets the extra reviews information of the specified hotel
     * @param language to identify the language in the content
     * @param hotelCode to get the information for the hotel
     */
    @GET("content-api/hotels/{hotelCode}/reviewsExtra")
    suspend fun getReviewsExtra(
        @Header("Accept-Language") language: String,
        @Path("hotelCode") hotelCode: String
    ): Either<DomainException, ReviewsExtraResponse>

    /**
     * Gets a summary of the ratings owned by the specified hotel
     * @param hotelCode Unique advisers code
     * @param language to identify the language in the content
     */
    @GET("content-api/hotels/{hotelCode}/reviews-summary")
    suspend fun getReviewsSummary(
        @Header("Accept-Language") language: String,
        @Path("hotelCode") hotelCode: String
    ): Either<DomainException, ReviewsSummaryResponse>

    /**
     * Gets a list of the ratings owned by the specified hotel
     * @param hotelCode to get the reviews by hotel
     * @param sortBy to identify the sort type selected
     * @param offset to identify the starting number of reviews to return
     * @param limit to identify the number of items the response should return
     * @return a Either is an usual type that can hold a value of one of two possible types
     * Left side is a <b>DomainException</b>
     * Right side is <b>ReviewsResponse</b>
     */
    @GET("content-api/hotels/{hotelCode}/reviews")
    suspend fun getReviews(
        @Header("Accept-Language") language: String,
        @Path("hotelCode") hotelCode: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("sortBy") sortBy: RatingSort
    ): Either<DomainException, ReviewsResponse>

    /**
     * Gets a summary given ratings owned by hotels desired
     * @param hotelCode Unique advisers code
     */
    @GET("/content-api/hotels/{hotelCode}/rating")
    suspend fun getRating(
        @Path("hotelCode") hotelCode: String
    ): Either<DomainException, RatingResponse>

    /**
     * Gets a summary of the reviews of the specified restaurant
     * @param restaurantCode Unique advisers code
     */
    @GET("content-api/restaurants/{restaurantCode}/reviews-summary")
    suspend fun getRestaurantReviewsSummary(
        @Path("restaurantCode") restaurantCode: String
    ): Either<DomainException, ReviewsSummaryResponse>

    /**
     * Gets information of all restaurants for the hotel
     * @param hotelCode to get all restaurants of the hotel
     */
    @GET("/content-api/hotels/{hotelCode}/restaurants-all")
    suspend fun getHotelRestaurants(
        @Path("hotelCode") hotelCode: String
    ): Either<DomainException, RestaurantsResponse>

    /**
     * Gets information about the specified restaurant
     * @param hotelCode to get the information for the hotel
     * @param restaurantCode Identifier of the restaurant to query
     * @param language to identify the language in the content
     */
    @GET("/content-api/hotels/{hotelCode}/restaurants")
    suspend fun getRestaurantDetail(
        @Header("Accept-Language") language: String,
        @Path("hotelCode") hotelCode: String,
        @Query("restaurantCode") restaurantCode: String
    ): Either<DomainException, RestaurantDetailResponse>

    /**
     * Gets information of all promotions for the hotel restaurants
     * @param language to identify the language in the content
     * @param hotelCode to get all promotions
     */
    @GET("/content-api/hotels/{hotelCode}/restaurants-offers")
    suspend fun getRestaurantOffers(
        @Header("Accept-Language") language: String,
        @Path("hotelCode") hotelCode: String
    ): Either<DomainException, RestaurantHotelOffersResponse>

    /**
     * Gets information of all the POI types for the map
     * @param hotelCode to identify the hotel
     */
    @GET("content-api/hotels/{hotelCode}/poi-types")
    suspend fun getPoiTypes(
        @Path("hotelCode") hotelCode: String
    ): Either<DomainException, PoiTypesResponse>

    /**
     * Gets information about the POIs for the map
     * @param hotelCode to get the information for the hotel
     * @param limit to get the amount of POIS
     */
    @GET("content-api/hotels/{hotelCode}/pois")
    suspend fun getPois(
        @Path("hotelCode") hotelCode: String,
        @Query("limit") limit: Int?
    ): Either<DomainException, PoisResponse>

    /**
     * Gets the hotels near the specified hotel
     * @param hotelCode to identify the hotel
     * @param galleryWithVideos to identify the galleries and videos in the hotel content
     */
    @GET("content-api/hotels/{hotelCode}/nearby-hotels")
    suspend fun getNearbyHotels(
        @Path("hotelCode") hotelCode: String,
        @Query("galleryWithVideos") galleryWithVideos: Boolean
    ): Either<DomainException, NearbyHotelsResponse>

    /**
     * Gets information to show the interfaces about policy only
     * @param policyCode to identifies the specific policies
     */
    @GET("/content-api/policies/{policyCode}")
    suspend fun getPolicy(
        @Path("policyCode") policyCode: String
    ): Either<DomainException, PolicyResponse>

    /**
     * Gets the booking summary information for the hotel
     * @param hotelCode use this for get the information for the hotel
     * @param tier to get benefits
     */
    @GET("/content-api/hotels/{hotelCode}/booking-summary")
    suspend fun getBookingSummary(
        @Path("hotelCode") hotelCode: String,
        @Query("tier") tier: String
    ): Either<DomainException, BookingSummaryResponse>

    /**
     * Gets information of the summary for the hotel rooms
     * @param hotelCode to get the information for the hotel
     */
    @GET("content-api/hotels/{hotelCode}/rooms")
    suspend fun searchRooms(
        @Path("hotelCode") hotelCode: String
    ): Either<DomainException, RoomResponse>

    /**
     * Gets information of the more information that the hotel has
     * @param hotelCode to get the information for the hotel
     * @param language to identify the language in the content
     */
    @GET("content-api/hotels/{hotelCode}/servicesExtra")
    suspend fun getServicesExtra(
        @Header("Accept-Language") language: String,
        @Path("hotelCode") hotelCode: String
    ): Either<DomainException, ServicesExtraResponse>

    /**
     * Gets the information about the current offers at home page
     * @param countryCode use this for get the offers from the same country
     */
    @GET("/content-api/offers/home")
    suspend fun getOffersHome(
        @Query("countryCode") countryCode: String
    ): Either<DomainException, OfferHomeResponse>

    /**
     * Gets the contact information of the specified hotel
     * @param hotelCode to identify the hotel
     */
    @GET("content-api/hotels/{hotelCode}/contact")
    suspend fun getHotelContact(
        @Header("Accept-Language") language: String,
        @Path("hotelCode") hotelCode: String
    ): Either<DomainException, HotelContactResponse>

    /**
     * Gets the map extra information of the hotel
     * @param hotelCode to identify the hotel
     * @param language to identify the language in the content
     */
    @GET("content-api/hotels/{hotelCode}/mapExtra")
    suspend fun getMapExtras(
        @Header("Accept-Language") language: String,
        @Path("hotelCode") hotelCode: String
    ): Either<DomainException, MapExtrasResponse>

    /**
     * Gets information about a specific offers to the hotel
     * @param hotelCode to identify the hotel
     * @param language to identify the language in the content
     */
    @GET("content-api/hotels/{hotelCode}/offersExtra")
    suspend fun getOffersExtra(
        @Header("Accept-Language") language: String,
        @Path("hotelCode") hotelCode: String
    ): Either<DomainException, OffersExtraResponse>

    /**
     * Gets information about a specific attractions to the hotel
     * @param hotelCode to identify the hotel
     * @param language to identify the language in the content
     */
    @GET("content-api/hotels/{hotelCode}/attractionsExtra")
    suspend fun getAttractionsExtra(
        @Header("Accept-Language") language: String,
        @Path("hotelCode") hotelCode: String
    ): Either<DomainException, AttractionsExtraResponse>

    /**
     * Get a passbook PDF by user info
     * @param body the user data to create the passbook
     * @return the passbook PDF
     */
    @POST("content-api/passbook")
    fun createPassBook(
        @Body body: PassbookRequest
    ): Call<ResponseBody>

    /**
     * Get a rewards passbook PDF by user info
     * @param body the user data to create the rewards passbook
     * @return the passbook PDF
     */
    @Streaming
    @POST("content-api/rewards-passbook")
    fun createRewardsPassBook(
        @Body body: RewardsPassbookRequest
    ): Call<ResponseBody>

    /**
     * Get the gift cards information
     */
    @GET("content-api/gift-card")
    suspend fun getGiftCards(): Either<DomainException, GiftCardsResponse>

    /**
     * Get the info about the upselling generic cards
     */
    @GET("/content-api/upselling/cards")
    suspend fun getUpsellingGenericCards(): Either<DomainException, UpsellingGenericCardsResponse>

    /**
     * Get the header for the statements
     */
    @GET("/content-api/rewards/my-statements")
    suspend fun getHeaderStatements(): Either<DomainException, StatementsHeaderResponse>

    /**
     * Get the banner rewards info
     */
    @GET("/content-api/rewards/banner-rewards")
    suspend fun getBannerRewards(): Either<DomainException, BannerRewardsResponse>

    /**
     * Get the tier benefits
     */
    @GET("content-api/rewards/tier/benefits")
    suspend fun getTierBenefits(): Either<DomainException, TierBenefitsResponse>

    /**
     * Get the extended tier benefits
     */
    @GET("content-api/rewards/tier/benefits/extended")
    suspend fun getTierBenefitsExtended(): Either<DomainException, RewardsTierBenefitsResponse>

    /**
     * Get the featured tier benefits
     */
    @GET("content-api/rewards/tier/benefits/featured")
    suspend fun getFeaturedTierBenefits(): Either<DomainException, RewardsTierBenefitsResponse>

    /**
     * Gets the highlighted benefits. The path ends in the singular "highlighted-benefit" even
     * though the response type is plural. Only the path decides the request URL.
     */
    @GET("content-api/rewards/highlighted-benefit")
    suspend fun getHighlightedBenefits(): Either<DomainException, HighlightedBenefitsResponse>

    /**
     * Get the rewards info
     */
    @GET("/content-api/rewards/no-registered-offers-module")
    suspend fun getNoRegisteredOffersModule(): Either<DomainException, NoRegisteredOffersModuleResponse>

    /**
     * Get the rewards summary for the member tier
     */
    @GET("/content-api/rewards/summary/{tier}")
    suspend fun getMemberRewardsSummary(
        @Path("tier") memberTier: String
    ): Either<DomainException, MemberRewardsSummaryResponse>

    /**
     * Get the rewards faq
     */
    @GET("/content-api/rewards/faq")
    suspend fun getRewardsFaq(): Either<DomainException, RewardsFaqResponse>

    /**
     * Get the points transfer details
     */
    @GET("/content-api/rewards/redeem/transfer-points")
    suspend fun getTransferPointsDetails(): Either<DomainException, PointsTransferDetailsResponse>

    /**
     * Get the tutorial info
     */
    @GET("/content-api/account/tutorial")
    suspend fun getMyAccountTutorial(): Either<DomainException, TutorialResponse>

    /**
     * Get the subscription newsletter module info
     */
    @GET("/content-api/subscription/newsletter")
    suspend fun getSubscriptionNewsletter(): Either<DomainException, NewsLetterSubscriptionResponse>

    /**
     * Get the invite member module info
     */
    @GET("/content-api/rewards/invite-member")
    suspend fun getInviteMember(): Either<DomainException, InviteMemberResponse>

    /**
     * Get the info about no reservations module at the my account screen
     */
    @GET("/content-api/reservations/no-reservations-module")
    suspend fun getNoReservationsModule(): Either<DomainException, NoReservationsModuleResponse>

    /**
     * Get the info about the join module
     */
    @GET("/content-api/rewards/join-module")
    suspend fun getJoinModule(): Either<DomainException, JoinModuleResponse>

    /**
     * Codes are sent as one query value, so the caller joins several codes into a single string
     * before calling. This differs from the List parameters such as hotelCodes, which Retrofit
     * sends as a repeated hotelCodes key, one per element. Retrofit URL-encodes the value.
     */
    @GET("/content-api/offers/booking-conditions")
    suspend fun getOffersBookingConditions(
        @Query("codes") codes: String
    ): Either<DomainException, BookingConditionResponse>

    /**
     * Gets the offer sliders for the account screen, with no parameters. The path includes
     * "sliders" though the method and response are named for the account offers.
     */
    @GET("/content-api/account/offer/sliders")
    suspend fun getOffersAccount(): Either<DomainException, OfferAccountResponse>

    /**
     * Gets the offer categories. The method name says category types, but the request goes to the
     * "categories" path.
     */
    @GET("/content-api/offers/categories")
    suspend fun getOfferCategoryTypes(): Either<DomainException, OfferCategoriesResponse>

    /**
     * Like getOffersBookingConditions, this takes several card type codes as one already-joined
     * query string, not as a List. The server receives a single cardTypeCodes parameter.
     */
    @GET("/content-api/card-types")
    suspend fun getCardTypes(
        @Query("cardTypeCodes") cardTypeCodes: String
    ): Either<DomainException, CardTypesResponse>

    /**
     * Get the promotion information
     */
    @GET("/content-api/promotions/{promotionId}")
    suspend fun getPromotion(
        @Path("promotionId") promotionId: String
    ): Either<DomainException, PromotionResponse>

    /**
     * Gets the enrollment benefits, with no parameters. The leading slash makes this resolve from
     * the host root.
     */
    @GET("/content-api/enrollment/benefits")
    suspend fun getEnrollmentBenefits(): Either<DomainException, EnrollmentBenefitsResponse>

    /**
     * Get the  card profile category
     */
    @GET("/content-api/catalog-profile/cards")
    suspend fun getCatalogProfileCards(): Either<DomainException, CatalogProfileCardsResponse>

    /**
     * Get the faqs digital key
     */
    @GET("/content-api/digital-key/faqs")
    suspend fun getFaqsDigitalKey(): Either<DomainException, FaqsDigitalKeyResponse>

    /**
     * Co-brand keys go as one joined query string, not a List. Splitting them into a List
     * parameter would change the request to a repeated coBrandKeys key.
     */
    @GET("/content-api/hotels/cobrands/images")
    suspend fun getCoBrandImages(
        @Query("coBrandKeys") coBrandKeys: String
    ): Either<DomainException, CoBrandImagesResponse>

    /**
     * Gets the exclusive line content, with no type parameter in the request despite the "by-type"
     * path.
     */
    @GET("/content-api/exclusive-line-by-type")
    suspend fun getExclusiveLine(): Either<DomainException, ExclusiveLineResponse>

    /**
     * Gets the profile completion content, with no parameters. Any per-member data is not passed
     * in the URL or as a header here.
     */
    @GET("/content-api/account/profile-completion")
    suspend fun getProfileCompletion(): Either<DomainException, ProfileCompletionResponse>

    /**
     * Gets the redeem URL options. It uses a relative path, unlike the other rewards/redeem
     * endpoint getTransferPointsDetails, which starts with a slash.
     */
    @GET("content-api/rewards/redeem/options")
    suspend fun getRedeemUrlOptions(): Either<DomainException, RedeemUrlOptionsResponse>

    /**
     * Retrieves the blocked marketing domain for the given e-mail domain.
     *
     * @param domain The domain of the e-mail (typically the TLD + SLD, e.g. example.com)
     * @return A BlockedDomainResponse wrapped in an Either instance.
     */
    @GET("/content-api/blocked-domain/{domain}")
    suspend fun getBlockedDomain(
        @Path("domain") domain: String
    ): Either<DomainException, BlockedDomainResponse>

    /**
     * Gets hotel info for external bookings. The request carries no hotel code, so the response is
     * not scoped to one hotel by this call.
     */
    @GET("/content-api/hotels-external")
    suspend fun getExternalBookingHotelInfo(): Either<DomainException, ExternalBookingResponse>

    /**
     * The tier is placed in the path and URL-encoded by Retrofit. A value containing "/" is
     * therefore sent as one encoded segment and does not add path levels.
     */
    @GET("/content-api/rewards/member-services/{tier}")
    suspend fun getTierMemberServices(
        @Path("tier") tier: String
    ): Either<DomainException, TierMemberServicesResponse>

    /**
     * The cache-bypass header is sent with "True" on every call from Kotlin that omits the
     * argument, because the default lives in the interface's default-argument helper. Java
     * callers, or Kotlin callers passing a value, set it themselves. The parameter is non-null, so
     * the header is never omitted.
     */
    @GET("content-api/config/geo")
    suspend fun getGeoConfig(
        @Header("X-RHG-Bypass-Cache") byPassCache: String = "True"
    ): Either<DomainException, GeoConfigResponse>

    /**
     * Gets the priority support content from the "premium-line" path. The method name and the path
     * differ, so search by path when tracing requests.
     */
    @GET("/content-api/rewards/premium-line")
    suspend fun loyaltyPrioritySupport(): Either<DomainException, PrioritySupportResponse>

    /**
     * Gets the banner shown on the booking confirmation. It uses a relative path, unlike most
     * rewards endpoints here.
     */
    @GET("content-api/booking-process/confirmation/banner")
    suspend fun getConfirmationBanner(): Either<DomainException, ConfirmationBannerResponse>

    /**
     * Gets the account activation steps shown on the booking confirmation, with no parameters.
     */
    @GET("content-api/booking-process/confirmation/steps-activate-account")
    suspend fun getStepsActivateAccount(): Either<DomainException, StepsActivateAccountResponse>

    /**
     * Gets the app publication languages, a separate endpoint and response from getLanguages
     * (loyalty languages) and getTransliterationLanguages.
     */
    @GET("content-api/app-languages")
    suspend fun getAppLanguages(): Either<DomainException, PublicationLanguageResponse>

    /**
     * Gets the benefits cards from the "general-benefits" path, not a "cards" path.
     */
    @GET("/content-api/rewards/general-benefits")
    suspend fun getBenefitsCards(): Either<DomainException, BenefitsCardsResponse>

    /**
     * The path segment is spelled "carrousel" while the method says Carousel. The request uses the
     * path, so renaming the method does not change the URL.
     */
    @GET("/content-api/rewards/carrousel")
    suspend fun getBenefitsCarousel(): Either<DomainException, BenefitsCarouselResponse>

    /**
     * Gets the benefits footer, with no parameters. The leading slash makes this resolve from the
     * host root.
     */
    @GET("/content-api/rewards/benefits/footer")
    suspend fun getBenefitsFooter(): Either<DomainException, BenefitsFooterResponse>

    /**
     * Gets the day-one benefits, with no parameters. The leading slash makes this resolve from the
     * host root.
     */
    @GET("/content-api/rewards/benefits/day-one")
    suspend fun getBenefitsDayOne(): Either<DomainException, BenefitsDayOneResponse>

    /**
     * Gets the member benefits shown at checkout. No tier or hotel is passed, unlike
     * getBookingSummary.
     */
    @GET("/content-api/checkout/members-benefits")
    suspend fun getCheckoutMembersBenefits(): Either<DomainException, CheckoutMembersBenefitsResponse>

    /**
     * Gets the minimum app version content, with no parameters. Platform or app version are not
     * sent in the query or as a header by this call.
     */
    @GET("/content-api/min-versions/app")
    suspend fun getMinVersionApp(): Either<DomainException, MinVersionAppResponse>

    /**
     * Gets the discovery page landing content, with no parameters. The leading slash makes this
     * resolve from the host root.
     */
    @GET("/content-api/discovery-page/landing")
    suspend fun getDiscoveryPageLanding(): Either<DomainException, DiscoveryLandingResponse>
}
