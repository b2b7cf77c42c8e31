/*
 * Contract for the manager that ZDK.setup hands back: device zuid, keys, lookups by key zuid or
 * door reference, and listener-based key fetching.
 */
package com.dortanex.zdk

interface DortanexManager {
    interface OnFetchKeysListener {
        fun onFetchKeysFinished(keys: List<Key>)
        /**
         * Failure still hands back a keys list, which may be empty.
         */
        fun onFetchKeysFailed(errorType: ErrorType, keys: List<Key>)
    }

    val deviceZuid: String

    val keys: List<Key>?

    fun getKeyByZuid(keyZuid: String?): Key?

    fun getKeyByDoorReference(reference: String?): Key?

    fun fetchKeys(fetchKeysListener: OnFetchKeysListener)

    /**
     * Deprecated with no message; the one-argument overload takes no CachePolicy.
     */
    @Deprecated("")
    fun fetchKeys(cachePolicy: CachePolicy, fetchKeysListener: OnFetchKeysListener)
}
