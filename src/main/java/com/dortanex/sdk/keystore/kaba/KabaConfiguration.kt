/*
 * Holds the parcelable settings that KabaApi reads to start the SDK, register the device and reach
 * its backend server.
 */
package com.dortanex.sdk.keystore.kaba

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class KabaConfiguration(
    val walletId: String,
    val registrationDeviceId: String? = null,
    val registrationCode: String,
    val serverUrl: String,
    val user: String? = null,
    val password: String? = null,
    val keys: Array<String> = arrayOf()
) : Parcelable
