/*
 * Picks the vendor handler for a keystore or key by its key type and reports it through a
 * completion callback instead of a return value. createKeyHandler covers VINGCARD, KABA and ONITY.
 * createUnlockHandler covers only SALTO. Any other type completes with a null handler and
 * KEYSTORE_SETUP_ERROR after a server log.
 */
package com.dortanex.sdk.keystore

import android.content.Context
import com.dortanex.sdk.DortanexException
import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.domain.Key.KeyType.KEY_KABA
import com.dortanex.sdk.domain.Key.KeyType.KEY_ONITY
import com.dortanex.sdk.domain.Key.KeyType.KEY_SALTO
import com.dortanex.sdk.domain.Key.KeyType.KEY_VINGCARD
import com.dortanex.sdk.internal.DortanexLog.LogLevel.ERROR
import com.dortanex.sdk.internal.DortanexLog.LogLevel.INFO
import com.dortanex.sdk.internal.DortanexLog.printLog
import com.dortanex.sdk.internal.DortanexLog.serverLog
import com.dortanex.sdk.keystore.assa.AssaKeyHandler
import com.dortanex.sdk.keystore.kaba.KabaKeyHandler
import com.dortanex.sdk.keystore.onity.OnityKeyHandler
import com.dortanex.sdk.keystore.salto.SaltoUnlockHandler
import com.dortanex.zdk.ErrorType
import com.dortanex.zdk.ZDKErrorType
import kotlin.jvm.JvmStatic

/**
 * Utility class for creating Handlers based on the key type.
 */
object KeyHandlerFactory {

    private val className = this::class.java.canonicalName as String

    @JvmStatic
    fun createKeyHandler(
        context: Context,
        keystore: Key.Store,
        completion: (keyHandler: KeyHandler?, error: ErrorType?) -> Unit
    ) {
        val keyType = keystore.keyType
        val state = keystore.state
        printLog(className, INFO, "INFO_CREATE_KEYHANDLER: $keyType, state $state")
        // Anything thrown while getting a handler, including the exception for an unknown type
        // below, ends in the catch. The catch logs it with send = true and completes with null and
        // KEYSTORE_SETUP_ERROR.
        try {
            when (keyType) {
                KEY_VINGCARD -> {
                    // The Assa handler receives the completion itself, so its result comes from
                    // ensureInstanceIsInitialized rather than from this call.
                    AssaKeyHandler.getInstance(context, keystore).ensureInstanceIsInitialized(
                        context,
                        completion
                    )
                }
                KEY_KABA -> {
                    completion(KabaKeyHandler.getInstance(context, keystore), null)
                }
                KEY_ONITY -> {
                    completion(OnityKeyHandler.getInstance(context, keystore), null)
                }
                else -> {
                    throw DortanexException(
                        "KEYHANDLER_ERROR",
                        "Could not create KeyHandler for type $keyType"
                    )
                }
            }
        } catch (t: Throwable) {
            serverLog(
                className, ERROR,
                "ERROR_CREATE_KEYHANDLER_FOR_TYPE: $keyType",
                t,
                send = true
            )
            completion(null, ZDKErrorType.KEYSTORE_SETUP_ERROR)
        }
    }

    @JvmStatic
    fun createUnlockHandler(
        context: Context,
        key: Key.Data,
        completion: (unlockHandler: UnlockHandler?, error: ErrorType?) -> Unit
    ) {
        printLog(className, INFO, "INFO_CREATE_UNLOCK_HANDLER")
        // No try here, so a throw from SaltoUnlockHandler.getInstance reaches the caller and the
        // completion isn't called.
        when (key.keyType) {
            KEY_SALTO -> {
                completion(SaltoUnlockHandler.getInstance(context, key), null)
                // Return keeps the error log and error completion below from running after a
                // successful completion.
                return
            }
            else -> {}
        }
        serverLog(
            className,
            ERROR,
            "ERROR_GET_UNLOCKHANDLER_FOR_TYPE",
            send = true
        )
        completion(null, ZDKErrorType.KEYSTORE_SETUP_ERROR)
    }

}
