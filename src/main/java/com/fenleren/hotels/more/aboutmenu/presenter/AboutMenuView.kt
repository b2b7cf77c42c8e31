/*
 * Screen contract for the about menu presenter: show the options, supply a lifecycle owner for
 * observing LiveData, and open the rate dialog.
 */
package com.fenleren.hotels.more.aboutmenu.presenter

import androidx.lifecycle.LifecycleOwner
import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.more.aboutmenu.view.AboutMenuViewModel

interface AboutMenuView : AlertView {

    fun displayAboutMenu(aboutMenuViewModel: List<AboutMenuViewModel>)
    val lifecycleOwner: LifecycleOwner
    fun showRateAppDialog(feedBackEmail: String?)

}
