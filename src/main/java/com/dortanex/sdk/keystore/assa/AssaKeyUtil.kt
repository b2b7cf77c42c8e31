package com.dortanex.sdk.keystore.assa

import com.assaabloy.mobilekeys.api.MobileKey
import com.assaabloy.mobilekeys.api.MobileKeysApiErrorCode
import com.assaabloy.mobilekeys.api.MobileKeysException
import com.assaabloy.mobilekeys.api.ble.OpeningStatus
import com.assaabloy.mobilekeys.api.ble.Reader
import com.google.gson.Gson
import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.Battery
import com.dortanex.sdk.internal.Firmware
import com.dortanex.sdk.internal.Lock
import com.dortanex.sdk.internal.Result
import com.dortanex.sdk.internal.ResultState
import com.dortanex.sdk.internal.UnlockEventData
import com.dortanex.sdk.internal.DortanexLog
import com.dortanex.sdk.keystore.EventLogger
import com.dortanex.sdk.keystore.LocalKey
import com.dortanex.sdk.keystore.UnlockData
import com.dortanex.sdk.keystore.UnlockResult
import com.dortanex.sdk.keystore.UnlockState
import com.dortanex.sdk.keystore.assa.payloadhelper.AccessControlSystem
import com.dortanex.sdk.keystore.assa.payloadhelper.ByteArrayHelper
import com.dortanex.sdk.keystore.assa.payloadhelper.DetailedDidNotUnlockReason
import com.dortanex.sdk.keystore.assa.payloadhelper.DetailedUnlockReason
import com.dortanex.sdk.keystore.assa.payloadhelper.DidNotUnlockReason
import com.dortanex.sdk.keystore.assa.payloadhelper.ReaderBatteryStatus
import com.dortanex.sdk.keystore.assa.payloadhelper.UnlockReason
import com.dortanex.zdk.ZDKErrorType
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Stateless mapping of ASSA reader outcomes and status payloads into Dortanex unlock results, event
 * data and keys.
 */
internal object AssaKeyUtil {

    private val className: String = AssaKeyUtil::class.java.canonicalName

    /**
     * Creates a unlock result model from the BU data
     * Maps the BU open/unlocking status to Dortanex states
     * @param reader - used for mapping the name and the address
     * @param readerCommunicationStatus - The OpeningStatus
     * @param payload - If not empty will map the any additional error information to the error message
     */
    internal fun createUnlockResult(
        reader: Reader,
        readerCommunicationStatus: OpeningStatus,
        payload: ByteArray? = null
    ): UnlockResult {
        // The status is corrected first, so a SUCCESS whose payload reports no unlock becomes
        // REJECTED. The state, code and message below follow the corrected status.
        val unlockingStatus = getUnlockingStatusFromOpeningStatus(readerCommunicationStatus, payload)
        val unlockState = getDataFromOpeningStatus(
            unlockingStatus, payload
        )
        val (unlockingState, errorCode, message) = unlockState
        // Returns "no payload" when the payload is null or has no data, so the brackets in the
        // message are never empty.
        val detailedMessage = getMessageFromStatusPayload(payload)
        return EventLogger.createUnlockResult(unlockingState).also {
            it.errorCode = errorCode
            // The original status is passed here, not the corrected one. For example: "Rejected,
            // [DidUnlock: false, ...], reader connection: SUCCESS, reader: ..., address: ...".
            it.errorMessage = buildErrorMessage(
                message,
                readerCommunicationStatus,
                reader,
                detailedMessage
            )
            // The metric is set only when a battery status is applicable. Otherwise the result
            // keeps the metric it was created with.
            populateUnlockResultWithBatteryMetrics(it, payload)
        }
    }

    /**
     * Parses the payload to see any additional error information that can be added in the details of the error
     * @param payload the BU payload that carries the payload.
     */
    private fun getDidNotUnlockDescription(payload: ByteArray): String? {
        val didNotUnlockReason = ByteArrayHelper.getDidNotUnlockReason(payload)
        // NotApplicable becomes null, so the event reason stays empty instead of carrying the
        // placeholder name.
        return if (didNotUnlockReason != DidNotUnlockReason.NotApplicable) {
            didNotUnlockReason.name
        } else null
    }

