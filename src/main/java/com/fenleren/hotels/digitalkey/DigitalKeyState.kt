/*
 * Snapshot of key fetching: the current SDK key, the last error and the in-progress flag.
 */
package com.fenleren.hotels.digitalkey

import com.fenleren.hotels.digitalkey.useKey.domain.KeyInfo
import com.fenleren.hotels.domain.exception.DomainException
import com.dortanex.zdk.Key

data class DigitalKeyState(
    var key: Key? = null,
    val error: DomainException? = null,
    val isFetchingKeys: Boolean = false
) {
    /**
     * Recomputed from key on every read, and null when there is no key.
     */
    val keyInfo: KeyInfo? get() = key?.toDomain()
}
