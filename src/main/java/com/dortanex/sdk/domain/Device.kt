/*
 * Reads and writes the current device record for the account stored locally. Lookups build a
 * device URL from the stored account and device IDs, and getDeviceFromSource uses the CachePolicy
 * to choose the network, local storage, or one as a fallback for the other. Every device fetched
 * from the network is saved under that same URL, and its zuid is saved as the current device ID.
 * This is what lets cached reads and deviceId find it later. The update and register calls wrap
 * one network call in a Request and read the stored IDs inside it, so those IDs must be saved
 * before the calls run.
 */
package com.dortanex.sdk.domain

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.dortanex.sdk.Request
import com.dortanex.sdk.Source
import com.dortanex.sdk.DortanexException
import com.dortanex.sdk.internal.HelperLocator
import com.dortanex.sdk.internal.NetworkHelper
import com.dortanex.sdk.internal.Transaction
import com.dortanex.sdk.internal.Utils
import com.dortanex.zdk.CachePolicy
import java.util.Date

object Device {

    /**
     * Reads the same key that storeDevice writes; the private storeDevice is also reached after
     * each successful network fetch, so the last device stored wins.
     */
    @JvmStatic
    val deviceId: String?
        get() = HelperLocator.storage().get(STORAGE_KEY_DEVICE_ID, String::class.java)

    /**
     * Get device data from the network or from the local storage.
     * See also [CachePolicy].
     * @return the device from the appropriate source, defined by [CachePolicy]
     */
    @JvmStatic
    val device: Source<Data>
        get() = Source.prepare {
            // A new URL is formatted each time the prepared block runs; a missing stored ID is
            // formatted as the text "null". For example, account "a1" and device "d9" give
            // "/v3/accounts/a1/devices/d9", which is also the storage key used for the cached
            // record.
            getDeviceFromSource(
                String.format(
                    URL_DEVICES_FOR_ACCOUNT,
                    HelperLocator.storage().get(STORAGE_KEY_ACCOUNT_ID, String::class.java),
                    HelperLocator.storage().get(STORAGE_KEY_DEVICE_ID, String::class.java)
                ), getSourceType()
            )
        }

    @JvmStatic
    fun storeDevice(device: Data) {
        // The key comes from the device's own accountId and zuid, so the device getter only finds
        // this record if they match the stored account and device IDs.
        storeDevice(device, String.format(URL_DEVICES_FOR_ACCOUNT, device.accountId, device.zuid))
    }

    @JvmStatic
    private fun storeDevice(data: Data, url: String) {
        val storage = HelperLocator.storage()
        storage.save(url, data)
        // Overwrites any earlier device ID, which makes this record the one that deviceId and the
        // device getter resolve to next.
        storage.save(STORAGE_KEY_DEVICE_ID, data.zuid)
    }

    /**
     * Replace the device reference of the account and store the new one locally.
     * @return request with result Void
     */
    @JvmStatic
    fun updateDeviceReference(oldDeviceReference: String, newDeviceReference: String): Request<Void?> {
        return Request.enqueue {
            val storage = HelperLocator.storage()
            // If no account ID is stored, the URL carries "null" in its place.
            val accountId = storage.get(STORAGE_KEY_ACCOUNT_ID, String::class.java)
            val body = JsonObject().apply {
                addProperty("old_device_reference", oldDeviceReference)
                addProperty("new_device_reference", newDeviceReference)
            }
            NetworkHelper.getInstance().withTransaction(Transaction.Type.UPDATE_DEVICE)
                .post(String.format(URL_DEVICE_REF_FOR_ACCOUNT, accountId), body, Void::class.java)
            // Runs only after post returns without throwing, so a failed request leaves the stored
            // reference unchanged.
            storage.save(STORAGE_KEY_DEVICE_REF, newDeviceReference)
            // Null is the only value a Request<Void?> can complete with.
            return@enqueue null
        }
    }

    /**
     * Resolves one device for a URL under the given policy; every network success also refreshes
     * the cache through getDeviceFromNetwork.
     */
    @Throws(DortanexException::class)
    @JvmStatic
    private fun getDeviceFromSource(url: String, sourceType: CachePolicy): Data {
        var deviceData: Data? = null
        when (sourceType) {
            // A network exception propagates; a null result falls through to the
            // NullPointerException below.
            CachePolicy.NETWORK_ONLY -> deviceData = getDeviceFromNetwork(url)
            // Never contacts the network, so a cache miss ends in the NullPointerException below.
            CachePolicy.CACHED_ONLY -> deviceData = getDeviceFromLocalStorage(url)
            // A null network result is turned into an exception so that it reaches the same cache
            // fallback as a network error. Only DortanexException is caught; any other exception
            // propagates.
            CachePolicy.NETWORK_ELSE_CACHED -> {
                try {
                    deviceData = getDeviceFromNetwork(url)
                    if (deviceData == null) {
                        throw DortanexException(NullPointerException())
                    }
                } catch (e: DortanexException) {
                    deviceData = getDeviceFromLocalStorage(url)
                }
            }
            // The network is tried only on a cache miss, and here its exceptions propagate instead
            // of being caught.
            CachePolicy.CACHED_ELSE_NETWORKED -> {
                deviceData = getDeviceFromLocalStorage(url)
                if (deviceData == null) {
                    deviceData = getDeviceFromNetwork(url)
                }
            }
        }
        // Reached when every allowed source gave nothing. This throws NullPointerException, not
        // DortanexException, with the policy and URL in the message.
        if (deviceData == null) {
            throw NullPointerException("No content: ($sourceType) $url")
        }
        return deviceData
    }

