package com.dortanex.sdk.keystore.assa

import com.dortanex.sdk.domain.Device
import com.dortanex.sdk.internal.DortanexLog
import com.dortanex.sdk.internal.DortanexLog.LogLevel
import com.dortanex.zdk.ErrorType
import com.dortanex.zdk.ZDKErrorType

/**
 * This object provides utility method for AssaKeyHandler.
 */
internal object AssaKeyHandlerUtil {

    private val className: String = AssaKeyHandlerUtil::class.java.canonicalName
    /**
     * This functions parses third party key_stores payload from the Device in order to get the UUIDs
     * It will add them in integer form, and if it finds no valid UUIDs, it will return the default one.
     * @param device recently fetched device data.
     * @return either valid UUIDs or default
     */
    internal fun getUuidsFromKeyStore(device: Device.Data?): Array<Int> {
        // Entries are kept in key store order, then uuid list order, and duplicates are not
        // removed.
        val uuidList = mutableListOf<Int>()
        // If device or thirdPartyKeyStores is null this block is skipped. Otherwise the block
        // always returns from the function, so the last return only handles the null case. An
        // empty store list ends in the default through the branch below.
        device?.thirdPartyKeyStores?.let { keyStores ->
            for (store in keyStores) {
                store.assaUuids?.let { assaUuids ->
                    for (uuid in assaUuids) {
                        // This log runs before parsing, so rejected values are also logged as
                        // "Adding".
                        DortanexLog.printLog(className, LogLevel.INFO, "Adding uuid : $uuid")
                        //only uuids that parse as an integer are accepted
                        runCatching {
                            // A null entry makes uuid!! throw, and runCatching catches that too.
                            // Null and non-integer entries are logged and skipped alike.
                            // Out-of-range text such as "4294967296" fails here as well.
                            Integer.parseInt(uuid!!)
                        }.onSuccess {
                            // The string is parsed a second time here, because the result from the
                            // check above is discarded. For example, "42" adds 42.
                            uuidList.add(Integer.parseInt(uuid!!))
                        }.onFailure { err ->
                            DortanexLog.printLog(
                                className,
                                LogLevel.INFO,
                                "Tried to parse a non-integer Uuid: $uuid"
                            )
                        }
                    }
                }
            }
            //set to default if we have nothing
            return if (uuidList.isEmpty()) {
                DortanexLog.printLog(className, LogLevel.INFO, "Found no uuids, using default")
                AssaApi.DEFAULT_UUIDS
            } else {
                uuidList.toTypedArray()
            }
        }
        //no key stores, so the default uuids are used
        return AssaApi.DEFAULT_UUIDS
    }


    /**
     * This function handles the recoverable and non recoverable errors
     * Only a connection error is treated as recoverable.
     */
    internal fun isRecoverableError(deviceZuid: String, error: ErrorType): Boolean =
        when (error) {
            // This is the only branch that returns true. Every listed branch sends a server log,
            // but types that reach else return false without logging.
            ZDKErrorType.CONNECTION_ERROR -> {
                DortanexLog.serverLog(
                    className,
                    LogLevel.ERROR,
                    "ERROR_ASSA_INIT_SERVER_UNREACHABLE ${error.message}... but this is a recoverable error",
                    send = true
                )
                true
            }
            ZDKErrorType.KEYSTORE_SETUP_ERROR -> {
                DortanexLog.serverLog(
                    className,
                    LogLevel.ERROR,
                    "ERROR_ASSA_INIT_INVALID_CODE ${error.message}",
                    send = true
                )
                false
            }
            ZDKErrorType.INVALID_DEVICE_ERROR -> {
                DortanexLog.serverLog(className, LogLevel.ERROR, "ERROR_ASSA_INIT ${error.message}", send = true)
                false
            }
            ZDKErrorType.SERVICE_BUSY -> {
                DortanexLog.serverLog(className, LogLevel.ERROR, "ERROR_ASSA_INIT ${error.message}", send = true)
                false
            }
            ZDKErrorType.UKNOWN_ERROR -> {
                DortanexLog.serverLog(className, LogLevel.ERROR, "ERROR_ASSA_INIT ${error.message}", send = true)
                false
            }
            else -> false
        }

}
