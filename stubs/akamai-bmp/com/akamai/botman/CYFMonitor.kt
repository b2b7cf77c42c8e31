// Stand-in for the Akamai Bot Manager SDK (not served by any registry here): a plain stand-in
// that lets the app run. It collects nothing, so its sensor data is empty.
package com.akamai.botman

import android.app.Application

object CYFMonitor {

    @JvmStatic
    fun initializeSDK(application: Application, baseUrl: String?) = Unit

    @JvmStatic
    fun getSensorData(): String = ""
}
