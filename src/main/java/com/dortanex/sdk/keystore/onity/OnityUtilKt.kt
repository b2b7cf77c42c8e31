/*
 * Reads the door and key identifiers from a device's metadata, giving empty text when they are
 * missing.
 */
@file:JvmName("OnityUtilKt")

package com.dortanex.sdk.keystore.onity

import com.utc.fs.trframework.TRDevice

val TRDevice.doorZuid: String
    get() {
        return (metaData["doorZuid"] as String?) ?: ""
    }

val TRDevice.keyZuid: String
    get() {
        return (metaData["keyZuid"] as String?) ?: ""
    }