    /**
     * Generates a detailed error message to be stored
     * @param description the error message
     * @param readerConnectionStatus the connection status from ASSA reader
     * @param reader ASSA reader
     * @param payloadDetails error message based on payload information
     * @return a buitlt error message
     */
    private fun buildErrorMessage(
        description: String,
        readerConnectionStatus: OpeningStatus,
        reader: Reader,
        payloadDetails: String
    ) = "$description, [$payloadDetails], reader connection: $readerConnectionStatus, reader: ${reader.name}, address: ${reader.address()}"

    /**
     * This function provides the same opening status as input, unless the value is OpeningStatus.SUCCESS
     * and the unlocking payload is present and shows that the reader did not unlock, in which case
     * OpeningStatus.REJECTED is returned.
     * @param inStatus the opening status from the ASSA unlocking
     * @param payload the optional unlocking payload context
     * @return the resulting opening status
     */
    private fun getUnlockingStatusFromOpeningStatus(
        inStatus: OpeningStatus,
        payload: ByteArray?
    ): OpeningStatus =
        if (inStatus == OpeningStatus.SUCCESS) {
            // A null or empty payload keeps SUCCESS. didUnlock is consulted only for a non-empty
            // payload, even one that containsData would reject.
            if (payload == null || payload.isEmpty()) {
                inStatus
            } else if (!ByteArrayHelper.didUnlock(payload)) {
                OpeningStatus.REJECTED
            } else {
                inStatus
            }
        } else {
            //in any case return the data from the unlock
            inStatus
        }

    private fun populateUnlockResultWithBatteryMetrics(
        unlockResult: UnlockResult,
        statusPayload: ByteArray?
    ) {
        val metrics = getBatteryMetrics(statusPayload)
        metrics?.let {
            unlockResult.metric = it
        }
    }

    /**
     * Returns null for a null payload or a NotApplicable status. Otherwise it produces "Battery
     * status: <enum name>". An empty payload is still passed to the helper.
     */
    private fun getBatteryMetrics(statusPayload: ByteArray?): Key.UnlockLogEvent.Metric? {
        if (statusPayload != null) {
            val batteryStatus = ByteArrayHelper.getReaderBatteryStatus(statusPayload)
            if (ReaderBatteryStatus.NotApplicable != batteryStatus) {
                return Key.UnlockLogEvent.Metric().apply {
                    this.batteryStatus = "Battery status: $batteryStatus"
                }
            }
        }
        return null
    }

    /**
     * Returns the unlocking data from present opening status
     */
    private fun getDataFromOpeningStatus(
        openingStatus: OpeningStatus,
        payload: ByteArray?
    ): Triple<UnlockState, Int, String> {
        // These defaults are kept by branches that do not set them. OUT_OF_RANGE keeps both, and
        // TAP/MOTION_NOT_SUPPORTED keeps "Out of range" with code 513.
        var message = "Out of range"
        var errorCode = 503
        val unlockingState: UnlockState
        when (openingStatus) {
            OpeningStatus.TIMED_OUT -> {
                unlockingState = UnlockState.TIMEOUT
                errorCode = 504
                message = "Timed out"
            }
            OpeningStatus.SUCCESS -> {
                // SUCCEEDED with code 100 requires a non-empty payload. A bare SUCCESS is reported
                // as UNLOCK_OPERATION_COMPLETED with code 403.
                if (payload == null || payload.isEmpty()) {
                    unlockingState = UnlockState.UNLOCK_OPERATION_COMPLETED
                    errorCode = 403
                    message = "Unlock operation completed"
                } else {
                    unlockingState = UnlockState.SUCCEEDED
                    errorCode = 100
                    message = "Success"
                }
            }
            OpeningStatus.REJECTED -> {
                unlockingState = UnlockState.REJECTED
                errorCode = 518
                message = "Rejected"
            }
            OpeningStatus.BLUETOOTH_COMMUNICATION_FAILED -> {
                unlockingState = UnlockState.FAILED
                errorCode = 507
                message = "Communication error"
            }
            OpeningStatus.BUSY -> {
                unlockingState = UnlockState.FAILED
                errorCode = 506
                message = "Lock busy"
            }
            OpeningStatus.OUT_OF_RANGE -> {
                // Out of range still counts as the lock being found, and it uses the default
                // message and code 503.
                unlockingState = UnlockState.LOCK_FOUND
                errorCode = 503
            }
            OpeningStatus.TAP_NOT_SUPPORTED, OpeningStatus.MOTION_NOT_SUPPORTED -> {
                unlockingState = UnlockState.REJECTED
                errorCode = 513
            }
            OpeningStatus.READER_FAILURE -> {
                unlockingState = UnlockState.FAILED
                errorCode = 514
                message = "Reader failure"
            }
            else -> {
                // Any status not listed above is logged and reported as FAILED with code 505.
                DortanexLog.printLog(
                    className,
                    DortanexLog.LogLevel.INFO,
                    "getDataFromOpeningStatus - Unknown status $openingStatus"
                )
                unlockingState = UnlockState.FAILED
                errorCode = 505
                message = "Error"
            }
        }
        return Triple(unlockingState, errorCode, message)
    }

