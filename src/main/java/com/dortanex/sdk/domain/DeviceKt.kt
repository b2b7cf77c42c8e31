/*
 * Storage keys and URL templates for Device. Each %s is filled by String.format, with the account
 * ID first and the device ID second where both appear.
 */
@file:JvmName("DeviceKt")

package com.dortanex.sdk.domain

internal const val STORAGE_KEY_ACCOUNT_ID = "account_id"

internal const val STORAGE_KEY_DEVICE_ID = "device_id"

internal const val STORAGE_KEY_DEVICE_REF = "device_reference"

/**
 * The formatted URL is also the local storage key for the cached device record.
 */
internal const val URL_DEVICES_FOR_ACCOUNT = "/v3/accounts/%s/devices/%s"

internal const val URL_UPLOAD_REGISTERED_KEYSTORE = "/v3/devices/%s/keystores/%s"

internal const val URL_DEVICE_FOR_ACCOUNT = "/v3/accounts/%s/device/%s"

internal const val URL_DEVICE_REF_FOR_ACCOUNT = "/v3/accounts/%s/deviceref"

internal const val URL_REGISTER_DEVICE = "/v3/devices/%s/register"

@Suppress("unused") // unused but nice to have
private val TAG = "Device"
