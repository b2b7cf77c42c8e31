// Stand-in for the UTC/Onity TRFramework SDK (a device SDK no registry serves): simulated lock in range.
package com.utc.fs.trframework

enum class TRFrameworkError {
    TRFrameworkErrorAlreadyAuthorized, TRFrameworkErrorApiNotInitialized, TRFrameworkErrorAuthorizationInvalidated,
    TRFrameworkErrorBTLEDisconnected, TRFrameworkErrorBTLENotSupported, TRFrameworkErrorBTLEOff, TRFrameworkErrorBadPin,
    TRFrameworkErrorBrokerLockout, TRFrameworkErrorBrokerMaintenanceRequired, TRFrameworkErrorDeviceActive,
    TRFrameworkErrorDeviceCommandPending, TRFrameworkErrorDeviceCommunicationFailure, TRFrameworkErrorDeviceConnectionFailure,
    TRFrameworkErrorDeviceCredentialsNotFound, TRFrameworkErrorDiscoveryCancelled, TRFrameworkErrorHostCommandNotSupported,
    TRFrameworkErrorIncorrectPinCode, TRFrameworkErrorInitFailureIncorrectPassword, TRFrameworkErrorInsufficientLocationPermissions,
    TRFrameworkErrorInvalidApiCall, TRFrameworkErrorInvalidParam, TRFrameworkErrorLicenseNotFound,
    TRFrameworkErrorLocationServicesDisabled, TRFrameworkErrorOpenDeviceCardDataNotAccepted, TRFrameworkErrorPostFlashDiscoveryFailed,
    TRFrameworkErrorPostFlashVersionCheckFailed, TRFrameworkErrorPrivacyModeEnabled, TRFrameworkErrorRemoteRtcUpdateDownloadFailed,
    TRFrameworkErrorScanningTooFrequently, TRFrameworkErrorSerialNumberDisabled, TRFrameworkErrorServerTimeout,
    TRFrameworkErrorSyncActive, TRFrameworkErrorSyncFailure, TRFrameworkErrorTimeValidationFailed,
    TRFrameworkErrorTransferNotAllowed, TRFrameworkErrorUndefined, TRFrameworkErrorUndefinedDeviceFailure,
    TRFrameworkErrorUserCancelled
}

class TRError(
    val errorCode: TRFrameworkError?,
    val errorMessage: String?,
    val exception: Throwable? = null,
    val additionalInfo: Any? = null
) {
    override fun toString() = "TRError($errorCode: $errorMessage)"
}

enum class TRSyncType { TRSyncTypeFull, TRSyncTypeActivity }

class TRSyncRequest private constructor(val syncType: TRSyncType) {
    var syncCompletedCallback: ((TRError?) -> Unit)? = null

    companion object {
        @JvmStatic
        fun requestWithSyncType(syncType: TRSyncType) = TRSyncRequest(syncType)
    }
}

class TRDiscoveryRequest private constructor() {
    interface TRDiscoveryDelegate {
        fun discoveryStarted()
        fun nearbyDevicesChanged(devices: ArrayList<TRDevice>)
        fun discoveryEnded()
        fun discoveryError(scanHalted: Boolean, error: TRError)
    }

    var pinCodeForAuthentication: String? = null
    var rssiAverageParam = 0f
    var rssiFilterLevel = Int.MIN_VALUE
    var delegate: TRDiscoveryDelegate? = null
    var discoveryBeginTime = 0L
        internal set
    internal var shouldAuthenticate: (TRDiscoveryRequest, TRDevice) -> Boolean = { _, _ -> true }

    fun setDeviceShouldAuthenticateDelegate(delegate: (TRDiscoveryRequest, TRDevice) -> Boolean) {
        shouldAuthenticate = delegate
    }

    companion object {
        @JvmStatic
        fun discoveryRequest() = TRDiscoveryRequest()
    }
}

/**
 * A lock the phone holds a permission for: access runs from [accessStartDate] to [accessEndDate]
 * (epoch milliseconds). Signal values are set while the lock is in range.
 */
class TRDevice(
    val serialNumber: String,
    val deviceName: String,
    val accessStartDate: Long?,
    val accessEndDate: Long?,
    val accessCategory: String,
    val permissionId: Int,
    val deviceDescription: String? = null,
    val ownerName: String? = null,
    val permissionName: String? = null,
    val permissionDescription: String? = null,
    val isPrivacyDeadboltSet: Boolean = false,
    val metaData: Map<String, Any?> = emptyMap(),
    private val productCode: Int = 0,
    private val firmwareVersion: String? = null,
    private val bleFriendlyName: String? = null,
    val brokerBatteryLevel: Int? = null
) {
    var lastRssiValue: Int? = null
        internal set
    var averageRssiValue: Int? = null
        internal set

    fun productCode() = productCode
    fun firmwareVersion() = firmwareVersion
    fun bleFriendlyName() = bleFriendlyName

    internal fun accessValidAt(time: Long) =
        (accessStartDate == null || time >= accessStartDate) && (accessEndDate == null || time <= accessEndDate)

    override fun toString() = "TRDevice($serialNumber, $deviceName)"
}
