package com.dortanex.sdk.keystore.salto

import android.content.Context
import com.oblevex.justinmobile.sdk.ble.IJustinBleDigitalKeyRetriever
import com.oblevex.justinmobile.sdk.ble.IJustinBleResultAndDiscoverCallbacks
import com.oblevex.justinmobile.sdk.ble.JustinBle
import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams
import com.oblevex.justinmobile.sdk.common.OpResult
import com.oblevex.justinmobile.sdk.common.TechnologyVersion
import com.oblevex.justinmobile.sdk.common.UnlockingMode
import com.oblevex.justinmobile.sdk.common.UnlockingParams
import com.oblevex.justinmobile.sdk.exceptions.JustinException
import com.oblevex.justinmobile.sdk.model.DigitalKey
import com.oblevex.justinmobile.sdk.model.JustinResult
import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.Battery
import com.dortanex.sdk.internal.Lock
import com.dortanex.sdk.internal.Result
import com.dortanex.sdk.internal.ResultState
import com.dortanex.sdk.internal.UnlockEventData
import com.dortanex.sdk.internal.DortanexLog
import com.dortanex.sdk.internal.DortanexLog.LogLevel.ERROR
import com.dortanex.sdk.internal.DortanexLog.LogLevel.INFO
import com.dortanex.sdk.internal.DortanexLog.printLog
import com.dortanex.sdk.internal.DortanexLog.serverLog
import com.dortanex.sdk.keystore.UnlockResult
import com.dortanex.sdk.keystore.UnlockState

private val className = SaltoApi::class.java.canonicalName

/**
 * Abstraction of the Salto [JustinBle] unlock api.
 *
 * This class wraps the [JustinBle.startUnlocking] as well as the associated classes, i.e.
 * [IJustinBleDigitalKeyRetriever], [IJustinBleResultAndDiscoverCallbacks] and
 * [UnlockingParams]. These are merged to a single function that exposes a Kotlin prefered api
 * with a kotlin lambda function to receive the api callback.
 * It also implements the all error code translations.
 */
internal object SaltoApi {
     // String representation of the current result
    private fun getNativeOpeningResultMessage(code: Int) = when (code) {
        10 -> "Successful authentication and door closed with office mode removed."
        30 -> "Successful authentication, key data was processed successfully. Doesn't imply any further outcome."
        6 -> "Successful authentication and access point unlocked with office mode set."
        7 -> "Successful authentication, access rejected, PIN required. Introduce PIN before key."
        3 -> "Successful authentication and access rejected."
        11 -> "Successful authentication, the key has been cancelled."
        27 -> "Successful authentication, access rejected, fingerprint required. Introduce fingerprint before key."
        15 -> "Successful authentication, access rejected, privacy."
        2 -> "Successful authentication and access granted (lock opened)."
        23 -> "Successful authentication, access rejected, low battery."
        0 -> "Successful authentication but no information about the operation result."
        14 -> "Successful authentication and opening roller blind."
        19 -> "Successful authentication, access rejected, lockdown."
        26 -> "Successful authentication and waiting for a second valid key for opening."
        22 -> "Successful authentication and stop roller blind."
        18 -> "Successful authentication and closing roller blind."
        else -> "Unknown result"
    }



    /**
     * Only opening result 23 (access rejected, low battery) reports a low battery. Every other
     * code reports OK, including codes that say nothing about the battery.
     */
    private fun getBatteryStatus(code: Int) = when (code) {
        23 -> "LOW"
        else -> "OK"
    }


    /**
     * An UNKNOWN_RESULT group counts as FAILED, not as an unknown outcome. SaltoUnlockHandler
     * stops retrying on FAILED.
     */
    private fun nativeOpeningResultCodeToUnlockState(code: Int): UnlockState {
        return when(OpResult.getGroup(code)) {
            OpResult.Group.ACCEPTED -> UnlockState.SUCCEEDED
            OpResult.Group.REJECTED -> UnlockState.REJECTED
            OpResult.Group.FAILURE, OpResult.Group.UNKNOWN_RESULT -> UnlockState.FAILED
            else -> UnlockState.FAILED
        }
    }

