/*
 * Fragment base that hides the host MainActivity's bottom bar while resumed when hideBottomBar is
 * true, shows it again on pause, and reaches its host as an ItemShowListener.
 */
package com.fenleren.hotels.main

import com.fenleren.hotels.common.BaseFragment
import com.fenleren.hotels.main.view.MainActivity

abstract class BaseItemFragment : BaseFragment, BackButtonListener {

    constructor() : super()
    constructor(resource: Int) : super(resource)

    abstract val fragmentTag: String

    /**
     * The cast throws if the context is null or does not implement ItemShowListener.
     */
    val itemShowListener: ItemShowListener
        get() = context as ItemShowListener

    open val hideBottomBar: Boolean = false

    override fun onResume() {
        super.onResume()
        // With any other activity the safe cast yields null, and the bar is left alone.
        if (hideBottomBar) (activity as? MainActivity)?.toggleBottomBar(false)
    }

    override fun onPause() {
        if (hideBottomBar) (activity as? MainActivity)?.toggleBottomBar(true)
        super.onPause()
    }
}
