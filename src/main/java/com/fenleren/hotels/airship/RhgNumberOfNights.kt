/*
 * firstName depends on the protected-data flag. tierLevel and numberOfNights are always sent.
 */
package com.fenleren.hotels.airship

data class RhgNumberOfNights(val firstName: String, val tierLevel: String, val numberOfNights: Int) : AirshipEvent
