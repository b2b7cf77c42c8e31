/*
 * Base for bookings screens: once a view is created, it tells the shared item show listener that
 * the bookings item is showing.
 */
package com.fenleren.hotels.bookings

import android.os.Bundle
import android.view.View
import com.fenleren.hotels.main.BaseItemFragment

abstract class BaseBookingsFragment : BaseItemFragment {

    constructor() : super()

    constructor(resource: Int) : super(resource)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        itemShowListener.onBookingsItemIsShowed()
    }
}
