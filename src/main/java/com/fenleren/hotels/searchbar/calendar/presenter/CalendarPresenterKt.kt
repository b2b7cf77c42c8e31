/*
 * Sets the longest stay, in nights, that calendar presenters accept.
 */
@file:JvmName("CalendarPresenterKt")

package com.fenleren.hotels.searchbar.calendar.presenter

const val maxRangeDays = 90L
