/*
 * Page categories a notification can target, read by Gson from the annotated strings.
 */
package com.fenleren.hotels.common.domain

import com.google.gson.annotations.SerializedName

enum class NotificationShowPage {
    /**
     * Counts as a property page when notifications are filtered.
     */
    @SerializedName("BOOKINGFUNNEL_AND_PROPERTYPAGES")
    ALL_PAGES,
    @SerializedName("PROPERTYPAGES")
    PROPERTY_PAGES,
    @SerializedName("BOOKINGFUNNEL")
    BOOKING_FUNNEL,
    @SerializedName("NONE")
    NONE
}
