// Stand-in for the Salto JustinMobile SDK (a device SDK no registry serves): simulated lock in range.
package com.oblevex.justinmobile.sdk.util.commons.util.logger

import android.util.Log

class Logger internal constructor(private val tag: String) {
    fun debug(message: String) {
        Log.d(tag, message)
    }

    fun info(message: String) {
        Log.i(tag, message)
    }

    fun warn(message: String) {
        Log.w(tag, message)
    }
}

object LoggerFactory {
    @JvmStatic
    fun getLogger(type: Class<*>): Logger = Logger(type.simpleName.take(23))
}
