/*
 * Receives the result of looking up a key handler for a key store and decides whether the handler
 * must be registered before reporting back. An error goes straight to the completion. Otherwise
 * the handler's registration state, the store's PENDING_SETUP state and the first-device flag
 * choose one of three paths: finish at once, register through KeyManager, or unregister first and
 * let EnsureKeyHandlerUnregisterListener register afterwards.
 */
package com.dortanex.sdk.keystore

import android.content.Context
import com.dortanex.sdk.domain.Key
import com.dortanex.zdk.ErrorType

internal class EnsureKeyHandlerRegisteredCallback(
    private val completion: (ErrorType?) -> Unit,
    private val keyStore: Key.Store,
    private val isFirstDevice: Boolean?,
    private val keyManager: KeyManager,
    private val context: Context
) : (KeyHandler?, ErrorType?) -> Unit {

    override fun invoke(keyHandler: KeyHandler?, errorType: ErrorType?) {
        if (errorType != null) {
            completion(errorType)
        } else {
            // Callers must pass a handler whenever errorType is null, because the !! throws
            // otherwise.
            if(keyHandler!!.isRegistered()) {
                if (keyStore.state == Key.StoreState.PENDING_SETUP) {
                    // Only an explicit false takes the unregister path; a null flag is handled
                    // like true and goes to direct registration.
                    if (isFirstDevice != null && !isFirstDevice) {
                        // The listener registers the key store again once unregistering succeeds,
                        // so the completion is reached through it.
                        keyHandler.unregister(
                            context,
                            EnsureKeyHandlerUnregisterListener(
                                completion,
                                keyManager,
                                context,
                                keyHandler,
                                keyStore
                            )
                        )
                    } else {
                        keyManager.registerKeystore(
                            context,
                            keyHandler,
                            keyStore,
                            completion
                        )
                    }
                } else {
                    completion(null)
                }
            } else {
                // An unregistered handler is always registered, whatever the store state or device
                // flag.
                keyManager.registerKeystore(
                    context,
                    keyHandler,
                    keyStore,
                    completion
                )
            }
        }
    }
}
