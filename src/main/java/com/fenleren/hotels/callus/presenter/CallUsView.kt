/*
 * Contract the call-us screen implements, adding phone rendering to the alert, loading and
 * lifecycle capabilities the presenter uses.
 */
package com.fenleren.hotels.callus.presenter

import com.fenleren.hotels.callus.domain.PhoneNumbersByCountry
import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LifecycleView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLine

interface CallUsView : AlertView,
                       LoadingView,
                       LifecycleView {

    /**
     * The presenter passes a null exclusiveLine when its lookup failed.
     */
    fun displayContactPhones(phoneNumbersByCountry : List<PhoneNumbersByCountry>, exclusiveLine: ExclusiveLine?)
}
