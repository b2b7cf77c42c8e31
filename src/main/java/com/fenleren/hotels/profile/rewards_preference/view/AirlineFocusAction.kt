/*
 * Reports focus changes on the airline program or details field, carrying that field's current
 * text.
 */
package com.fenleren.hotels.profile.rewards_preference.view

sealed class AirlineFocusAction {
    class AirlineCodeFocus(val isFocused: Boolean, val programCode: String) : AirlineFocusAction()
    class AirlineDetailsFocus(val isFocused: Boolean, val details: String) : AirlineFocusAction()
}
