/*
 * Converts an SDK Key into the app's KeyInfo, translating the key's state and lock vendor into
 * domain enums through two private mappers.
 */
package com.fenleren.hotels.digitalkey

import com.fenleren.hotels.digitalkey.useKey.domain.KeyInfo
import com.fenleren.hotels.digitalkey.useKey.domain.KeyState
import com.fenleren.hotels.digitalkey.useKey.domain.KeyVendor
import com.dortanex.zdk.Key

/**
 * roomNumber comes from the first door's title and is null when the key has no doors.
 */
internal fun Key.toDomain() = KeyInfo(
    keyState = state.toDomain(),
    roomNumber = doors?.firstOrNull()?.title,
    canShareKey = isShareable,
    vendor = lockVendor.toDomain()
)

/**
 * Created and both pending-external-create states become Pending, and Active stays Active. Any
 * other state, including null, becomes Invalid.
 */
private fun Key.State?.toDomain() =
    when (this) {
        Key.State.Created,
        Key.State.PendingExternalCreateRequest,
        Key.State.PendingExternalCreate -> KeyState.Pending
        Key.State.Active -> KeyState.Active
        else -> KeyState.Invalid
    }

/**
 * Each supported vendor maps one to one. Unsupported or a missing vendor leaves KeyInfo's vendor
 * null.
 */
private fun Key.LockVendor?.toDomain() =
    when (this) {
        Key.LockVendor.AssaAbloy -> KeyVendor.ASSA
        Key.LockVendor.DormaKaba -> KeyVendor.DORMAKABA
        Key.LockVendor.Salto -> KeyVendor.SALTO
        Key.LockVendor.Onity -> KeyVendor.ONITY
        Key.LockVendor.Unsupported, null -> null
    }