    /**
     * Parses the payload to add the ASSA payload content to the event data
     * @param payload the BU payload that carries the payload.
     */
    private fun extractUnlockDataFromPayload(payload: ByteArray?): Map<String, Any> {
        // Stays empty when the payload is null or containsData is false.
        val assaData = mutableMapOf<String, Any>()
        //payload and data should not be empty
        if (payload != null && ByteArrayHelper.containsData(payload)) {
            // Door id and didUnlock are always added for a payload with data. The other fields are
            // added only when they are not placeholder values: NotApplicable, SystemUnknown or an
            // empty string.
            assaData[DOOR_ID] = ByteArrayHelper.getDoorId(payload)
            assaData[DID_UNLOCK] = ByteArrayHelper.didUnlock(payload)
            val unlockReason = ByteArrayHelper.getUnlockReason(payload)
            if (unlockReason != UnlockReason.NotApplicable) {
                assaData[UNLOCK_REASON] = unlockReason
            }
            val unlockReasonDetailed = ByteArrayHelper.getDetailedUnlockReason(payload)
            if (unlockReasonDetailed != DetailedUnlockReason.NotApplicable) {
                assaData[UNLOCK_REASON_DETAILED] = unlockReasonDetailed
            }
            val didNotUnlockReason = ByteArrayHelper.getDidNotUnlockReason(payload)
            if (didNotUnlockReason != DidNotUnlockReason.NotApplicable) {
                assaData[DID_NOT_UNLOCK_REASON] = didNotUnlockReason
            }
            val didNotUnlockReasonDetailed = ByteArrayHelper.getDetailedDidNotUnlockReason(payload)
            if (didNotUnlockReasonDetailed != DetailedDidNotUnlockReason.NotApplicable) {
                assaData[DID_NOT_UNLOCK_REASON_DETAILED] = didNotUnlockReasonDetailed
            }
            val firmwareVersionBLE = ByteArrayHelper.getFirmwareVersionBLE(payload)
            if (firmwareVersionBLE.isNotEmpty()) {
                assaData[FIRMWARE_VERSION_BLE] = firmwareVersionBLE
            }
            val firmwareVersionLCU = ByteArrayHelper.getFirmwareVersionLCU(payload)
            if (firmwareVersionLCU.isNotEmpty()) {
                assaData[FIRMWARE_VERSION_LCU] = firmwareVersionLCU
            }
            val accessSystemControl = ByteArrayHelper.getAccessControlSystem(payload)
            if (accessSystemControl != AccessControlSystem.SystemUnknown) {
                assaData[ACCESS_CONTROL_SYSTEM] = accessSystemControl
            }
            val batteryStatus = ByteArrayHelper.getReaderBatteryStatus(payload)
            if (ReaderBatteryStatus.NotApplicable != batteryStatus) {
                assaData[BATTERY_STATUS] = batteryStatus
            }
        }
        return assaData
    }

