/*
 * Initialises the SDK and then hands out one DortanexManager. setup reads the host app's version
 * name and passes it with brand name, REST URL and VERSION to Dortanex.setup. On success it builds
 * a ZDKDortanexManager, stores it, starts device registration, sets isSetup and gives the manager
 * to the listener. Registration results go only to server logs, never to the listener.
 * dortanexManager throws until setup has succeeded.
 */
package com.dortanex.zdk

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.dortanex.sdk.domain.Key.Store as KeyStore
import com.dortanex.sdk.domain.Dortanex
import com.dortanex.sdk.domain.ZDKDortanexManager
import com.dortanex.sdk.internal.DortanexLog

/**
 * Tag passed to every DortanexLog call in this file.
 */
internal val className = ZDK::class.java.canonicalName

/**
 * The private constructor stops callers from creating instances, so everything is used through the
 * companion object.
 */
class ZDK private constructor() {
    interface OnSetupListener {
        fun onSetupComplete(dortanexManager: DortanexManager)
        fun onSetupFailed(errorType: ErrorType)
    }

    companion object {
        /**
         * Logged when setup starts and passed to Dortanex.setup.
         */
        const val VERSION: String = "2.2.3"

        /**
         * Assigned only in the setup success handler and read through dortanexManager.
         */
        private lateinit var _dortanexManager: DortanexManager

        @JvmStatic
        val dortanexManager: DortanexManager
            @Throws(DortanexException::class)
            get() {
                // isSetup becomes true only after _dortanexManager is assigned, so this check keeps
                // the lateinit from being read uninitialized.
                if (!isSetup) {
                    // Reached if setup was never called, has not yet succeeded, or failed most
                    // recently.
                    throw DortanexException(ZDKErrorType.SDK_NOT_INITIALIZED)
                }
                return _dortanexManager
            }

        /**
         * Written only inside setup: true after a successful init, false after an error callback.
         */
        @Deprecated("Will be removed")
        var isSetup: Boolean = false
            private set

        /**
         * The same context goes to Dortanex.setup and to the ZDKDortanexManager constructor.
         */
        fun setup(context: Context, brandName: String, restUrl: String, listener: OnSetupListener) {
            DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_CALL_SETUP_ZDK_FLOW $VERSION")
            // setup still calls Dortanex.setup when this stays null.
            var appVersion: String? = null
            try {
                val packageManager: PackageManager = context.packageManager
                val packageInfo: PackageInfo = (
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        packageManager.getPackageInfo(
                            context.packageName,
                            PackageManager.PackageInfoFlags.of(0)
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        packageManager.getPackageInfo(context.packageName, 0)
                    }
                    )
                // versionName is nullable, so appVersion can stay null even when the lookup
                // succeeds.
                appVersion = packageInfo.versionName
            } catch (ignored: Exception) {
                // app version stays null when the package info can't be read
            }
            Dortanex.setup(context, restUrl, null, brandName, null, VERSION, appVersion)
                .withSuccessListener { initSuccessfull: Boolean ->
                    val mgmnt = ZDKDortanexManager(context)
                    _dortanexManager = mgmnt
                    // A registration error is only logged and never calls onSetupFailed.
                    mgmnt.registerDevice(
                        initSuccessfull
                    ) { keystores: List<KeyStore>?, e: ErrorType? ->
                        if (e != null) {
                            DortanexLog.serverLog(
                                className,
                                DortanexLog.LogLevel.ERROR,
                                "ERROR_CALL_DEVICE_REGISTRATION: $e",
                                null,
                                true
                            )
                        } else {
                            // Assumes keystores is non-null whenever e is null; for example, two
                            // stores are logged as "a---\nb".
                            DortanexLog.serverLog(
                                className,
                                DortanexLog.LogLevel.INFO,
                                "INFO_KEYSTORE_REGISTERED:\n "
                                        + keystores!!.joinToString("---\n")
                            )
                        }
                    }
                    DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_DID_SETUP_ZDK_FLOW", null, true)
                    // Set before notifying, so the listener can already read ZDK.dortanexManager.
                    isSetup = true
                    listener.onSetupComplete(mgmnt)
                    // Both handlers return false to Dortanex.
                    false
                }
                .withErrorListener { throwable: Throwable? ->
                    DortanexLog.serverLog(
                        className,
                        DortanexLog.LogLevel.ERROR,
                        "ERROR_CALL_SETUP_ZDK_FLOW",
                        throwable,
                        true
                    )
                    // Resetting the flag makes dortanexManager throw again, even after an earlier
                    // successful setup.
                    isSetup = false
                    // Every init error maps to this single value; the throwable itself reaches
                    // only the server log.
                    listener.onSetupFailed(ZDKErrorType.UKNOWN_ERROR)
                    false
                }
        }
    }
}
