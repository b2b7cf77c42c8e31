/*
 * Screen event for the splash screen, filed under the home category with the literal name
 * splash-screen. Its field map comes from the caller's lambda, which the companion's getInstance
 * passes straight to the constructor.
 */
package com.fenleren.hotels.common.analytics.home.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory

class SplashScreenEvent(override val data: (TealiumCustomEvent) -> Map<String, String>) :
    TealiumScreenEvent {

    override val name = "splash-screen"
    override val category = ScreenCategory.CATEGORYHOME.title


    companion object : EventCreator<SplashScreenEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>) =
            SplashScreenEvent(initializeData)

    }
}
