/*
 * Tracked event whose only property is the rewards number.
 */
package com.fenleren.hotels.airship

class RhgAppLogout(
    val rewardsNumber: String,
) : AirshipEvent
