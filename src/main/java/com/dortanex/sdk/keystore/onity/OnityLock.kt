package com.dortanex.sdk.keystore.onity

import com.google.gson.Gson
import com.utc.fs.trframework.TRDevice
import com.dortanex.sdk.domain.DoorStatus
import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.keystore.LocalKey
import com.dortanex.zdk.Door

class OnityLock(val onityLock: TRDevice) : Door {

    override val zuid: String
        get() = onityLock.doorZuid

    override val title: String
        get() = onityLock.deviceName

    override val status: DoorStatus
        get() = DoorStatus.UNDEFINED

    override fun toString(): String {
        return onityLock.toString()
    }

    fun toDortanexKey(): LocalKey {
        val dortanexKey = LocalKey()
        dortanexKey.key_type = Key.KeyType.KEY_ONITY.value
        dortanexKey.dortanex_key_zuid = onityLock.keyZuid
        dortanexKey.encryption_key_hex = ""
        dortanexKey.third_party_key_identifier = onityLock.serialNumber

        val thirdPartyContent = HashMap<String, Any?>()
        // Each date is formatted once, and that same string goes into both the key field and the
        // matching JSON entry.
        onityLock.accessStartDate?.let {
            dortanexKey.dtstart = OnityUtil.formatIsoDate(it)
            thirdPartyContent["beginDate"] = dortanexKey.dtstart
        }
        onityLock.accessEndDate?.let {
            dortanexKey.dtend = OnityUtil.formatIsoDate(it)
            thirdPartyContent["endDate"] = dortanexKey.dtend
        }
        thirdPartyContent["serialNumber"] = onityLock.serialNumber
        thirdPartyContent["deviceName"] = onityLock.deviceName
        thirdPartyContent["deviceDescription"] = onityLock.deviceDescription
        // RSSI values are stored as strings, or as null when the device has none.
        thirdPartyContent["lastRSSIValue"] = onityLock.lastRssiValue?.toString()
        thirdPartyContent["averageRSSIValue"] = onityLock.averageRssiValue?.toString()
        thirdPartyContent["accessCategory"] = onityLock.accessCategory
        thirdPartyContent["ownerName"] = onityLock.ownerName
        // permissionId is widened to Long before toString, so the JSON entry holds a plain decimal
        // string.
        thirdPartyContent["permissionId"] = onityLock.permissionId.toLong().toString()
        thirdPartyContent["permissionName"] = onityLock.permissionName
        thirdPartyContent["permissionDescription"] = onityLock.permissionDescription
        dortanexKey.third_party_content = Gson().toJson(thirdPartyContent)
        return dortanexKey
    }
}