    /**
     * This functions parses the payload into a user friendly message for the error message
     * @param payload optional ASSA payload
     * @return the ASSA payload as an error message
     */
    private fun getMessageFromStatusPayload(payload: ByteArray?): String {
        if (payload == null || !ByteArrayHelper.containsData(payload)) return "no payload"
        var payloadMessage = ""
        // Each part ends with ", ", and UnlockReason starts with a space. For example: "DidUnlock:
        // true,  UnlockReason: X, BLE FW: 1.2, ".
        payloadMessage += "DidUnlock: ${ByteArrayHelper.didUnlock(payload)}, "
        val unlockReason = ByteArrayHelper.getUnlockReason(payload)
        if (unlockReason != UnlockReason.NotApplicable)
            payloadMessage += " UnlockReason: ${unlockReason}, "
        val unlockReasonDetailed = ByteArrayHelper.getDetailedUnlockReason(payload)
        if (unlockReasonDetailed != DetailedUnlockReason.NotApplicable)
            payloadMessage += "DetailedUnlockReason: ${unlockReasonDetailed}, "
        val didNotUnlockReason = ByteArrayHelper.getDidNotUnlockReason(payload)
        if (didNotUnlockReason != DidNotUnlockReason.NotApplicable)
            payloadMessage += "DidNotUnlockReason: ${didNotUnlockReason}, "
        val didNotUnlockReasonDetailed = ByteArrayHelper.getDetailedDidNotUnlockReason(payload)
        if (didNotUnlockReasonDetailed != DetailedDidNotUnlockReason.NotApplicable)
            payloadMessage += "DetailedDidNotUnlockReason: ${didNotUnlockReasonDetailed}, "
        val firmwareVersionBLE = ByteArrayHelper.getFirmwareVersionBLE(payload)
        if (firmwareVersionBLE.isNotEmpty())
            payloadMessage += "BLE FW: ${firmwareVersionBLE}, "
        val firmwareVersionLCU = ByteArrayHelper.getFirmwareVersionLCU(payload)
        if (firmwareVersionLCU.isNotEmpty())
            payloadMessage += "LCU FW: ${firmwareVersionLCU}, "
        val doorId = ByteArrayHelper.getDoorId(payload)
        if (doorId.isNotEmpty())
            payloadMessage += "Door ID: ${doorId}, "
        val assaControlSystem = ByteArrayHelper.getAccessControlSystem(payload)
        if (assaControlSystem != AccessControlSystem.SystemUnknown)
            // System comes last and has no separator. When the system is unknown, the message ends
            // with a trailing ", ".
            payloadMessage += "System: $assaControlSystem"
        return payloadMessage
    }

    /**
     * Collects the reader data, the payload content and the unlock result state into an UnlockData,
     * stored under the ASSA data key.
     * @param reader preferably the first reader
     * @param openingStatus the opening status from the ASSA unlocking
     * @param payload the optional unlocking payload context
     * @param unlockResult the unlockResult in order to create the unlock result
     * @return an object to be added as part of the unlock event request data in the upload
     */
    internal fun extractUnlockData(
        reader: Reader,
        openingStatus: OpeningStatus,
        payload: ByteArray?,
        unlockResult: UnlockResult
    ): UnlockData {

        // The three maps use distinct keys, so putAll order overwrites nothing. openingStatus
        // plays no part in the result.
        val unlockData = UnlockData()
        val assaValues = mutableMapOf<String, Any>()
        assaValues.putAll(extractUnlockDataFromReader(reader))
        assaValues.putAll(extractUnlockDataFromPayload(payload))
        assaValues.putAll(extractUnlockStateFromUnlockResult(unlockResult))
        // All values are nested under the single ASSA_DATA entry.
        unlockData.put(ASSA_DATA, assaValues)
        return unlockData
    }
    
    private fun extractUnlockStateFromUnlockResult(unlockResult: UnlockResult) = mutableMapOf<String, Any>().apply { this[UNLOCK_RESULT] = unlockResult.unlockState.name }

    private fun extractUnlockDataFromReader(reader: Reader): MutableMap<String, Any> {
        val assaData = mutableMapOf<String, Any>()
        assaData[READER_NAME] = reader.name
        assaData[READER_ADDRESS] = reader.address()
        return assaData
    }

