/*
 * Maps string codes to member roles. Gson uses the `@SerializedName` codes when reading or writing
 * JSON. `get` does the same lookup in code and falls back to a default when the code is unknown.
 * `isBooker` and `isPlanner` group the roles, and the two combined travel agent and arranger
 * meetings roles belong to both groups.
 */
package com.fenleren.hotels.common.domain

import com.google.gson.annotations.SerializedName

enum class MemberType(val value: String) {
    @SerializedName("meetings_and_events")
    MeetingsAndEvents("meetings_and_events"),

    @SerializedName("travel_arranger")
    TravelArranger("travel_arranger"),

    @SerializedName("customer")
    Customer("customer"),

    @SerializedName("travel_agent")
    TravelAgent("travel_agent"),

    @SerializedName("travel_agent_meeting_and_events")
    TravelAgentMeetingsAndEvents("travel_agent_meeting_and_events"),

    @SerializedName("travel_arranger_meeting_and_events")
    TravelArrangerMeetingsAndEvents("travel_arranger_meeting_and_events"),

    @SerializedName("owner")
    Owner("owner"),

    @SerializedName("credit_card_owner")
    CreditCardOwner("credit_card_owner"),

    @SerializedName("employee")
    Employee("employee");

    companion object {
        /**
         * Keyed by each constant's `value`. If two constants shared a value, only the one listed
         * later would be kept.
         */
        private val map = entries.associateBy { it.value }

        /**
         * The lookup is exact and case-sensitive. For example, "owner" gives `Owner`, but "OWNER"
         * or "" gives the default, which is `Customer` unless a default is passed in.
         */
        fun get(id: String, default: MemberType = Customer) =
            map[id] ?: default
    }

    fun isBooker() = this == TravelAgent
            || this == TravelArranger
            || this == TravelAgentMeetingsAndEvents
            || this == TravelArrangerMeetingsAndEvents

    val isPlanner: Boolean
        get() = this == TravelAgentMeetingsAndEvents
                || this == MeetingsAndEvents
                || this == TravelArrangerMeetingsAndEvents
}
