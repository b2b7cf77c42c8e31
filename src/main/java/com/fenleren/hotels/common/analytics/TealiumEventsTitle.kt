/*
 * Enumerates the analytics event types, each carrying the lowercase snake_case string used as its
 * reported title, so callers send title rather than the constant name.
 */
package com.fenleren.hotels.common.analytics

enum class TealiumEventsTitle(val title: String) {
    ADD_RESERVATION_TO_WALLET("add_reservation_to_wallet"),
    /**
     * The title says successful, not confirm, so reports show reservation_modification_successful.
     */
    CONFIRM_BOOKING_MODIFICATION("reservation_modification_successful"),
    BOOKING_MODIFICATION_START("reservation_modification_start"),
    CANCELLATION_START("cancellation_start"),
    CANCELLATION_SUCCESSFUL("cancellation_successful"),
    ENROLLMENT_SUCCESSFUL("successful_enrollment"),
    LOAD_MORE_OFFERS_CLICK("load_more_offers_click"),
    OFFER_REGISTRATION_SUCCESSFUL("offer_registration_successful"),
    FORM_SUBMISSION("form_submission"),
    IS_MODIFIED_SEARCH("is_modified_search"),
    FORM_ABANDONMENT("form_abandonment"),
    FORM_ERROR("form_error"),
    ERROR_MESSAGE("error_message"),
    SUCCESSFUL_OPT_IN("successful_opt_in")
}
