/*
 * Offers screens extend this so that, once their view exists, the item-show listener is told
 * offers were shown.
 */
package com.fenleren.hotels.offers

import android.os.Bundle
import android.view.View
import com.fenleren.hotels.main.BaseItemFragment

abstract class BaseOffersFragment : BaseItemFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        itemShowListener.onOffersItemIsShowed()
    }
}
