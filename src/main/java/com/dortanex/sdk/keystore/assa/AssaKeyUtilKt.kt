/*
 * Defines the string keys that AssaKeyUtil uses to fill the ASSA unlock data map, which
 * extractUnlockData stores under ASSA_DATA in the UnlockData.
 */
package com.dortanex.sdk.keystore.assa

const val OPENING_STATUS = "OpeningStatus"
const val BATTERY_STATUS = "BatteryStatus"

const val READER_NAME = "ReaderName"
const val READER_ADDRESS = "ReaderAddress"
private val className: String? = AssaKeyUtil::class.java.canonicalName
/**
 * Maps to the name of the unlock result's state.
 */
const val UNLOCK_RESULT = "UnlockResult"

//keys of the ASSA unlock data map

const val ASSA_DATA = "AssaData"

/**
 * DOOR_ID and DID_UNLOCK are set whenever the payload contains data; the other payload keys are
 * set only when their value is applicable or non-empty.
 */
const val DOOR_ID = "DoorID"
const val DID_UNLOCK = "DidUnlock"
const val UNLOCK_REASON = "UnlockReason"
const val UNLOCK_REASON_DETAILED = "DetailedUnlockReason"
const val DID_NOT_UNLOCK_REASON = "DidNotUnlockReason"
const val DID_NOT_UNLOCK_REASON_DETAILED = "DetailedDidNotUnlockReason"
const val FIRMWARE_VERSION_BLE = "BLEFirmwareVersion"
const val FIRMWARE_VERSION_LCU = "LCUFirmwareVersion"
const val ACCESS_CONTROL_SYSTEM = "AccessControlSystem"