    /**
     * Builds the unlock event data from the reader and the optional unlocking payload:
     * firmware versions, battery status, door id and the result state with its reason.
     */
    internal fun extractUnlockDataEvent(
        reader: Reader,
        openingStatus: OpeningStatus,
        payload: ByteArray?, keyId: String
    ): UnlockEventData {
        // These start values apply whenever the payload is null or has no data. In that case the
        // result follows the corrected opening status, with no reason.
        val unlockingStatus = getUnlockingStatusFromOpeningStatus(openingStatus, payload)
        var openingStatusValue: String? = null
        var resultState: ResultState = when (unlockingStatus) {
            OpeningStatus.SUCCESS -> ResultState.SUCCESS
            OpeningStatus.REJECTED -> ResultState.REJECTED
            else -> ResultState.ERROR
        }

        var firmwareVer: String? = null
        var bleFirmwareVer: String? = null
        var batteryStatus: String? = null
        if (payload != null && ByteArrayHelper.containsData(payload)) {
            ByteArrayHelper.getFirmwareVersionLCU(payload).let {
                firmwareVer = if (it.isNotEmpty()) it else null
            }
            ByteArrayHelper.getFirmwareVersionBLE(payload).let {
                bleFirmwareVer = if (it.isNotEmpty()) it else null
            }
            ByteArrayHelper.getReaderBatteryStatus(payload).let {
                batteryStatus = if (ReaderBatteryStatus.NotApplicable != it) {
                    it.name
                } else null
            }
            // The corrected status is used, so a SUCCESS whose payload reports no unlock is REJECTED.
            when (unlockingStatus) {
                OpeningStatus.SUCCESS -> {
                    ByteArrayHelper.getUnlockReason(payload).let {
                        openingStatusValue = if (it != UnlockReason.NotApplicable) it.name else null
                    }
                }
                OpeningStatus.REJECTED -> {
                    openingStatusValue = getDidNotUnlockDescription(payload)
                    resultState = ResultState.REJECTED
                }
                else -> {
                    // Every status other than SUCCESS and REJECTED is reported as ERROR, with the
                    // did-not-unlock reason when one applies.
                    openingStatusValue = getDidNotUnlockDescription(payload)
                    resultState = ResultState.ERROR
                }
            }
        }
        // Door id is read for any non-null payload, even one without data. Address and name always
        // come from the reader.
        return UnlockEventData(
            keyId = keyId,
            result = Result(
                resultState.name,
                openingStatusValue
            ), lock = Lock(
                reader.address(),
                if (payload != null) ByteArrayHelper.getDoorId(payload) else null,
                reader.name,
                Firmware(firmwareVer, bleFirmwareVer),
                Battery(batteryStatus)
            )
        )
    }

    /**
     * Codes not listed map to UKNOWN_ERROR. Only SERVER_UNREACHABLE maps to CONNECTION_ERROR, the
     * one type isRecoverableError treats as recoverable.
     */
    fun getErrorFromVendorCode(errorCode: MobileKeysApiErrorCode): ZDKErrorType {
        return when (errorCode) {
            MobileKeysApiErrorCode.DEVICE_NOT_ELIGIBLE -> ZDKErrorType.INVALID_DEVICE_ERROR
            MobileKeysApiErrorCode.SERVER_UNREACHABLE -> ZDKErrorType.CONNECTION_ERROR
            MobileKeysApiErrorCode.SDK_BUSY -> ZDKErrorType.SERVICE_BUSY
            MobileKeysApiErrorCode.INTERNAL_ERROR,
            MobileKeysApiErrorCode.DEVICE_SETUP_FAILED,
            MobileKeysApiErrorCode.INVALID_INVITATION_CODE,
            MobileKeysApiErrorCode.ENDPOINT_NOT_SETUP,
            MobileKeysApiErrorCode.SDK_INCOMPATIBLE,
            MobileKeysApiErrorCode.VAULT_CORRUPT -> ZDKErrorType.KEYSTORE_SETUP_ERROR
            else -> ZDKErrorType.UKNOWN_ERROR
        }
    }

    fun getErrorMessageFromMobileKeysException(cause: MobileKeysException): String {
        // Missing fields render as empty text, for example "cause: , errorCode: X, status: ".
        val causeStr = cause.causeMessage ?: ""
        val code = cause.errorCode ?: ""
        val status = cause.errorStatus ?: ""
        return  "cause: $causeStr, errorCode: $code, status: $status"
    }

    /**
     * This function translates an ASSA mobile key into a LocalKey, with the key itself stored as json
     */
    fun translateToDortanexKey(assaKey: MobileKey): LocalKey {
        var dtStartValue: String? = null
        var dtEndValue: String? = null
        try {
            // Locale.US keeps the formatted digits and symbols independent of the device locale. A
            // new instance per call avoids sharing a non-thread-safe SimpleDateFormat.
            val simpleDateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US
            )
            // A null beginDate throws before either value is set. If only endDate fails, dtstart
            // keeps its formatted value.
            dtStartValue = simpleDateFormat.format(assaKey.beginDate.timeInMillis)
            dtEndValue = simpleDateFormat.format(assaKey.endDate.timeInMillis)
        } catch (e: NullPointerException) {
        } catch (e: IllegalArgumentException) {
        }
        return LocalKey().apply {
            // Dates that failed to format are stored as empty strings rather than null.
            dtstart = dtStartValue ?: ""
            dtend = dtEndValue ?: ""
            key_type = 2
            dortanex_key_zuid = assaKey.label
            encryption_key_hex = ""
            // The whole MobileKey is serialized by Gson reflection, so its fields define the
            // stored json.
            third_party_content = Gson().toJson(assaKey)
            third_party_key_identifier = assaKey.identifier.value()
        }
    }
}
