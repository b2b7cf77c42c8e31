/*
 * Unlock failure kinds, each carrying a label string used to pick the user-facing error text.
 */
package com.fenleren.hotels.digitalkey.useKey.domain

enum class KeyProblem(val label: String) {
    KEY_NOT_WORK_ERROR("appErrDkUsingKey"),
    BLUETOOTH_ERROR("appErrDkBluetooth"),
    DOOR_NOT_OPENED_ERROR("appErrDkDoorNotOpened"),
    MANY_ATTEMPTS_ERROR("appErrDkManyAttempts"),
    NO_LONGER_ACCESS_ERROR("appErrDkNoLongerAccess"),
    UNLOCK_INTERRUPTED_ERROR("appErrDkUnlockInterrupted"),
    /**
     * Uses the same label as BLUETOOTH_ERROR, so both show the same text.
     */
    BLUETOOTH_PERMISSION_ERROR("appErrDkBluetooth")
}
