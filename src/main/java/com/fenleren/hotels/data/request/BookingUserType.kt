/*
 * value is the optional wire value; USER has none. Agents default to AGENT_PERSONAL and everyone
 * else to USER.
 */
package com.fenleren.hotels.data.request

enum class BookingUserType(val value: String?) {
    AGENT_PERSONAL("Personal"),
    AGENT_BUSINESS("Business"),
    USER(null);

    companion object {
        val default = USER

        fun getDefault(isUserAgent: Boolean) =
            if (isUserAgent) AGENT_PERSONAL else USER
    }
}
