/*
 * Abstract fragment base whose subclasses notify the inherited item-show listener when their view
 * is created.
 */
package com.fenleren.hotels.more

import android.os.Bundle
import android.view.View
import com.fenleren.hotels.main.BaseItemFragment

abstract class BaseMoreFragment: BaseItemFragment {

    constructor() : super()

    constructor(resource: Int) : super(resource)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        itemShowListener.onMoreItemIsShowed()
    }


}
