/*
 * Process-wide locator holding the storage clients given to setup and a map of helpers by name.
 * setup must run first, or every other call throws NotInitializedException. Running setup again
 * replaces the instance, and all registered helpers go with it. fetch returns null for a name that
 * was never registered.
 */
package com.dortanex.sdk.internal

import com.dortanex.sdk.internal.DortanexLog.LogLevel.INFO
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Helpers responsible for locating helpers and injecting dependencies.
 */
internal class HelperLocator private constructor(
    val storageClient: StorageClient,
    val keyStorageClient: KeyStorageClient
) {

    companion object {
        private var instance: HelperLocator? = null

        private val className = HelperLocator::class.java.canonicalName

        @JvmStatic
        fun setup(
            storage: StorageClient,
            keyStorage: KeyStorageClient
        ) {
            instance = HelperLocator(storage, keyStorage)
        }

        @JvmStatic
        fun get() = instance ?: throw NotInitializedException()

        @JvmStatic
        fun storage() = get().storageClient

        @JvmStatic
        fun keyStorage() = get().keyStorageClient

        @JvmStatic
        fun register(name: String, helper: Any, lock: Boolean = true): Boolean {
            val instance = get()

            DortanexLog.printLog(className, INFO, "Registering ${helper}")

            // Refuses only when the name already has a helper and an earlier register call locked
            // it.
            if (instance.helpers[name] != null && instance.locked.contains(name)) {
                DortanexLog.printLog(className, INFO, "Failed, ${helper} was already registered and is locked")
                return false
            }

            instance.helpers[name] = helper
            // With lock=false the name stays open, so a later register call may overwrite this
            // helper.
            if (lock) instance.locked.add(name)

            return true
        }

        @JvmStatic
        fun fetch(name: String) = get().helpers[name]
    }

    private val helpers = ConcurrentHashMap<String, Any>()
    private val locked = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    // -------------------------------------------------------------------------------------------- Exceptions

    class NotInitializedException : RuntimeException(
        "You must run setup() before using this locator"
    )
}
