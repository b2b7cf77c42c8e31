// Stand-in for the ASSA ABLOY Mobile Keys SDK (a device SDK no registry serves): simulated reader in range.
package com.assaabloy.mobilekeys.api

import java.util.Calendar

/**
 * Keeps the endpoint in memory and never contacts a server. Setup accepts any non-blank invitation
 * code. Update copies the keys that SimulatedSite issued for that code. Every callback is posted
 * to the main looper. Of the error codes, only INVALID_INVITATION_CODE and ENDPOINT_NOT_SETUP are
 * ever raised here.
 */
interface MobileKeysCallback {
    fun handleMobileKeysTransactionCompleted()
    fun handleMobileKeysTransactionFailed(mobileKeysException: MobileKeysException)
}

enum class MobileKeysApiErrorCode {
    INTERNAL_ERROR, SERVER_UNREACHABLE, SDK_BUSY, INVALID_INVITATION_CODE, DEVICE_SETUP_FAILED,
    SDK_INCOMPATIBLE, DEVICE_NOT_ELIGIBLE, ENDPOINT_NOT_SETUP, VAULT_CORRUPT
}

class MobileKeysException(
    val errorCode: MobileKeysApiErrorCode,
    val causeMessage: String? = null,
    val errorStatus: String? = null
) : Exception("$errorCode${causeMessage?.let { ": $it" } ?: ""}")

class MobileKeyIdentifier(private val value: String) {
    fun value(): String = value
}

/** A key for one door, valid from [beginDate] to [endDate]. */
class MobileKey(
    val identifier: MobileKeyIdentifier,
    val label: String,
    val door: String,
    val beginDate: Calendar,
    val endDate: Calendar
) {
    val isActivated: Boolean
        get() = opens(door)

    internal fun opens(readerDoor: String): Boolean {
        val now = System.currentTimeMillis()
        return door == readerDoor && now >= beginDate.timeInMillis && now <= endDate.timeInMillis
    }
}

/**
 * The simulated site: the keys its server issues for each invitation code, and the door whose
 * reader is in range (null: none).
 */
object SimulatedSite {
    @Volatile
    var doorInRange: String? = null
    private val issued = mutableMapOf<String, MutableList<MobileKey>>()

    @Synchronized
    fun issueKey(invitationCode: String, key: MobileKey) {
        issued.getOrPut(invitationCode) { mutableListOf() }.add(key)
    }

    @Synchronized
    internal fun keysFor(invitationCode: String): List<MobileKey> = issued[invitationCode].orEmpty().toList()
}

class MobileKeys internal constructor() {
    private var invitationCode: String? = null
    private var keys: List<MobileKey> = emptyList()

    val endpointInfo: String
        @Synchronized get() = if (invitationCode == null) "endpoint not set up" else "endpoint set up, ${keys.size} keys"

    val isEndpointSetupComplete: Boolean
        @Synchronized get() = invitationCode != null

    fun applicationStartup(callback: MobileKeysCallback) {
        MobileKeysApi.post { callback.handleMobileKeysTransactionCompleted() }
    }

    fun endpointSetup(callback: MobileKeysCallback, invitationCode: String, configuration: EndpointSetupConfiguration) {
        val error = synchronized(this) {
            if (invitationCode.isBlank()) {
                MobileKeysException(MobileKeysApiErrorCode.INVALID_INVITATION_CODE, "empty invitation code")
            } else {
                this.invitationCode = invitationCode
                keys = emptyList()
                null
            }
        }
        complete(callback, error)
    }

    fun endpointUpdate(callback: MobileKeysCallback) {
        val error = synchronized(this) {
            invitationCode?.let { keys = SimulatedSite.keysFor(it); null }
                ?: MobileKeysException(MobileKeysApiErrorCode.ENDPOINT_NOT_SETUP)
        }
        complete(callback, error)
    }

    fun unregisterEndpoint(callback: MobileKeysCallback) {
        val error = synchronized(this) {
            if (invitationCode == null) {
                MobileKeysException(MobileKeysApiErrorCode.ENDPOINT_NOT_SETUP)
            } else {
                invitationCode = null
                keys = emptyList()
                null
            }
        }
        complete(callback, error)
    }

    @Synchronized
    fun listMobileKeys(): List<MobileKey> {
        if (invitationCode == null) throw MobileKeysException(MobileKeysApiErrorCode.ENDPOINT_NOT_SETUP)
        return keys
    }

    private fun complete(callback: MobileKeysCallback, error: MobileKeysException?) {
        MobileKeysApi.post {
            if (error == null) callback.handleMobileKeysTransactionCompleted()
            else callback.handleMobileKeysTransactionFailed(error)
        }
    }
}