    /**
     * Translation function to convert salto unlock operation result codes into zdk result codes
     *
     * @param openingResult salto result code.
     * @return corresponding [UnlockResult]
     */
    internal fun nativeOpeningResultToUnlockResult(openingResult: Int): UnlockResult {
        // The timestamp is taken when the result is translated, not when the lock acted.
        val unlockResult = UnlockResult()
        unlockResult.timestamp = System.currentTimeMillis()
        unlockResult.unlockState = nativeOpeningResultCodeToUnlockState(openingResult)
        unlockResult.errorMessage = getNativeOpeningResultMessage(openingResult)
        unlockResult.errorCode = nativeOpeningResultCodeToKeyResultCode(openingResult)
        return unlockResult
    }


    /**
     * The code follows the result group, not the exact Salto code. For example, every ACCEPTED
     * result becomes 100, whatever its Salto code.
     */
    private fun nativeOpeningResultCodeToKeyResultCode(code: Int) = when(OpResult.getGroup(code)) {
        OpResult.Group.ACCEPTED -> 100
        OpResult.Group.REJECTED -> 518
        OpResult.Group.FAILURE -> 505
        else -> 501
    }

    // Translate error codes from salto sdk to UnlockState
    private fun nativeErrorCodeToUnlockState(code: Int): UnlockState {
        // SaltoUnlockHandler restarts on REJECTED and TIMEOUT and stops on FAILED and INTERRUPTED.
        // Moving a code between these groups changes whether unlocking keeps retrying. Unlisted
        // codes stop it.
        return when (code) {
            // 401 is the only error mapped to STARTED. Together with its key code 508,
            // SaltoUnlockHandler reads it as an unlock already in progress.
            401 -> UnlockState.STARTED
            407 -> UnlockState.INTERRUPTED
            409, 411, 412, 413, 414 -> UnlockState.REJECTED
            410 -> UnlockState.TIMEOUT
            415, 416 -> UnlockState.FAILED
            else -> UnlockState.FAILED
        }
    }

    // Translate error codes from salto sdk to key result codes
    private fun nativeErrorCodeToKeyResultCode(code: Int): Int {
        return when (code) {
            400 -> 503
            // SaltoUnlockHandler checks for 508 to recognise an unlock already in progress. Keep
            // 401 and 508 paired.
            401 -> 508
            402 -> 509
            407 -> 521
            409 -> 503
            411 -> 513
            410 -> 504
            412, 413 -> 505
            414 -> 509
            415, 416 -> 507
            // Several Salto codes share one key code, so the original Salto code cannot be
            // recovered from the result.
            403, 404, 405, 406, 500, 506, 507 -> 507
            501, 502, 503, 504, 505 -> 522
            else -> 501
        }
    }

    internal fun justinExceptionToUnlockResult(ex: JustinException): UnlockResult {
        val unlockResult = UnlockResult()
        unlockResult.timestamp = System.currentTimeMillis()
        unlockResult.unlockState = nativeErrorCodeToUnlockState(ex.errorCode)
        unlockResult.errorCode = nativeErrorCodeToKeyResultCode(ex.errorCode)
        // The message is the exception's own text, not one of the opening result strings.
        unlockResult.errorMessage = ex.message
        return unlockResult
    }

    private fun extractUnlockDataEvent(ex: JustinException, keyId: String):
            UnlockEventData {
        val resultCode = nativeErrorCodeToKeyResultCode(ex.errorCode)
        // Only Salto error 411 is logged as REJECTED. 409, 412, 413 and 414 give a REJECTED unlock
        // state but are logged as ERROR.
        val result = if (ex.errorCode == 411)
            ResultState.REJECTED else ResultState.ERROR
        // The message carries the translated key code, not the Salto code. For example, error 411
        // gives "Message: … Code: 513".
        return UnlockEventData(keyId = keyId,
                result = Result(state = result.name,
                        description = "Message: ${ex.message} Code: $resultCode"))
    }



