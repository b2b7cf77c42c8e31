/*
 * Turns problem identifier strings read from JSON into enum constants and pairs each constant with
 * a label string. Gson matches an incoming string against the @SerializedName value on each
 * constant. For example, the JSON value "problem:room-closed" becomes ROOM_CLOSED, whose label is
 * "errBoRoomClosed". Constants written with only one argument take the label "errBmGenericError".
 * The problem property lets code read an identifier from a constant at runtime, and the predicate
 * methods after the constant list sort constants into categories by testing membership in fixed
 * lists; nothing is mutable, so no call order or shared state is involved.
 */
package com.fenleren.hotels.domain.exception

import com.google.gson.annotations.SerializedName

enum class ApiProblem(val problem: String, val label: String = "errBmGenericError") :
    Problem {
    /**
     * Passes the default label explicitly. A JSON string that matches no annotation value does not
     * fall back to this constant: Gson's enum adapter yields null for it, so a field typed as
     * ApiProblem receives null, and mapping unknown identifiers to GENERIC_ERROR is not done by
     * this enum.
     */
    @SerializedName("problem:generic-error") GENERIC_ERROR("problem:generic-error", "errBmGenericError"),
    /**
     * SPECIAL_RATE_CODE_EXPIRED and SPECIAL_RATE_CODE_INVALID are the only constants
     * isPromoCodeError accepts.
     */
    @SerializedName("problem:special-rate-code-expired") SPECIAL_RATE_CODE_EXPIRED("problem:special-rate-code-expired", "sbTheCodeHasExpired"),
    @SerializedName("problem:special-rate-code-invalid") SPECIAL_RATE_CODE_INVALID("problem:special-rate-code-invalid", "sbTheCodeIsNotValid"),
    /**
     * INCORRECT_NAME through INCORRECT_PASSWORD are matched by identifiers without a loyalty-
     * segment, even though their labels begin with errLoLoyalty. Only the identifier decides which
     * constant Gson picks; the label plays no part in parsing.
     */
    @SerializedName("problem:incorrect-name") INCORRECT_NAME("problem:incorrect-name", "errLoLoyaltyIncorrectName"),
    @SerializedName("problem:incorrect-surname") INCORRECT_SURNAME("problem:incorrect-surname", "errLoLoyaltyIncorrectSurname"),
    @SerializedName("problem:account-already-activated") ACCOUNT_ALREADY_ACTIVATED("problem:account-already-activated", "errLoLoyaltyAccountAlreadyActivated"),
    @SerializedName("problem:account-closed-or-merged") ACCOUNT_CLOSED_OR_MERGED("problem:account-closed-or-merged", "errLoLoyaltyAccountClosedOrMerged"),
    @SerializedName("problem:incorrect-email") INCORRECT_EMAIL("problem:incorrect-email", "errLoLoyaltyIncorrectEmail"),
    @SerializedName("problem:incorrect-password") INCORRECT_PASSWORD("problem:incorrect-password", "errLoLoyaltyIncorrectPassword"),
    /**
     * The identifier keeps a loyalty- segment that the constant name drops. Because Gson matches
     * the annotation, renaming a constant leaves the accepted JSON unchanged, whereas editing the
     * annotation string changes which JSON value maps here.
     */
    @SerializedName("problem:loyalty-invalid-credentials") INVALID_CREDENTIALS("problem:loyalty-invalid-credentials", "errLoLoyaltyInvalidCredentials"),
    @SerializedName("problem:loyalty-first-login") LOYALTY_FIRST_LOGIN("problem:loyalty-first-login", "rwRequestNewPasswordMessage"),
    @SerializedName("problem:loyalty-max-login-attempts") LOYALTY_MAX_LOGIN_ATTEMPTS("problem:loyalty-max-login-attempts", "errLoLoyaltyMaxLoginAttempts"),
    @SerializedName("problem:loyalty-internal-server-error") LOYALTY_SERVER_ERROR("problem:loyalty-internal-server-error", "errLoLoyaltyInternalServerError"),
    @SerializedName("problem:loyalty-member-not-found") LOYALTY_MEMBER_NOT_FOUND("problem:loyalty-member-not-found", "errLoLoyaltyMemberNotFound"),
    @SerializedName("problem:insufficient-data-offer-register") INSUFFICIENT_DATA_OFFER_REGISTER("problem:insufficient-data-offer-register", "errLoLoyaltyInsufficientDataOfferRegister"),
    @SerializedName("problem:partner-not-found") PARTNER_NOT_FOUND("problem:partner-not-found", "errLoLoyaltyPartnerNotFound"),
    @SerializedName("problem:duplicate-offer-registration") DUPLICATE_OFFER_REGISTRATION("problem:duplicate-offer-registration", "errLoLoyaltyDuplicateOfferRegistration"),
    @SerializedName("problem:invalid-email-offer-register") INVALID_EMAIL_OFFER_REGISTRATION("problem:invalid-email-offer-register", "errLoLoyaltyInvalidEmailOfferRegister"),
    @SerializedName("problem:invalid-status-offer-register") INVALID_STATUS_OFFER_REGISTRATION("problem:invalid-status-offer-register", "errLoLoyaltyInvalidStatusOfferRegister"),
    @SerializedName("problem:loyalty-account-not-activated") LOYALTY_ACCOUNT_NOT_ACTIVATED("problem:loyalty-account-not-activated", "errLoLoyaltyAccountNotActivated"),
    @SerializedName("problem:loyalty-account-locked") LOYALTY_ACCOUNT_LOCKED("problem:loyalty-account-locked", "errLoLoyaltyAccountLocked"),
    @SerializedName("problem:loyalty-too-many-requests") LOYALTY_TOO_MANY_REQUESTS("problem:loyalty-too-many-requests", "errLoLoyaltyTooManyRequests"),

    @SerializedName("problem:itinerary-not-found") ITINERARY_NOT_FOUND("problem:itinerary-not-found", "errBmItineraryNotFound"),
    /**
     * Written with one argument, so its label is the default "errBmGenericError". The same holds
     * for RESTAURANT_NOT_FOUND and every other constant given only an identifier, so all of them
     * share one label and cannot be told apart by label alone.
     */
    @SerializedName("problem:labels-not-found") LABELS_NOT_FOUND("problem:labels-not-found"),
    @SerializedName("problem:credit-card-date-validation-error") CREDIT_CARD_DATE_ERROR("problem:credit-card-date-validation-error", "errBoCreditCardExpirationDateIsInvalid"),
    @SerializedName("problem:credit-card-number-validation-error") CREDI_CARD_NUMBER_ERROR("problem:credit-card-number-validation-error", "errBoCreditCardNumberIsRequired"),
    @SerializedName("problem:loyalty-member-exists") LOYALTY_MEMBER_EXISTS("problem:loyalty-member-exists", "errLoLoyaltyMemberExists"),
    @SerializedName("problem:restaurant-not-found") RESTAURANT_NOT_FOUND("problem:restaurant-not-found"),
    /**
     * The wire string "problem:loyalty-rewards-number-not-found" is also on
     * LOYALTY_REWARDS_NUMBER_NOT_FOUND. Gson returns only one constant for it. Both carry the label
     * "errBoLoyaltyRewardsNumberNotFound", so the text shown is the same either way.
     */
    @SerializedName("problem:loyalty-rewards-number-not-found") LOYALTY_RR_NOT_FOUND("problem:loyalty-rewards-number-not-found", "errBoLoyaltyRewardsNumberNotFound"),
    /**
     * Shares its label with INVALID_TOKEN further down, which is matched by
     * "problem:invalid-token" without the loyalty- segment. Either identifier yields the same
     * label, but they arrive as two distinct constants, so a check for one does not catch the
     * other.
     */
    @SerializedName("problem:loyalty-invalid-token") LOYALTY_INVALID_TOKEN("problem:loyalty-invalid-token", "errLoLoyaltyInvalidToken"),
    @SerializedName("problem:invalid-booking-agent-name-error") INVALID_BOOKING_AGENT_NAME("problem:invalid-booking-agent-name-error", "errBoInvalidBookingAgentName"),
    @SerializedName("problem:insufficient-rewards-points-error") NOT_ENOUGH_REWARD_POINTS("problem:insufficient-rewards-points-error", "errBoInsufficientRewardsPoints"),
    @SerializedName("problem:loyalty-membership-number-required-error") LOYALTY_MEMBER_NUMBER_REQUIRED("problem:loyalty-membership-number-required-error", "errBoTheRateYouHaveSelectedRequires"),

    /**
     * Of the constants in this group only POLICY_NOT_FOUND has a label of its own;
     * HOTEL_NOT_FOUND, INVALID_SEARCH_PARAMETER, POI_NOT_FOUND, BANNER_NOT_FOUND and
     * MENU_NOT_FOUND use the default.
     */
    @SerializedName("problem:hotel-not-found") HOTEL_NOT_FOUND("problem:hotel-not-found"),
    @SerializedName("problem:policy-not-found") POLICY_NOT_FOUND("problem:policy-not-found", "appGeneralErrPolicyNotFound"),
    @SerializedName("problem:invalid-search-parameter") INVALID_SEARCH_PARAMETER("problem:invalid-search-parameter"),
    @SerializedName("problem:poi-not-found") POI_NOT_FOUND("problem:poi-not-found"),
    @SerializedName("problem:banner-not-found") BANNER_NOT_FOUND("problem:banner-not-found"),
    @SerializedName("problem:menu-not-found") MENU_NOT_FOUND("problem:menu-not-found"),

    @SerializedName("problem:cannot-cancel-booking") CANNOT_CANCEL_BOOKING("problem:cannot-cancel-booking", "errBmThereIsAnErrorCancel"),
    @SerializedName("problem:loyalty-number-validation-error") LOYALTY_NUMBER_VALIDATION_ERROR("problem:loyalty-number-validation-error"),
    @SerializedName("problem:loyalty-bad-request") LOYALTY_BAD_REQUEST("problem:loyalty-bad-request"),
    /**
     * Despite its LOYALTY_ name, this constant is matched by the plain
     * "problem:internal-server-error". The identifier with the loyalty- segment maps to
     * LOYALTY_SERVER_ERROR, which has its own label, while this one uses the default.
     */
    @SerializedName("problem:internal-server-error") LOYALTY_INTERNAL_SERVER_ERROR("problem:internal-server-error"),

    /**
     * Every constant from here through RESTAURANT_HOTEL_OFFERS_NOT_FOUND is written with one
     * argument, so all eight share the default label.
     */
    @SerializedName("problem:all-benefits-rewards-not-found") ALL_BENEFITS_REWARDS_NOT_FOUND("problem:all-benefits-rewards-not-found"),
    @SerializedName("problem:contact-us-emails-not-found") CONTACT_US_EMAILS_NOT_FOUND("problem:contact-us-emails-not-found"),
    @SerializedName("problem:highlighted-benefits-slider-not-found") HIGHLIGHTED_BENEFITS_SLIDER_NOT_FOUND("problem:highlighted-benefits-slider-not-found"),
    @SerializedName("problem:home-benefits-slider-not-found") HOME_BENEFITS_SLIDER_NOT_FOUND("problem:home-benefits-slider-not-found"),
    @SerializedName("problem:members-highlighted-benefits-not-found") MEMBER_HIGHLIGHTED_BENEFITS_NOT_FOUND("problem:members-highlighted-benefits-not-found"),
    @SerializedName("problem:room-display-default-tab-not-found") ROOM_DISPLAY_DEFAULT_TAB_NOT_FOUND("problem:room-display-default-tab-not-found"),
    @SerializedName("problem:rewards-my-statements-not-found") REWARDS_MY_STATEMENTS_NOT_FOUND("problem:rewards-my-statements-not-found"),
    @SerializedName("problem:restaurant-hotel-offers-not-found") RESTAURANT_HOTEL_OFFERS_NOT_FOUND("problem:restaurant-hotel-offers-not-found"),
    @SerializedName("problem:modify-dates-not-allowed") MODIFY_DATES_NOT_ALLOWED("problem:modify-dates-not-allowed", "errBmModifyDatesNotAllowed"),
    @SerializedName("problem:rate-unavailable-for-booking") RATE_UNAVAILABLE_FOR_BOOKING("problem:rate-unavailable-for-booking", "errBoRateUnavailableForBooking"),
    @SerializedName("problem:room-closed") ROOM_CLOSED("problem:room-closed", "errBoRoomClosed"),
    @SerializedName("problem:prebooking-not-found") PREBOOKING_NOT_FOUND("problem:prebooking-not-found", "errBoPrebookingNotFound"),
    /**
     * Its identifier differs from LOYALTY_BAD_REQUEST's only by the -error suffix, and Gson treats
     * them as two unrelated strings. Both constants take the default label; the label
     * "errLoLoyaltyBadRequest" belongs instead to MISSING_PARAMETERS.
     */
    @SerializedName("problem:loyalty-bad-request-error") BAD_REQUEST_ERROR("problem:loyalty-bad-request-error"),
    /**
     * The label mentions a search parameter, yet INVALID_SEARCH_PARAMETER, matched by
     * "problem:invalid-search-parameter", has only the default label, so the two identifiers
     * produce different text.
     */
    @SerializedName("problem:invalid-parameter-error") INVALID_PARAMETER_ERROR("problem:invalid-parameter-error", "errBoInvalidSearchParameter"),
    @SerializedName("problem:no-post-booking-upgrade-possible") NO_POST_BOOKING_UPGRADE_POSSIBLE("problem:no-post-booking-upgrade-possible"),
    @SerializedName("problem:user-data-mismatch") USER_DATA_MISMATCH("problem:user-data-mismatch", "errLoUserDataMismatch"),

    /**
     * Not the same constant as INVALID_FREQUENT_FLYER below: the identifier with the loyalty-
     * segment maps here and the plain one maps there, and each has a different label.
     */
    @SerializedName("problem:loyalty-invalid-frequent-flyer") LOYALTY_INVALID_FREQUENT_FLYER("problem:loyalty-invalid-frequent-flyer", "errLoLoyaltyInvalidFrequentFlyer"),
    @SerializedName("problem:password-expired") PASSWORD_EXPIRED("problem:password-expired", "errLoPasswordExpired"),
    @SerializedName("problem:loyalty-email-already-in-use") EMAIL_ALREADY_IN_USE("problem:loyalty-email-already-in-use", "errLoEmailAlreadyInUse"),
    @SerializedName("problem:loyalty-guest-exists") LOYALTY_GUEST_EXISTS("problem:loyalty-guest-exists"),
    @SerializedName("problem:country-not-allowed") COUNTRY_NOT_ALLOWED("problem:country-not-allowed", "errLoCountryNotAllowed"),
    @SerializedName("problem:missing-parameters") MISSING_PARAMETERS("problem:missing-parameters", "errLoLoyaltyBadRequest"),

    @SerializedName("problem:subscribe-email-duplicated") SUBSCRIBE_EMAIL_DUPLICATED("problem:subscribe-email-duplicated", "errLoSubscribeEmailDuplicated"),
    @SerializedName("problem:subscribe-invalid") SUBSCRIBE_INVALID("problem:subscribe-invalid", "errLoSubscribeInvalid"),
    @SerializedName("problem:invalid-catalog-type") INVALID_CATALOG_TYPE("problem:invalid-catalog-type"),
    @SerializedName("problem:unknown-redeem-error") UNKNOWN_REDEEM_ERROR("problem:unknown-redeem-error"),
    /**
     * Despite its PROMOCODE_ prefix, this constant is absent from isVoucherError's list and has
     * only the default label.
     */
    @SerializedName("problem:promocode-not-redeemable") PROMOCODE_NOT_REDEEMABLE("problem:promocode-not-redeemable"),
    @SerializedName("problem:incorrect-member-type-for-redeem-error") INCORRECT_MEMBER_TYPE_FOR_REDEEM_ERROR("problem:incorrect-member-type-for-redeem-error"),
    @SerializedName("problem:catalog-not-found") CATALOG_NOT_FOUND("problem:catalog-not-found"),

    @SerializedName("problem:loyalty-operation-excluded") LOYALTY_OPERATION_EXCLUDED("problem:loyalty-operation-excluded", "errLoLoyaltyOperationExcluded"),
    @SerializedName("problem:loyalty-million-pts-exceeded") MILLION_POINTS_EXCEEDED("problem:loyalty-million-pts-exceeded", "errLoLoyaltyMillionPtsExceeded"),
    @SerializedName("problem:loyalty-postal-code-missing") POSTAL_CODE_MISSING("problem:loyalty-postal-code-missing", "errLoLoyaltyPostalCodeMissing"),
    @SerializedName("problem:loyalty-insufficient-points") INSUFFICIENT_POINTS("problem:loyalty-insufficient-points", "errLoLoyaltyInsufficientPoints"),
    @SerializedName("problem:loyalty-redeem-unavailable") REDEEM_UNAVAILABLE("problem:loyalty-redeem-unavailable", "errLoLoyaltyRedeemUnavailable"),
    @SerializedName("problem:process-order") PROCESS_ORDER("problem:process-order", "errLoLoyaltyProcessOrder"),
    @SerializedName("problem:inconsistency-in-loyalty-profile") INCONSISTENCY_IN_LOYALTY_PROFILE("problem:inconsistency-in-loyalty-profile", "errBoInconsistencyLoyalty"),
    /**
     * Carries the same identifier and label as NOT_ENOUGH_REWARD_POINTS, and Gson can return only
     * one of the two for that string. The text is the same either way, but an identity test such
     * as == or a when branch naming the other constant will not match.
     */
    @SerializedName("problem:insufficient-rewards-points-error") INSUFFICIENT_REWARDS_POINTS_ERROR("problem:insufficient-rewards-points-error", "errBoInsufficientRewardsPoints"),
    @SerializedName("problem:invalid-password-format") INVALID_PASSWORD_FORMAT("problem:invalid-password-format", "errLoInvalidPasswordFormat"),
    @SerializedName("problem:invalid-promotion-code") INVALID_PROMOTION_CODE("problem:invalid-promotion-code", "errLoInvalidPromotionCode"),
    @SerializedName("problem:promotion-code-not-found") PROMO_CODE_NOT_FOUND("problem:promotion-code-not-found", "errLoPromotionCodeNotFound"),
    @SerializedName("problem:loyalty-customer-info-not-found") LOYALTY_CUSTOMER_INFO_NOT_FOUND("problem:loyalty-customer-info-not-found", "errBoCustomerInfoNotFound"),
    @SerializedName("problem:loyalty-rewards-number-not-found") LOYALTY_REWARDS_NUMBER_NOT_FOUND("problem:loyalty-rewards-number-not-found", "errBoLoyaltyRewardsNumberNotFound"),
    @SerializedName("problem:postal-code-invalid") POSTAL_CODE_INVALID("problem:postal-code-invalid", "errLoPostalCodeInvalid"),
    @SerializedName("problem:travel-agency-not-found") TRAVEL_AGENCY_NOT_FOUND("problem:travel-agency-not-found", "errLoTravelAgencyNotFound"),
    @SerializedName("problem:invalid-token") INVALID_TOKEN("problem:invalid-token", "errLoLoyaltyInvalidToken"),
    @SerializedName("problem:travel-agency-can-not-be-assigned") TRAVEL_AGENCY_CANNOT_BE_ASSIGNED("problem:travel-agency-can-not-be-assigned", "errLoTravelAgencyCanNotBeAssigned"),
    @SerializedName("problem:travel-agency-not-active") TRAVEL_AGENCY_NOT_ACTIVE("problem:travel-agency-not-active", "errLoTravelAgencyNotActive"),
    @SerializedName("problem:invalid-frequent-flyer") INVALID_FREQUENT_FLYER("problem:invalid-frequent-flyer", "errReLoyaltyInvalidFrequentFlyer"),


    /**
     * The four BOOKING_ constants starting here are matched by identifiers that contain no booking
     * segment; the prefix appears only in the Kotlin names.
     */
    @SerializedName("problem:selection-not-possible-autoconversion-account") BOOKING_AUTOCONVERSION_ACCOUNT("problem:selection-not-possible-autoconversion-account", "errBoSelectionNotPossibleAutoconversionAccount"),
    @SerializedName("problem:selection-not-possible-address-recently-update") BOOKING_ADDRESS_RECENTLY_UPDATE("problem:selection-not-possible-address-recently-update", "errBoSelectionNotPossibleAddressRecentlyUpdate"),
    @SerializedName("problem:account-status-not-active") BOOKING_ACCOUNT_STATUS_NOT_ACTIVE("problem:account-status-not-active", "errBoAccountStatusNotActive"),
    @SerializedName("problem:redeem-not-possible-profile-country") BOOKING_REDEEM_NOT_POSSIBLE("problem:redeem-not-possible-profile-country", "errBoRedeemNotPossibleProfileCountry"),
    @SerializedName("problem:loyalty-email-not-verified") EMAIL_NOT_VERIFIED("problem:loyalty-email-not-verified", "errLoLoyaltyEmailNotVerified"),
    @SerializedName("problem:email-error") EMAIL_ERROR("problem:email-error", "errLoErrorOneManagementEmailChange"),
    @SerializedName("problem:email-internal-error") EMAIL_INTERNAL_ERROR("problem:email-internal-error", "errLoErrorTwoManagementEmailChange"),


    @SerializedName("problem:online-payment-gateway-generic") BOOKING_PAYMENT_GATEWAY_GENERIC_ERROR("problem:online-payment-gateway-generic", "errBoOnlinePaymentGatewayGeneric"),
    @SerializedName("problem:online-payment-gateway-fraud") BOOKING_PAYMENT_GATEWAY_FRAUD("problem:online-payment-gateway-fraud", "errBoOnlinePaymentGatewayFraud"),
    @SerializedName("problem:online-payment-gateway-timeout") BOOKING_PAYMENT_GATEWAY_TIMEOUT("problem:online-payment-gateway-timeout", "errBoOnlinePaymentGatewayTimeout"),
    @SerializedName("problem:decryption-failed") DECRYPTION_FAILED("problem:decryption-failed"),
    @SerializedName("problem:invalid-otp-code") OTP_NOT_VALID("problem:invalid-otp-code", "chCodeInvalid"),
    @SerializedName("problem:maximum-attempts-reached") MAX_ATTEMPTS_OTP("problem:maximum-attempts-reached", "errBmPhoneVerification"),
    @SerializedName("problem:invalid-phone-number") INVALID_PHONE_NUMBER("problem:invalid-phone-number", "chPhoneNumberIsNotValid"),


    /**
     * The fourteen constants from here through PROMOCODE_IS_NOT_VALID form exactly the list in
     * isVoucherError. PROMOCODE_EXPIRED and PROMOCODE_INVALID share the label
     * "sbPromocodeNotValid", so an expired code and an invalid one show the same text.
     */
    @SerializedName("problem:promocode-expired") PROMOCODE_EXPIRED("problem:promocode-expired", "sbPromocodeNotValid"),
    @SerializedName("problem:promocode-invalid") PROMOCODE_INVALID("problem:promocode-invalid", "sbPromocodeNotValid"),
    @SerializedName("problem:promocode-quantity-of-uses-exceeded") PROMOCODE_QUANTITY_OF_USES_EXCEEDED("problem:promocode-quantity-of-uses-exceeded", "rdPromoErrorQuantityOfUSes"),
    @SerializedName("problem:promocode-offers-arent-applicable") PROMOCODE_OFFERS_ARENT_APPLICABLE("problem:promocode-offers-arent-applicable", "rdPromoErrorOffersNotApplicable"),
    @SerializedName("problem:promocode-application-dates-of-reservation-not-valid") PROMOCODE_APPLICATION_DATES_OF_RESERVATION_NOT_VALID("problem:promocode-application-dates-of-reservation-not-valid", "rdPromoErrorInvalidDates"),
    @SerializedName("problem:promocode-error") PROMOCODE_ERROR("problem:promocode-error", "rdPromoError"),
    @SerializedName("problem:promocode-not-applicable-guest-is-not-assigned-to-promocode") PROMOCODE_NOT_APPLICABLE_GUEST_IS_NOT_ASSIGNED_TO_PROMOCODE("problem:promocode-not-applicable-guest-is-not-assigned-to-promocode", "rdPromoErrorGuestNotAssigned"),
    @SerializedName("problem:promocode-not-applicable-guest-does-not-match-the-loyalty-filter") PROMOCODE_NOT_APPLICABLE_GUEST_DOES_NOT_MATCH_THE_LOYALTY_FILTER("problem:promocode-not-applicable-guest-does-not-match-the-loyalty-filter", "rdPromoErrorGuestDoesNotMatch"),
    @SerializedName("problem:promocode-not-applicable-due-to-reservation-contract") PROMOCODE_NOT_APPLICABLE_DUE_TO_RESERVATION_CONTRACT("problem:promocode-not-applicable-due-to-reservation-contract", "rdPromoErrorDueToReservation"),
    @SerializedName("problem:promocode-discount-are-not-applicable") PROMOCODE_DISCOUNT_ARE_NOT_APPLICABLE("problem:promocode-discount-are-not-applicable", "rdPromoErrorDiscountNotApplicable"),
    @SerializedName("problem:promocode-does-not-fit-special-conditions") PROMOCODE_DOES_NOT_FIT_SPECIAL_CONDITION("problem:promocode-does-not-fit-special-conditions", "rdPromoErrorDoesNotFit"),
    @SerializedName("problem:promocode-clients-are-not-valid") PROMOCODE_CLIENTS_ARE_NOT_VALID("problem:promocode-clients-are-not-valid", "rdPromoErrorInvalidClient"),
    /**
     * Gson compares the annotation string character for character, so editing "is-not-actived"
     * would change which JSON value maps to this constant.
     */
    @SerializedName("problem:promocode-is-not-actived") PROMOCODE_IS_NOT_ACTIVE("problem:promocode-is-not-actived", "rdPromoErrorNotActived"),
    @SerializedName("problem:promocode-is-not-valid") PROMOCODE_IS_NOT_VALID("problem:promocode-is-not-valid", "rdPromoErrorNotValid"),
    /**
     * Shares the label "rdPromoError" with PROMOCODE_ERROR but, unlike it, is not in
     * isVoucherError's list. The two show the same text, yet a voucher check treats them
     * differently.
     */
    @SerializedName("problem:promotionId-not-found") PROMOCODE_ID_NOT_FOUND("problem:promotionId-not-found", "rdPromoError"),

    @SerializedName("problem:fields-blocked") NOT_EDITABLE_FIELDS("problem:fields-blocked", "errLoLoyaltyFieldsBlocked"),
    @SerializedName("problem:account-restricted") ACCOUNT_RESTRICTED("problem:account-restricted", "errBoAccountRestricted"),
    @SerializedName("problem:profile-recently-updated") LOYALTY_RECENTLY_UPDATED_PROFILE("problem:profile-recently-updated", "errLoLoyaltyRecentlyUpdatedProfile"),
    @SerializedName("problem:reservation-error") RESERVATION_ERROR("problem:reservation-error", "errBoUnidentifiedErrorRateInsertion"),
    @SerializedName("problem:unidentified-error-reading-data") KUNNR_ERROR("problem:unidentified-error-reading-data", "errBoUnknownPointRedemptionErrors"),
    @SerializedName("problem:profile-recently-updated") WEB_UPDATE_ERROR("problem:profile-recently-updated", "errBoProfileRecentlyUpdated"),
    @SerializedName("problem:points-not-enough") NOT_ENOUGH_POINTS("problem:points-not-enough", "errBoPointsNotEnough"),
    @SerializedName("problem:unidentified-error-rate-insertion") INSERT_ERROR("problem:unidentified-error-rate-insertion", "errBoReservationError"),
    @SerializedName("problem:unknown-point-redemption-errors") OTHERS("problem:unknown-point-redemption-errors", "errBoUnidentifiedErrorReadingData"),
    @SerializedName("problem:upsell-out-of-stock") UPSELLING_OUT_OF_STOCK("problem:upsell-out-of-stock", "errBoUpsellOutOfStock"),
    /**
     * The twelve POINTS_TRANSFER_ constants from here through POINTS_TRANSFER_INSUFFICIENT_BALANCE
     * are split between isTransferBlockedError and isTransferNonBlockedError. Each one lands in at
     * least one list, and POINTS_TRANSFER_INSUFFICIENT_BALANCE is in both.
     */
    @SerializedName("problem:loyalty-member-transferring-exceeded-maximum-number-of-transfers") POINTS_TRANSFER_TRANSFERRING_MAX_NUM("problem:loyalty-member-transferring-exceeded-maximum-number-of-transfers", "errLoLoyaltyMemberTransferringExceededMaximumNumberOfTransfers"),
    @SerializedName("problem:loyalty-member-receiving-exceeded-maximum-number-of-transfers") POINTS_TRANSFER_RECEIVING_MAX_NUM("problem:loyalty-member-receiving-exceeded-maximum-number-of-transfers", "errLoLoyaltyMemberReceivingExceededMaximumNumberOfTransfers"),
    @SerializedName("problem:loyalty-member-transferring-exceeded-points-quantity") POINTS_TRANSFER_EXCEEDED_POINTS_QUANTITY("problem:loyalty-member-transferring-exceeded-points-quantity", "errLoLoyaltyMemberTransferringExceededPointsQuantity"),
    @SerializedName("problem:loyalty-member-receiving-exceeded-points-quantity") POINTS_TRANSFER_RECEIVING_POINTS_QUANTITY("problem:loyalty-member-receiving-exceeded-points-quantity", "errLoLoyaltyMemberReceivingExceededPointsQuantity"),
    @SerializedName("problem:loyalty-account-from-is-closed") POINTS_TRANSFER_ACC_FROM_CLOSED("problem:loyalty-account-from-is-closed", "errLoLoyaltyAccountFromIsClosed"),
    @SerializedName("problem:loyalty-account-to-is-closed") POINTS_TRANSFER_ACC_TO_CLOSED("problem:loyalty-account-to-is-closed", "errLoLoyaltyAccountToIsClosed"),
    @SerializedName("problem:loyalty-account-from-is-restricted") POINTS_TRANSFER_FORM_RESTRICTED("problem:loyalty-account-from-is-restricted", "errLoLoyaltyAccountFromIsRestricted"),
    @SerializedName("problem:loyalty-member-cannot-transfer-points-to-their-own-account") POINTS_TRANSFER_OWN_ACCOUNT("problem:loyalty-member-cannot-transfer-points-to-their-own-account", "errLoLoyaltyMemberCannotTransferPointsToTheirOwnAccount"),
    @SerializedName("problem:loyalty-number-from-not-exist") POINTS_TRANSFER_FROM_MEMBER_NOT_EXIST("problem:loyalty-number-from-not-exist", "errLoLoyaltyNumberFromNotExist"),
    @SerializedName("problem:loyalty-number-to-not-exist") POINTS_TRANSFER_TO_MEMBER_NOT_EXIST("problem:loyalty-number-to-not-exist", "errLoLoyaltyNumberToNotExist"),
    @SerializedName("problem:loyalty-email-is-not-correct") POINTS_TRANSFER_EMAIL_NOT_CORRECT("problem:loyalty-email-is-not-correct", "errLoLoyaltyEmailIsNotCorrect"),
    @SerializedName("problem:loyalty-insufficient-points-balance") POINTS_TRANSFER_INSUFFICIENT_BALANCE("problem:loyalty-insufficient-points-balance", "errLoLoyaltyInsufficientPointsBalance"),

    @SerializedName("problem:loyalty-user-corporate-login-not-allowed") LOYALTY_USER_CORPORATE_LOGIN_NOT_ALLOWED("problem:loyalty-user-corporate-login-not-allowed","appRewardsNotAbleLogInTitle"),
    @SerializedName("problem:mfa-code-invalid") MFA_CODE_INVALID("problem:mfa-code-invalid", "errLoyaltyCodeInvalidOrExpired"),
    @SerializedName("problem:invalid-or-expired-trusted-device-id") MFA_TRUSTED_INVALID("problem:invalid-or-expired-trusted-device-id ", "errLoyaltyTrustedDeviceInvalidOrExpired"),
    @SerializedName("problem:minimum-length-stay-not-reached") MINIMUM_LENGTH_NOT_REACHED("problem:minimum-length-stay-not-reached", "errBmMaximumLengthStayExceeded"),
    @SerializedName("problem:maximum-length-stay-exceeded") MAX_LENGTH_EXCEEDED("problem:maximum-length-stay-exceeded", "errBmMaximumLengthStayExceeded"),
    @SerializedName("problem:join-if-valid-account") JOIN_IF_VALID_ACCOUNT("problem:join-if-valid-account", "errLoJoinIfValidAccount"),
    @SerializedName("problem:another-redemption-ongoing") ANOTHER_REDEMPTION_ONGOING("problem:another-redemption-ongoing", "errBoAnotherRedemptionOngoing"),
    /**
     * These three CONTENT_ constants take the default label.
     */
    @SerializedName("problem:content-internal-error") CONTENT_INTERNAL_ERROR("problem:content-internal-error"),
    @SerializedName("problem:content-contribution-error") CONTENT_CONTRIBUTION_ERROR("problem:content-contribution-error"),
    @SerializedName("problem:content-json-parse-error") CONTENT_JSON_PARSE_ERROR("problem:content-json-parse-error"),
    /**
     * The three constants from here to the end share "appErrDkCreatingKey" and form
     * isActiveKeyError's list. The generic "problem:validation-error" identifier maps to
     * ACTIVATE_KEY_VALIDATION_ERROR wherever it appears in a JSON field typed as ApiProblem.
     */
    @SerializedName("problem:hotel-or-reservation-not-exists") ACTIVATE_KEY_NOT_EXIST_RESERVATION_ERROR("problem:hotel-or-reservation-not-exists","appErrDkCreatingKey"),
    @SerializedName("problem:validation-error") ACTIVATE_KEY_VALIDATION_ERROR("problem:validation-error" ,"appErrDkCreatingKey"),
    @SerializedName("problem:reservation-not-elegible-error") ACTIVE_KEY_NOT_ELEGIBLE_ERROR("problem:reservation-not-elegible-error","appErrDkCreatingKey");


    /**
     * Builds a new 14-element list on each call and scans it with contains, which for enum
     * constants amounts to an identity check. For example, PROMOCODE_ERROR returns true, while
     * PROMOCODE_ID_NOT_FOUND and PROMOCODE_NOT_REDEEMABLE return false despite their promo-code
     * names, as do the SPECIAL_RATE_CODE_ constants.
     */
    fun isVoucherError(): Boolean {
        return listOf(PROMOCODE_EXPIRED, PROMOCODE_INVALID, PROMOCODE_QUANTITY_OF_USES_EXCEEDED,
                PROMOCODE_OFFERS_ARENT_APPLICABLE, PROMOCODE_APPLICATION_DATES_OF_RESERVATION_NOT_VALID,
                PROMOCODE_ERROR, PROMOCODE_NOT_APPLICABLE_GUEST_IS_NOT_ASSIGNED_TO_PROMOCODE,
                PROMOCODE_NOT_APPLICABLE_GUEST_DOES_NOT_MATCH_THE_LOYALTY_FILTER,
                PROMOCODE_NOT_APPLICABLE_DUE_TO_RESERVATION_CONTRACT,
                PROMOCODE_DISCOUNT_ARE_NOT_APPLICABLE, PROMOCODE_DOES_NOT_FIT_SPECIAL_CONDITION,
                PROMOCODE_CLIENTS_ARE_NOT_VALID, PROMOCODE_IS_NOT_ACTIVE, PROMOCODE_IS_NOT_VALID).contains(this)
    }

    /**
     * Returns true for seven constants: the receiving limits on count and points quantity, the
     * 'to' account being closed, the 'to' number not existing, an incorrect email, a transfer to
     * one's own account, and an insufficient balance. Every other constant, including every
     * non-transfer one, gives false.
     */
    fun isTransferNonBlockedError(): Boolean {
        return listOf(POINTS_TRANSFER_EMAIL_NOT_CORRECT,
                POINTS_TRANSFER_TO_MEMBER_NOT_EXIST, POINTS_TRANSFER_RECEIVING_POINTS_QUANTITY,
                POINTS_TRANSFER_RECEIVING_MAX_NUM, POINTS_TRANSFER_INSUFFICIENT_BALANCE,
                POINTS_TRANSFER_ACC_TO_CLOSED, POINTS_TRANSFER_OWN_ACCOUNT).contains(this)
    }

    /**
     * Returns true for six constants: the five on the sending side (transfer count or points
     * quantity exceeded, the 'from' account closed, restricted or not existing) plus
     * POINTS_TRANSFER_INSUFFICIENT_BALANCE. That last constant is also in
     * isTransferNonBlockedError, so both predicates return true for it. Code that tests one
     * predicate before the other settles its handling by that order.
     */
    fun isTransferBlockedError(): Boolean {
        return listOf(POINTS_TRANSFER_TRANSFERRING_MAX_NUM,
                POINTS_TRANSFER_EXCEEDED_POINTS_QUANTITY,
                POINTS_TRANSFER_ACC_FROM_CLOSED,
                POINTS_TRANSFER_FORM_RESTRICTED,
                POINTS_TRANSFER_FROM_MEMBER_NOT_EXIST,
                POINTS_TRANSFER_INSUFFICIENT_BALANCE).contains(this)
    }

    /**
     * Only the timeout and fraud constants count; BOOKING_PAYMENT_GATEWAY_GENERIC_ERROR returns
     * false here, as does every other constant.
     */
    fun isBookingPaymentError(): Boolean {
        return listOf(BOOKING_PAYMENT_GATEWAY_TIMEOUT, BOOKING_PAYMENT_GATEWAY_FRAUD).contains(this)
    }

    /**
     * Matches the three constants that close the list. Comparing label to "appErrDkCreatingKey"
     * would give the same answer, since no other constant carries that label.
     */
    fun isActiveKeyError(): Boolean {
        return listOf(ACTIVATE_KEY_NOT_EXIST_RESERVATION_ERROR, ACTIVATE_KEY_VALIDATION_ERROR, ACTIVE_KEY_NOT_ELEGIBLE_ERROR).contains(this)
    }

    /**
     * Despite its name, only the two SPECIAL_RATE_CODE_ constants return true, and every
     * PROMOCODE_ constant returns false here. This predicate and isVoucherError therefore never
     * both return true for one constant.
     */
    fun isPromoCodeError(): Boolean {
        return listOf(SPECIAL_RATE_CODE_EXPIRED, SPECIAL_RATE_CODE_INVALID).contains(this)
    }
}
