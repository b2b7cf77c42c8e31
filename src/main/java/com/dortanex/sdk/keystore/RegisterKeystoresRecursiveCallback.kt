package com.dortanex.sdk.keystore

import android.content.Context
import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.DortanexLog
import com.dortanex.sdk.internal.DortanexLog.LogLevel.INFO
import com.dortanex.zdk.ErrorType
import java.util.Queue

/**
 * Callback used during recursive keystore registration.
 *
 * Handles the result of registering a single keystore and continues with
 * the next keystore in the queue.
 *
 * Behavior:
 * - If [error] is not null, registration failed for [regKeyStore] and the error
 *   is added to [errors].
 * After handling the result, the callback calls [KeyManager.registerKeystoresRecursive]
 * to process the next keystore in the queue.
 *
 * This class is only used internally by [KeyManager.registerKeystoresRecursive].
 *
 * @property errors Mutable list where registration errors are accumulated.
 * @property regKeyStore The keystore that is currently being registered.
 * @property context Android context used during registration.
 * @property keyManager Reference back to the manager to continue recursive registration.
 * @property keystoresToRegister Queue of keystores that still have to be processed.
 * @property completion Final callback invoked once all keystores have been processed.
 */
internal class RegisterKeystoresRecursiveCallback(
    private val errors: MutableList<SyncError>,
    private val regKeyStore: Key.Store,
    private val keyManager: KeyManager,
    private val context: Context,
    private val keystoresToRegister: Queue<Key.Store>,
    private val completion: (List<SyncError>) -> Unit
) : (ErrorType?) -> Unit {

    /**
     * A failed keystore does not stop the flow. Its error is recorded under regKeyStore.id, and
     * registration always continues with the rest of the queue.
     */
    override fun invoke(error: ErrorType?) {
        if (error != null){
            DortanexLog.printLog(TAG, INFO, "Registration failed, code: ${error.code} message: ${error.message}")

            //adding to errors
            errors.add(SyncError(regKeyStore.id, error))
        }

        // Each result triggers the next step, so keystores register one at a time in queue order.
        // The same errors list and completion are passed on each step.
        keyManager.registerKeystoresRecursive(
            context = context,
            keystoresToRegister = keystoresToRegister,
            errors = errors,
            completion = completion
        )
    }

    companion object{
        private val TAG = className
    }
}