    private fun extractUnlockDataEvent(openingResult: Int, keyId: String): UnlockEventData {
        val message = getNativeOpeningResultMessage(openingResult)
        val resultGroup = OpResult.getGroup(openingResult)
        // FAILURE and any other unlisted group are logged as ERROR. UNKNOWN_RESULT keeps its own
        // UNKNOWN state here, although the unlock result calls it FAILED.
        val result = when (resultGroup) {
           OpResult.Group.ACCEPTED -> ResultState.SUCCESS
           OpResult.Group.REJECTED -> ResultState.REJECTED
           OpResult.Group.UNKNOWN_RESULT -> ResultState.UNKNOWN
           else -> ResultState.ERROR
        }

        return UnlockEventData(keyId = keyId,
                result = Result(state = result.name, description = message),
                lock = Lock(battery = Battery(level = getBatteryStatus(openingResult))))
    }


    /**
     * Unlock function
     *
     * Unlock function for SALTO JustinMobile API. Translates error and operation codes between SALTO SDK
     * and ZDK.
     *
     * @param context       Context from which we are trying to unlock
     * @param key           Key whose third party content holds the SALTO key data
     * @param completion  Callback called after the unlock operation
     */
    fun unlock(context: Context, key: Key.Data,
               completion: (UnlockResult, UnlockEventData) -> Unit) {

        DortanexLog.serverLog(className, INFO, "INFO_START_SALTO_UNLOCK")
        // The try also covers building the DigitalKey and getting the JustinBle instance. An
        // exception from any of these reaches completion through the catch.
        try {
            val justinKey = DigitalKey(key.thirdPartyContent)

            val justinBleInstance = JustinBle.getInstance(context)

            // Create a new retriever via our own implementation of its interface.
            val digitalKeyRetriever = object : IJustinBleDigitalKeyRetriever {
                // The same key is returned for every request, whatever the retrieve parameters ask
                // for.
                override fun retrieve(digitalKeyRetrieveParams: DigitalKeyRetrieveParams): DigitalKey {
                    // Return our DigitalKey instance
                    return justinKey
                }
            }

            // Create a callback to receive all our events via our own implementation of its interface.
            val callback = object : IJustinBleResultAndDiscoverCallbacks {
                // Finding the lock is only logged locally. It never invokes completion.
                override fun onDeviceFound() {
                    printLog(className, INFO, "INFO_SALTO_LOCK_FOUND")
                }


                override fun onSuccess(justinResult: JustinResult) {
                    serverLog(className, INFO, "INFO_CALL_SALTO_UNLOCKED")
                    completion.invoke(nativeOpeningResultToUnlockResult(justinResult.opResult),
                            extractUnlockDataEvent(justinResult.opResult, key.id))
                }

                override fun onFailure(ex: JustinException) {
                    serverLog(className, ERROR, "ERROR_CALL_SALTO_UNLOCK_FAILED", ex, true)
                    completion.invoke(justinExceptionToUnlockResult(ex),
                            extractUnlockDataEvent(ex, key.id))
                }
            }

            // Finally, start the unlocking and handle any exceptions that can happen
            serverLog(className, INFO, "INFO_CALL_SALTO_START_OPENING")
            // completion runs later from onSuccess or onFailure. It runs synchronously only when
            // startUnlocking itself throws.
            justinBleInstance.startUnlocking(digitalKeyRetriever, callback,
                    UnlockingParams(UnlockingMode.STANDARD_MODE, TechnologyVersion.V1))

        } // Salto exception handling, returned result as a callback is not associated with stack trace
        catch (ex: JustinException) {
            serverLog(className, ERROR, "ERROR_CALL_SALTO_UNLOCK_FAILED", ex, true)
            // completion can run on the caller's thread here. From the callbacks it runs on
            // whatever thread the Salto SDK uses.
            completion.invoke(justinExceptionToUnlockResult(ex), extractUnlockDataEvent(ex, key.id))
        }

    }
}
