/*
 * View contract for the calendar filter screen, combining alert and loading behaviour.
 */
package com.fenleren.hotels.offers.filters.offersfiltercalendar.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView

interface CalendarFiltersView : AlertView, LoadingView
