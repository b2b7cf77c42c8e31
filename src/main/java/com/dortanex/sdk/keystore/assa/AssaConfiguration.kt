/*
 * Parcelable holder of the application id, registration device id and registration code.
 */
package com.dortanex.sdk.keystore.assa

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AssaConfiguration(
    val applicationId: String,
    val registrationDeviceId: String,
    val registrationCode: String
) : Parcelable
