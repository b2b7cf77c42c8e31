package com.fenleren.hotels.common.analytics.booking

/**
 * Enum Class containing steps labels for booking flow
 */
enum class BookingStep(val label: String) {
    SEARCH_RESULTS(label = "step1searchresults"),
    ROOM_DISPLAY(label = "step2roomdisplay"),
    /**
     * Upsell and check-out form share step 3; upsell is step 3a.
     */
    UPSELLING(label = "step3aupsell"),
    CHECKOUT_FORM(label = "step3check-outform"),
    CONFIRMATION(label = "step4confirmation")
}
