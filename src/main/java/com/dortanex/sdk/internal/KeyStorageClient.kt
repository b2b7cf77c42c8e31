/*
 * Adds listing the data of every stored key to the StorageClient contract.
 */
package com.dortanex.sdk.internal

import com.dortanex.sdk.domain.Key

internal interface KeyStorageClient: StorageClient {
    fun getAllKeys(): List<Key.Data>
}
