// Stand-in for the ASSA ABLOY Mobile Keys SDK (a device SDK no registry serves): simulated reader in range.
package com.assaabloy.mobilekeys.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper
import com.assaabloy.mobilekeys.api.ble.RssiSensitivity
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration

/**
 * One shared instance, set up once: any initialize call after the first does nothing, and the
 * ApiConfiguration is never read. Eligibility fails only when the device lacks BLE hardware;
 * otherwise it always recommends HIGH sensitivity.
 */
class MobileKeysApi private constructor() {
    var isInitialized = false
        private set
    val mobileKeys = MobileKeys()
    lateinit var readerConnectionController: ReaderConnectionController
        private set

    @Synchronized
    fun initialize(context: Context, apiConfiguration: ApiConfiguration, scanConfiguration: ScanConfiguration) {
        if (isInitialized) return
        readerConnectionController = ReaderConnectionController(context, scanConfiguration, mobileKeys)
        isInitialized = true
    }

    class DeviceEligibility(private val rssiSensitivity: RssiSensitivity) {
        fun recommendedRssiSensitivity(): RssiSensitivity = rssiSensitivity
    }

    companion object {
        private val instance = MobileKeysApi()

        @JvmStatic
        fun getInstance(): MobileKeysApi = instance

        @JvmStatic
        fun checkEligibility(context: Context): DeviceEligibility {
            if (!BleSupportHelper.hardwareSupportsBle(context)) throw DeviceEligibilityException("Bluetooth Low Energy is not supported")
            return DeviceEligibility(RssiSensitivity.HIGH)
        }

        internal fun post(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }
    }
}

class DeviceEligibilityException(message: String) : Exception(message)

class ApiConfiguration private constructor(val applicationId: String?, val applicationDescription: String?, val nfcConfiguration: com.assaabloy.mobilekeys.api.hce.NfcConfiguration?) {
    class Builder {
        private var applicationId: String? = null
        private var applicationDescription: String? = null
        private var nfc: com.assaabloy.mobilekeys.api.hce.NfcConfiguration? = null
        fun setApplicationId(id: String) = apply { applicationId = id }
        fun setApplicationDescription(description: String) = apply { applicationDescription = description }
        fun setNfcParameters(nfcConfiguration: com.assaabloy.mobilekeys.api.hce.NfcConfiguration) = apply { nfc = nfcConfiguration }
        fun build() = ApiConfiguration(applicationId, applicationDescription, nfc)
    }
}

class EndpointSetupConfiguration private constructor() {
    class Builder {
        fun build() = EndpointSetupConfiguration()
    }
}
