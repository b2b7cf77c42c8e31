/*
 * Wraps the ZDK SDK to set up a DortanexManager, fetch the guest's keys and unlock a door with the
 * first key, publishing progress as two StateFlows. The manager is stored only when setup
 * succeeds, so checkAndRefreshKey either fetches at once or defers the fetch into the setup
 * callback. Fetch results (key, error, in-progress flag) go to the DigitalKeyState flow, and
 * unlock results go to the UnlockDataState flow. An unlock starts only from IDLE, so callers must
 * call resetState after UNLOCKED or ERROR before trying again. Two private mappers turn SDK error
 * types into domain exceptions or KeyProblem values.
 */
package com.fenleren.hotels.digitalkey

import android.content.Context
import android.util.Log
import com.fenleren.hotels.data.api.EnvironmentApiUrl
import com.fenleren.hotels.digitalkey.useKey.domain.KeyProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.dortanex.sdk.keystore.UnlockData
import com.dortanex.zdk.ErrorType
import com.dortanex.zdk.Key
import com.dortanex.zdk.ZDK
import com.dortanex.zdk.ZDKErrorType
import com.dortanex.zdk.DortanexManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DigitalKeyManager(
    private val context: Context
) {
    /**
     * Key-fetch state. It can be written only here and is read through getLocalKey.
     */
    private val _digitalKeyState = MutableStateFlow(DigitalKeyState())
    private val digitalKeyState = _digitalKeyState.asStateFlow()

    /**
     * Unlock progress. unlockDoor and resetState write it, and it is exposed read-only as
     * dataState.
     */
    private val _dataState = MutableStateFlow(UnlockDataState())
    val dataState = _dataState.asStateFlow()

    /**
     * Null until onSetupComplete runs. Every SDK call in this class goes through it with ?. and is
     * skipped while it is null.
     */
    var manager: DortanexManager? = null

    fun setUp(digitalKeyAction: () -> Unit) {
        // When a manager already exists, the call does nothing and digitalKeyAction is not run.
        // Calls made while setup is still pending each start another ZDK.setup, because manager
        // stays null until the callback.
        if (manager == null) {
            ZDK.setup(
                context = context,
                brandName = "YOUR_APP_ID",
                restUrl = EnvironmentApiUrl.host("https://sdk.hotel.example/").trimEnd('/'),
                listener = object : ZDK.OnSetupListener {
                    // The manager is stored before the action runs, so an action such as
                    // refreshKey sees it as non-null.
                    override fun onSetupComplete(dortanexManager: DortanexManager) {
                        manager = dortanexManager
                        digitalKeyAction.invoke()
                    }

                    // On failure, manager stays null and the action never runs. The only trace is
                    // the mapped error, and the fetching flag is cleared.
                    override fun onSetupFailed(errorType: ErrorType) {
                        _digitalKeyState.update {
                            it.copy(error = errorType.toFetchKeyDomain(), isFetchingKeys = false)
                        }
                    }
                }
            )
        }
    }

    fun getDeviceZuid(): String? = manager?.deviceZuid

    /**
     * fromCreatingKey is passed through to refreshKey, where it turns an empty key list into an
     * activation error.
     */
    fun checkAndRefreshKey(fromCreatingKey: Boolean = false) {
        manager?.let {
            refreshKey(fromCreatingKey)
        } ?: setUp { refreshKey(fromCreatingKey) }
    }

    private fun refreshKey(fromCreatingKey: Boolean = false) {
        // While a fetch is running, further calls return without doing anything, so fetches never
        // overlap.
        if (!digitalKeyState.value.isFetchingKeys) {
            // The previous error is cleared up front, so a stale error does not show while the new
            // fetch runs.
            _digitalKeyState.update { it.copy(error = null, isFetchingKeys = true) }
            manager?.fetchKeys(object : DortanexManager.OnFetchKeysListener {
                // The keys argument is ignored, and the key already held stays in state.
                override fun onFetchKeysFailed(errorType: ErrorType, keys: List<Key>) {
                    _digitalKeyState.update {
                        it.copy(
                            error = errorType.toFetchKeyDomain(),
                            isFetchingKeys = false
                        )
                    }
                    Log.d("DigitalKeyManager", "RefreshKey Failed")
                }

                override fun onFetchKeysFinished(keys: List<Key>) {
                    // With fromCreatingKey true and an empty list, the error is set and the key is
                    // left as it was. In every other case the key becomes the first entry, so an
                    // empty list outside creation sets the key to null.
                    if (fromCreatingKey && keys.isEmpty()) {
                        _digitalKeyState.update {
                            it.copy(
                                error = InternalException(problem = InternalProblem.ACTIVATE_DIGITAL_KEY_ERROR),
                                isFetchingKeys = false
                            )
                        }
                    } else {
                        _digitalKeyState.update {
                            it.copy(
                                key = keys.firstOrNull(),
                                isFetchingKeys = false
                            )
                        }
                    }
                    Log.d("DigitalKeyManager", "RefreshKey Finished")
                }
            })
        }
    }

    /**
     * Reads the keys the manager already holds, with no fetch. When there are none, or no manager,
     * the state is left unchanged.
     */
    fun offlineKey() {
        manager?.keys?.firstOrNull()
            ?.let { key -> _digitalKeyState.update { it.copy(key = key) } }
    }

    fun getLocalKey(): StateFlow<DigitalKeyState> = digitalKeyState

    /**
     * Resets the key, the error and the fetching flag together to their defaults.
     */
    fun cleanLocalKey() {
        _digitalKeyState.value = DigitalKeyState()
    }

    fun unlockDoor() {
        // A tap during UNLOCKING, or one made after UNLOCKED or ERROR without resetState, is
        // ignored.
        if (dataState.value.state == UnlockState.IDLE) {
            // With no key, the flow goes straight to ERROR with KEY_NOT_WORK_ERROR and the SDK is
            // never called.
            if (getLocalKey().value.key == null) {
                _dataState.update {
                    it.copy(state = UnlockState.ERROR, errorType = KeyProblem.KEY_NOT_WORK_ERROR)
                }
                return
            }
            // UNLOCKING is set before unlock is called, so the IDLE guard blocks another attempt
            // while this one runs.
            _dataState.update {
                it.copy(
                    state = UnlockState.UNLOCKING,
                    errorType = null
                )
            }
            getLocalKey().value.key?.unlock(
                object : Key.OnUnlockListener {
                    override fun onUnlock(unlockData: UnlockData) {
                        // Both success and failure call stopUnlock, and the state stays UNLOCKED
                        // or ERROR until resetState.
                        _dataState.update { it.copy(state = UnlockState.UNLOCKED) }
                        stopUnlock()
                    }

                    override fun onUnlockFailed(errorType: ErrorType, unlockData: UnlockData) {
                        _dataState.update {
                            it.copy(
                                state = UnlockState.ERROR,
                                errorType = errorType.toDomain()
                            )
                        }
                        stopUnlock()
                    }
                }
            )
        }
    }

    /**
     * Only the state goes back to IDLE. Any errorType from the last failure stays until the next
     * attempt clears it.
     */
    fun resetState() = _dataState.update { it.copy(state = UnlockState.IDLE) }

    fun stopUnlock() {
        getLocalKey().value.key?.stopUnlock()
    }

    /**
     * Active and the two pending-external-create states count as valid. Created and all other
     * states do not.
     */
    private fun Key.isValid() =
        state == Key.State.PendingExternalCreate ||
            state == Key.State.Active ||
            state == Key.State.PendingExternalCreateRequest

    /**
     * Example: SERVICE_BUSY gives CAN_NOT_DOWNLOAD_KEY, while any other ZDK error or a non-ZDK
     * ErrorType gives ACTIVATION_PENDING. Both cases are wrapped with the same
     * ACTIVATE_DIGITAL_KEY_ERROR problem, so only the label differs.
     */
    private fun ErrorType.toFetchKeyDomain(): DomainException =
        when (this) {
            is ZDKErrorType -> when (this) {
                ZDKErrorType.UKNOWN_ERROR,
                ZDKErrorType.SDK_NOT_INITIALIZED,
                ZDKErrorType.SERVICE_BUSY,
                ZDKErrorType.KEYSTORE_SETUP_ERROR,
                ZDKErrorType.KEYSTORE_SYNC_ERROR -> FetchKeyProblem.CAN_NOT_DOWNLOAD_KEY

                else -> FetchKeyProblem.ACTIVATION_PENDING
            }

            else -> FetchKeyProblem.ACTIVATION_PENDING
        }.let {
            InternalException(
                label = it.label,
                problem = InternalProblem.ACTIVATE_DIGITAL_KEY_ERROR
            )
        }

    /**
     * A non-ZDK error, or a ZDK error mapped to null, falls back to KEY_NOT_WORK_ERROR. For
     * example, KEYSTORE_SYNC_ERROR gives null, which becomes KEY_NOT_WORK_ERROR, while
     * TIME_OUT_ERROR gives MANY_ATTEMPTS_ERROR.
     */
    private fun ErrorType.toDomain() = (this as? ZDKErrorType)?.let {
        when (it) {
            ZDKErrorType.BLUETOOTH_ERROR -> KeyProblem.BLUETOOTH_ERROR
            ZDKErrorType.INVALID_DEVICE_ERROR -> KeyProblem.NO_LONGER_ACCESS_ERROR
            ZDKErrorType.PERMISSION_ERROR -> KeyProblem.BLUETOOTH_PERMISSION_ERROR
            ZDKErrorType.KEYSTORE_SETUP_ERROR,
            ZDKErrorType.KEYSTORE_SYNC_ERROR -> null
            ZDKErrorType.TIME_OUT_ERROR -> KeyProblem.MANY_ATTEMPTS_ERROR
            ZDKErrorType.UNLOCK_ERROR,
            ZDKErrorType.UNLOCK_REJECTED,
            ZDKErrorType.KEYSTORE_SYNC_INCOMPLETE -> KeyProblem.DOOR_NOT_OPENED_ERROR
            ZDKErrorType.UNLOCK_INTERRUPTED -> KeyProblem.UNLOCK_INTERRUPTED_ERROR
            ZDKErrorType.SDK_NOT_INITIALIZED,
            ZDKErrorType.SERVICE_BUSY,
            ZDKErrorType.UKNOWN_ERROR -> null
            else -> null
        }
    } ?: KeyProblem.KEY_NOT_WORK_ERROR
}
