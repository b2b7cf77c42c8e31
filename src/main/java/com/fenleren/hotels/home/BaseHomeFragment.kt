/*
 * Home fragments report to the item show listener once their view is created.
 */
package com.fenleren.hotels.home

import android.os.Bundle
import android.view.View
import com.fenleren.hotels.main.BaseItemFragment

abstract class BaseHomeFragment : BaseItemFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        itemShowListener.onHomeItemIsShowed()
    }
}
