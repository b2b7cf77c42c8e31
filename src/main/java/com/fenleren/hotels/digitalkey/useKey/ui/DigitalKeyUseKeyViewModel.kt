/*
 * Drives the digital-key unlock screen by merging two service flows, Bluetooth on/off and unlock
 * progress, together with UI events into one immutable view state exposed as a read-only
 * StateFlow. Init first copies the room, share and vendor data of the locally stored active key,
 * then starts both collectors. Every unlock attempt, whether from a tap, a retry, a permission
 * grant, Bluetooth coming back or a resume, goes through resetUnlocking. That method starts an
 * attempt only when Bluetooth is on and the permissions are held. Results come back only through
 * the unlock-state collector. Pause stops the attempt in the service, and resume restarts it only
 * from the unlocking or denied screens.
 */
package com.fenleren.hotels.digitalkey.useKey.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.BluetoothHelper
import com.fenleren.hotels.common.PermissionsHelper
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.VibrationHelper
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.digitalkey.UnlockState
import com.fenleren.hotels.digitalkey.settings.ui.DigitalKeySettingsArgs
import com.fenleren.hotels.digitalkey.settings.ui.DigitalKeySettingsDestination
import com.fenleren.hotels.digitalkey.useKey.domain.DigitalKeyUseKeyService
import com.fenleren.hotels.digitalkey.useKey.domain.KeyProblem
import com.fenleren.hotels.digitalkey.useKey.ui.DigitalKeyUseKeyScreenState.DigitalKeyBluetoothDenied
import com.fenleren.hotels.digitalkey.useKey.ui.DigitalKeyUseKeyScreenState.DigitalKeyBluetoothDisabled
import com.fenleren.hotels.digitalkey.useKey.ui.DigitalKeyUseKeyScreenState.DigitalKeyError
import com.fenleren.hotels.digitalkey.useKey.ui.DigitalKeyUseKeyScreenState.DigitalKeyOpen
import com.fenleren.hotels.digitalkey.useKey.ui.DigitalKeyUseKeyScreenState.DigitalKeySuccess
import com.fenleren.hotels.digitalkey.useKey.ui.DigitalKeyUseKeyScreenState.DigitalKeyUnlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DigitalKeyUseKeyViewModel(
    private val service: DigitalKeyUseKeyService,
    private val router: Router,
    private val  vibrationHelper : VibrationHelper,
    private val permissionsHelper : PermissionsHelper,
    private val bluetoothHelper: BluetoothHelper
) : ViewModel() {

    /**
     * Only this class writes the state, and always through update with copy, so each change is an
     * atomic read-modify-write that keeps the other fields.
     */
    private val _viewState: MutableStateFlow<DigitalKeyUseKeyViewState> = MutableStateFlow(DigitalKeyUseKeyViewState())
    val viewState: StateFlow<DigitalKeyUseKeyViewState> = _viewState.asStateFlow()

    init {
        // With no local active key, the room, share and vendor fields keep their default values.
        service.localActiveKey?.let { localActiveKey ->
            _viewState.update {
                it.copy(
                    roomNumber = localActiveKey.roomNumber,
                    canShareKey = localActiveKey.canShareKey,
                    keyVendor = localActiveKey.vendor
                )
            }
        }
        getBluetoothState()
        getUnlockState()
    }

    private fun getBluetoothState() {
        launch {
            // Bluetooth turning off forces the disabled screen from any state. Turning it on
            // retries only if that screen is still shown, so success, open or error screens are
            // left alone.
            service.bluetoothState.collect { isOn: Boolean ->
                if (!isOn)
                    _viewState.update { it.copy(screenState = DigitalKeyBluetoothDisabled) }
                else if (viewState.value.screenState == DigitalKeyBluetoothDisabled)
                    resetUnlocking()
            }
        }
    }

    private fun getUnlockState() {
        launch {
            service.getUnlockState().collect { unlockState ->
                when (unlockState.state) {
                    // States not handled here fall to the empty else branch and leave the screen
                    // unchanged.
                    UnlockState.UNLOCKING ->
                        _viewState.update { it.copy(screenState = DigitalKeyUnlocking) }
                    UnlockState.UNLOCKED ->
                        showSuccessOpenDoor()
                    UnlockState.ERROR ->
                        if (unlockState.errorType == KeyProblem.BLUETOOTH_PERMISSION_ERROR)
                            _viewState.update { it.copy(screenState = DigitalKeyBluetoothDenied, unlockError = null) }
                        else _viewState.update {
                            it.copy(
                                screenState = DigitalKeyError,
                                unlockError = unlockState.errorType
                            )
                        }
                    else -> {}
                }
            }
        }
    }

    fun onUiEvent(uiEvent: DigitalKeyUseKeyUiEvent) {
        when (uiEvent) {
            is DigitalKeyUseKeyUiEvent.ActivateBluetoothClicked ->  router.turnOnBluetooth()
            is DigitalKeyUseKeyUiEvent.UseKeySettingsClicked -> router.navigateToCompose(
                DigitalKeySettingsDestination(
                    DigitalKeySettingsArgs(
                        viewState.value.roomNumber,
                        viewState.value.canShareKey,
                        service.getDeviceZuid()
                    )
                )
            )
            is DigitalKeyUseKeyUiEvent.OpenDoorClicked -> resetUnlocking()
            is DigitalKeyUseKeyUiEvent.TryAgainClicked -> resetUnlocking()
            is DigitalKeyUseKeyUiEvent.OnProvidePermissionsClicked -> router.navigateToSettings()
            is DigitalKeyUseKeyUiEvent.PermissionsDenied -> _viewState.update { it.copy(screenState = DigitalKeyBluetoothDenied) }
            is DigitalKeyUseKeyUiEvent.PermissionsGranted -> {
                // Fresh permission results are pushed to bluetoothHelper before the retry.
                bluetoothHelper.updateBluetoothState(permissionsHelper.checkPermissions(bluetoothPermissions))
                resetUnlocking()
            }
            is DigitalKeyUseKeyUiEvent.OnPause -> stopUnlock()
            is DigitalKeyUseKeyUiEvent.OnResume -> {
                val currentState = viewState.value.screenState
                // Resume retries only an attempt that pause interrupted, or a denial the user may
                // have resolved in settings. The error and success screens wait for the user.
                if (currentState == DigitalKeyUnlocking || currentState == DigitalKeyBluetoothDenied) resetUnlocking()
            }
        }
    }

    private fun resetUnlocking() {
        // If a check fails, this returns silently and leaves the current screen as it is.
        if(!service.bluetoothState.value || !permissionsHelper.checkPermissions(bluetoothPermissions)) return
        // The service's previous unlock state is cleared before the new attempt starts.
        service.resetState()
        _viewState.update { it.copy(screenState = DigitalKeyUnlocking) }
        service.unlockDoor()
    }

    private fun showSuccessOpenDoor() {
        launch {
            vibrationHelper.vibratePhone()
            _viewState.update { it.copy(screenState = DigitalKeySuccess) }
            // Success shows for 2000 ms before switching to open. This runs in its own coroutine,
            // so the unlock collector is not blocked.
            delay(2000)
            _viewState.update { it.copy(screenState = DigitalKeyOpen) }
        }
    }

    fun stopUnlock() {
        // The service is reset after stopping, so the next attempt starts from a clean state.
        service.stopUnlock()
        service.resetState()
    }
}
