/*
 * Registers the fragment as showing bookings by notifying the item-show listener once its view
 * exists.
 */
package com.fenleren.hotels.bookings_new

import android.os.Bundle
import android.view.View
import com.fenleren.hotels.main.BaseItemFragment

abstract class BaseMyBookingsFragment : BaseItemFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        itemShowListener.onBookingsItemIsShowed()
    }
}
