/*
 * Both fields are protected keys, so they are sent only with the flag on.
 */
package com.fenleren.hotels.airship

data class RhgHomePoints(val points: Int, val firstName: String) : AirshipEvent
