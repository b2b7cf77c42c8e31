/*
 * Declares a lifecycle-aware observer that asks for calendar access and writes a hotel stay into
 * the device calendar.
 */
package com.fenleren.hotels.common.lifecycle.calendar

import androidx.lifecycle.DefaultLifecycleObserver

import com.fenleren.hotels.common.view.components.CalendarEventViewModel

interface CalendarLifecycleObserver : DefaultLifecycleObserver {
    suspend fun handleCalendarPermissions(): Boolean
    fun addEventToCalendar(content: CalendarEventViewModel)
}
