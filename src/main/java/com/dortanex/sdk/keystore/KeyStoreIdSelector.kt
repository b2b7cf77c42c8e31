/*
 * Maps a key store to the string form of its id.
 */
package com.dortanex.sdk.keystore

import com.dortanex.sdk.domain.Key

internal object KeyStoreIdSelector : (Key.Store) -> CharSequence {
    override fun invoke(keyStore: Key.Store) = keyStore.id.toString()
}
