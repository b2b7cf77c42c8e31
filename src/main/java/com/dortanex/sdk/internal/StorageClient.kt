/*
 * Contract for a store keyed by string identifiers that reads values back as a class the caller
 * gives.
 */
package com.dortanex.sdk.internal

interface StorageClient {
    fun save(identifier: String, content: Any?): Boolean
    fun <T> get(identifier: String, expectedResultClass: Class<T>): T?
    fun exists(identifier: String): Boolean
    fun delete(identifier: String): Boolean
    fun reset()
    /**
     * Defaults to save, so both names behave the same way.
     */
    fun set(identifier: String, value: Any?): Boolean {
        return save(identifier, value)
    }

    fun saveSecure(identifier: String, content: Any?) : Boolean
}
