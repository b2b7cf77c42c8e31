/*
 * Tells the item-show listener that a profile item is showing once any subclass's view is created.
 */
package com.fenleren.hotels.profile

import android.os.Bundle
import android.view.View

import com.fenleren.hotels.main.BaseItemFragment

abstract class BaseProfileFragment : BaseItemFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        itemShowListener.onProfileItemIsShowed()
    }
}
