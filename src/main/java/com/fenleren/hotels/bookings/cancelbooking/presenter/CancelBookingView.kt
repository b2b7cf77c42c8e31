/*
 * Combines the alert and loading capabilities that the cancel-booking presenter calls.
 */
package com.fenleren.hotels.bookings.cancelbooking.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView

interface CancelBookingView : AlertView, LoadingView
