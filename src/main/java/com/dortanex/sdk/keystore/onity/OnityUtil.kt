/*
 * Turns results and errors from the TR framework into this SDK's own types: an unlock outcome
 * record, an error type, a result state and a UTC timestamp string. The object holds no state.
 * extractUnlockDataEvent uses both error mappings, and they treat the same seven codes as a
 * rejection. So a rejected unlock gets REJECTED as its state and UNLOCK_REJECTED's message and
 * code as its description. frameworkInitOptions builds the options used to initialise the
 * framework.
 */
package com.dortanex.sdk.keystore.onity

import com.utc.fs.trframework.TRDevice
import com.utc.fs.trframework.TRError
import com.utc.fs.trframework.TRFramework
import com.utc.fs.trframework.TRFrameworkError
import com.dortanex.sdk.internal.Battery
import com.dortanex.sdk.internal.Firmware
import com.dortanex.sdk.internal.Lock
import com.dortanex.sdk.internal.Result
import com.dortanex.sdk.internal.ResultState
import com.dortanex.sdk.internal.UnlockEventData
import com.dortanex.zdk.ZDKErrorType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object OnityUtil {
    /**
     * Keep these seven rejection codes in step with the UNLOCK_REJECTED branch of
     * zcpErrorFromErrorCode. A null code gives UNKNOWN, and any other code gives ERROR.
     */
    private fun unlockDataErrorToResultState(errorCode: TRFrameworkError?) = when (errorCode) {
        null -> ResultState.UNKNOWN
        TRFrameworkError.TRFrameworkErrorOpenDeviceCardDataNotAccepted,
        TRFrameworkError.TRFrameworkErrorAlreadyAuthorized,
        TRFrameworkError.TRFrameworkErrorSerialNumberDisabled,
        TRFrameworkError.TRFrameworkErrorAuthorizationInvalidated,
        TRFrameworkError.TRFrameworkErrorBadPin,
        TRFrameworkError.TRFrameworkErrorInitFailureIncorrectPassword,
        TRFrameworkError.TRFrameworkErrorIncorrectPinCode -> ResultState.REJECTED
        else -> ResultState.ERROR
    }

    /**
     * Builds one event from the device, the key and the request's outcome. The result state is
     * stored by its enum name, for example "REJECTED".
     */
    internal fun extractUnlockDataEvent(
        trDevice: TRDevice,
        keyId: String,
        isSuccess: Boolean,
        requestError: TRError?
    ): UnlockEventData {
        // These are the defaults when there is no error and isSuccess is true.
        var state = ResultState.SUCCESS
        var message = "Door successfully unlocked"

        // A request error wins over isSuccess. With an error and isSuccess true, the event still
        // reports the error.
        if (requestError != null) {
            val zcpError = zcpErrorFromErrorCode(requestError.errorCode)
            // For example, TRFrameworkErrorBadPin gives REJECTED here and an UNLOCK_REJECTED
            // message above. A present error with a null code gives UNKNOWN and UKNOWN_ERROR.
            state = unlockDataErrorToResultState(requestError.errorCode)
            message = "Message: " + zcpError.message + " Code: " + zcpError.code
        } else if (!isSuccess) {
            state = ResultState.ERROR
            message = "Failed to open lock " + trDevice.deviceName
        }

        return UnlockEventData(
            keyId = keyId,
            result = Result(
                state = state.name,
                description = message
            ),
            lock = Lock(
                id = trDevice.serialNumber,
                name = trDevice.deviceName,
                model = trDevice.productCode().toString(),
                firmware = Firmware(
                    lock = trDevice.firmwareVersion().toString(),
                    ble = trDevice.bleFriendlyName()
                ),
                battery = Battery(
                    level = trDevice.brokerBatteryLevel?.toString()
                )
            )
        )
    }

    /**
     * Whole seconds only; milliseconds are dropped. For example, 1500 gives
     * "1970-01-01T00:00:01Z". A new formatter is made on each call, so no SimpleDateFormat
     * instance is shared between threads.
     */
    internal fun formatIsoDate(millisecondsSinceEpoch: Long): String {
        val instant = Date(millisecondsSinceEpoch)
        return SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            Locale.US
        ).apply {
            // The 'Z' suffix marks the time as UTC
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(instant)
    }

    /**
     * Null fields show as empty text, not "null". The result reads "Error: <error> cause:
     * <message>, errorCode: <code>, info: <info>".
     */
    fun getErrorMessageFromTRError(error: TRError): String {
        val sb = StringBuilder()
        sb.append("Error: " + error)
        sb.append(" cause: " + (error.errorMessage ?: ""))
        sb.append(", errorCode: " + (error.errorCode ?: ""))
        sb.append(", info: " + (error.additionalInfo ?: ""))
        return sb.toString()
    }

    /**
     * Maps a framework error code to the SDK's error type. Several codes can fold into one type;
     * for example, both cancellation codes give UNLOCK_INTERRUPTED.
     */
    fun zcpErrorFromErrorCode(errorCode: TRFrameworkError?) =
        when (errorCode) {
            // A missing code is reported the same as an unknown one.
            null -> ZDKErrorType.UKNOWN_ERROR
            TRFrameworkError.TRFrameworkErrorOpenDeviceCardDataNotAccepted,
            TRFrameworkError.TRFrameworkErrorAlreadyAuthorized,
            TRFrameworkError.TRFrameworkErrorSerialNumberDisabled,
            TRFrameworkError.TRFrameworkErrorAuthorizationInvalidated,
            TRFrameworkError.TRFrameworkErrorBadPin,
            TRFrameworkError.TRFrameworkErrorInitFailureIncorrectPassword,
            TRFrameworkError.TRFrameworkErrorIncorrectPinCode -> ZDKErrorType.UNLOCK_REJECTED
            TRFrameworkError.TRFrameworkErrorDeviceConnectionFailure -> ZDKErrorType.CONNECTION_ERROR
            TRFrameworkError.TRFrameworkErrorApiNotInitialized -> ZDKErrorType.SDK_NOT_INITIALIZED
            TRFrameworkError.TRFrameworkErrorSyncActive,
            TRFrameworkError.TRFrameworkErrorDeviceActive -> ZDKErrorType.SERVICE_BUSY
            TRFrameworkError.TRFrameworkErrorSyncFailure -> ZDKErrorType.KEYSTORE_SYNC_ERROR
            TRFrameworkError.TRFrameworkErrorDiscoveryCancelled,
            TRFrameworkError.TRFrameworkErrorUserCancelled -> ZDKErrorType.UNLOCK_INTERRUPTED
            TRFrameworkError.TRFrameworkErrorBTLENotSupported,
            TRFrameworkError.TRFrameworkErrorBTLEOff,
            TRFrameworkError.TRFrameworkErrorBTLEDisconnected -> ZDKErrorType.BLUETOOTH_ERROR
            TRFrameworkError.TRFrameworkErrorTimeValidationFailed,
            TRFrameworkError.TRFrameworkErrorServerTimeout -> ZDKErrorType.TIME_OUT_ERROR
            TRFrameworkError.TRFrameworkErrorLocationServicesDisabled,
            TRFrameworkError.TRFrameworkErrorInsufficientLocationPermissions -> ZDKErrorType.PERMISSION_ERROR
            TRFrameworkError.TRFrameworkErrorInvalidApiCall -> ZDKErrorType.KEYSTORE_SETUP_ERROR
            TRFrameworkError.TRFrameworkErrorUndefinedDeviceFailure -> ZDKErrorType.UNLOCK_ERROR
            // Both these listed codes and any code not named here map to UKNOWN_ERROR.
            TRFrameworkError.TRFrameworkErrorHostCommandNotSupported,
            TRFrameworkError.TRFrameworkErrorDeviceCommunicationFailure,
            TRFrameworkError.TRFrameworkErrorDeviceCommandPending,
            TRFrameworkError.TRFrameworkErrorPostFlashDiscoveryFailed,
            TRFrameworkError.TRFrameworkErrorPostFlashVersionCheckFailed,
            TRFrameworkError.TRFrameworkErrorDeviceCredentialsNotFound,
            TRFrameworkError.TRFrameworkErrorInvalidParam,
            TRFrameworkError.TRFrameworkErrorScanningTooFrequently,
            TRFrameworkError.TRFrameworkErrorPrivacyModeEnabled,
            TRFrameworkError.TRFrameworkErrorBrokerLockout,
            TRFrameworkError.TRFrameworkErrorBrokerMaintenanceRequired,
            TRFrameworkError.TRFrameworkErrorRemoteRtcUpdateDownloadFailed,
            TRFrameworkError.TRFrameworkErrorTransferNotAllowed,
            TRFrameworkError.TRFrameworkErrorLicenseNotFound,
            TRFrameworkError.TRFrameworkErrorUndefined -> ZDKErrorType.UKNOWN_ERROR
            else -> ZDKErrorType.UKNOWN_ERROR
        }

    // InitOption
    fun frameworkInitOptions(passiveScanning: Boolean): TRFramework.InitOptions {
        // A new options object is built on each call, so callers do not share settings.
        val initOptions = TRFramework.InitOptions().apply {
            // Automatic sync is turned off. Only passive scanning depends on the caller.
            autosyncEnabled = false
            passiveScanningEnabled = passiveScanning
        }

        return initOptions
    }

}