    @JvmStatic
    private fun getDeviceFromLocalStorage(url: String): Data? {
        // Uses the URL itself as the storage key, the same key that getDeviceFromNetwork writes.
        return HelperLocator.storage().get(url, Data::class.java)
    }

    @Throws(DortanexException::class)
    @JvmStatic
    private fun getDeviceFromNetwork(url: String): Data? {
        // Uses the READ_DEVICE transaction type, unlike the UPDATE_DEVICE calls elsewhere in
        // Device.
        val data = NetworkHelper.getInstance().withTransaction(Transaction.Type.READ_DEVICE).get(url, Data::class.java)
        if (data != null) {
            // Caching under the exact requested URL is what lets the CACHED_ONLY and
            // CACHED_ELSE_NETWORKED policies find this record later.
            Device.storeDevice(data, url)
        }
        return data
    }

    /**
     * Register the device with the Dortanex service.
     * @return device key stores response
     */
    @JvmStatic
    fun registerDevice(): Request<Array<Key.Store>> {
        return Request.enqueue {
            // put is made without a body
            NetworkHelper.getInstance().withTransaction(Transaction.Type.UPDATE_DEVICE)
                .put(
                    String.format(URL_REGISTER_DEVICE, HelperLocator.storage().get(STORAGE_KEY_DEVICE_ID, String::class.java)),
                    null,
                    RegisterDeviceResponseBody::class.java
                ).key_stores
        }
    }

    /**
     * Update device.
     * @param swVersion software version
     * @param pushReference referenced when issuing push notifications
     * @return request with result Void
     */
    @JvmStatic
    fun updateDevice(swVersion: String, pushReference: String): Request<Void?> {
        return Request.enqueue {
            // Posts to the singular "device" path, not the "devices" path used for reads, and
            // stores nothing locally afterwards.
            NetworkHelper.getInstance().withTransaction(Transaction.Type.UPDATE_DEVICE).post(
                String.format(
                    URL_DEVICE_FOR_ACCOUNT,
                    HelperLocator.storage().get(STORAGE_KEY_ACCOUNT_ID, String::class.java),
                    HelperLocator.storage().get(STORAGE_KEY_DEVICE_ID, String::class.java)
                ),
                JsonObject().apply {
                    addProperty("sw_version", swVersion)
                    addProperty("push_reference", pushReference)
                },
                Void::class.java
            )
            return@enqueue null
        }
    }

    //region Public Nested Data Classes

    /**
     * data class that holds server-side device data
     */

    class Data private constructor() {

        /**
         * Code outside Data cannot create or modify an instance because of the private constructor
         * and private setters; the SerializedName keys give the JSON field names.
         */
        @SerializedName("account_zuid")
        var account_zuid: String? = null
            private set

        /**
         * storeDevice uses this when building the cache URL.
         */
        val accountId: String?
            get() = account_zuid

        @SerializedName("application_version")
        var application_version: String? = null
            private set

        @SerializedName("blocked")
        var blocked: Boolean? = null
            private set

        @SerializedName("brand_filter")
        var brand_filter: String? = null
            private set

        @SerializedName("created_at")
        var created_at: String? = null
            private set

        /**
         * Parsed from the raw string on every access; nothing is cached.
         */
        val createdAt: Date?
            get() = Utils.parseDate(created_at)

        /**
         * Mapped from the JSON key device_zuid; storeDevice saves it as the current device ID.
         */
        @SerializedName("device_zuid")
        var zuid: String? = null
            private set

        @SerializedName("locale")
        var locale: DortanexLocale? = null
            private set

        @SerializedName("device_reference")
        var device_reference: String? = null
            private set

        @SerializedName("logged_in_at")
        var logged_in_at: String? = null
            private set

        @SerializedName("platform")
        var platform: String? = null
            private set

        @SerializedName("push_reference")
        var push_reference: String? = null
            private set

        @SerializedName("third_party_keystores")
        var third_party_keystores: Array<Key.Store>? = null
            private set

        /**
         * False both when the field is null and when the array is empty, because
         * thirdPartyKeyStores substitutes an empty array.
         */
        fun hasKeyStores() = thirdPartyKeyStores.isNotEmpty()

        @Deprecated("", ReplaceWith("thirdPartyKeyStores"))
        fun thirdPartyKeyStores() = thirdPartyKeyStores

        /**
         * When the field is null, each access returns a new empty array.
         */
        val thirdPartyKeyStores: Array<Key.Store>
            get() = third_party_keystores ?: arrayOf()

        val loggedInAt: Date?
            get() = Utils.parseDate(logged_in_at)

        override fun toString(): String {
            // Dates appear as parsed Date values rather than raw strings. Key stores are
            // tab-indented one per line, e.g. two stores s1 and s2 give "third_party_keystores:
            // [s1\n\ts2]\n".
            return "account_zuid: $accountId\n" +
                    "application_version: $application_version\n" +
                    "blocked: $blocked\n" +
                    "created_at: $createdAt\n" +
                    "device_zuid: $zuid\n" +
                    "locale: $locale\n" +
                    "device_reference: $device_reference\n" +
                    "logged_in_at: $loggedInAt\n" +
                    "platform: $platform\n" +
                    "push_reference: $push_reference\n" +
                    thirdPartyKeyStores.joinToString("\n\t", "third_party_keystores: [", "]\n")
        }
    }

    //endregion


    data class RegisterDeviceResponseBody(@SerializedName("key_stores")val key_stores : Array<Key.Store> = arrayOf()) {

        // arrays are compared by content
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as RegisterDeviceResponseBody

            if (!key_stores.contentEquals(other.key_stores)) return false

            return true
        }

        /**
         * Uses contentHashCode so that bodies that are equal by content also hash the same.
         */
        override fun hashCode(): Int {
            return key_stores.contentHashCode()
        }
    }

}
