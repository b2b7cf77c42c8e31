/*
 * Lists the actions the upselling day UI handles: apply the day, switch selected items, or pick a
 * date.
 */
package com.fenleren.hotels.upselling.day.ui

import org.threeten.bp.LocalDate

sealed class UpsellingDayAction {
    data object ApplyDay : UpsellingDayAction()
    data object SwitchSelectedItems : UpsellingDayAction()
    class UpdateSelectedDay(val dateSelected: LocalDate) : UpsellingDayAction()
}
