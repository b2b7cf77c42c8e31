package com.dortanex.sdk.keystore.kaba

/**
 * Reads the lock's reply to the unlock LC message. Byte 0 is the status, byte 1 echoes the
 * command (0x01, unlock) and byte 2 is the result: 0x01 grants access, any other value is the
 * lock's error code. An optional UTF-8 tail after byte 2, "id;name;model;batteryStatus;batteryVoltage",
 * carries the lock's details; missing details are null (the voltage empty).
 */
internal class BleDataHandler(message: ByteArray) {

    val isAccessGranted: Boolean = message.size > 2 && message[1] == UNLOCK_COMMAND && message[2] == ACCESS_GRANTED

    val errorCode: Int = if (isAccessGranted || message.size < 3) 0 else message[2].toInt() and 0xff

    private val details: List<String> =
        if (message.size > 3) String(message, 3, message.size - 3, Charsets.UTF_8).split(';') else emptyList()

    val lockId: String? = details.getOrNull(0)
    val lockName: String? = details.getOrNull(1)
    val lockModel: String? = details.getOrNull(2)
    val batteryStatus: String? = details.getOrNull(3)
    val batteryVoltage: String = details.getOrNull(4).orEmpty()

    private companion object {
        const val UNLOCK_COMMAND: Byte = 0x01
        const val ACCESS_GRANTED: Byte = 0x01
    }
}
