/*
 * Decodes the fixed 11-byte header of a reader status payload into enums and version strings, plus
 * the door id text that follows it. Every enum getter goes through entry and both version getters
 * go through version. Each of these first checks containsData and falls back to a default when the
 * payload is shorter than the header.
 */
package com.dortanex.sdk.keystore.assa.payloadhelper

/**
 * Reads the status payload an ASSA reader returns after an opening. Layout:
 * [0] flags (bit 0: the door unlocked), [1] [UnlockReason], [2] [DetailedUnlockReason],
 * [3] [DidNotUnlockReason], [4] [DetailedDidNotUnlockReason], [5] [AccessControlSystem],
 * [6] [ReaderBatteryStatus], [7..8] BLE firmware major.minor, [9..10] LCU firmware major.minor,
 * [11..] door id as UTF-8 text. A shorter payload carries no data.
 */
object ByteArrayHelper {

    private const val HEADER_LENGTH = 11

    @JvmStatic
    fun containsData(payload: ByteArray): Boolean = payload.size >= HEADER_LENGTH

    /**
     * Unlike the other getters, this needs only one byte, so a 1-byte payload can still report an
     * unlock.
     */
    @JvmStatic
    fun didUnlock(payload: ByteArray): Boolean = payload.isNotEmpty() && payload[0].toInt() and 0x01 != 0

    @JvmStatic
    fun getUnlockReason(payload: ByteArray): UnlockReason = entry(payload, 1, UnlockReason.values(), UnlockReason.NotApplicable)

    @JvmStatic
    fun getDetailedUnlockReason(payload: ByteArray): DetailedUnlockReason =
        entry(payload, 2, DetailedUnlockReason.values(), DetailedUnlockReason.NotApplicable)

    @JvmStatic
    fun getDidNotUnlockReason(payload: ByteArray): DidNotUnlockReason =
        entry(payload, 3, DidNotUnlockReason.values(), DidNotUnlockReason.NotApplicable)

    @JvmStatic
    fun getDetailedDidNotUnlockReason(payload: ByteArray): DetailedDidNotUnlockReason =
        entry(payload, 4, DetailedDidNotUnlockReason.values(), DetailedDidNotUnlockReason.NotApplicable)

    @JvmStatic
    fun getAccessControlSystem(payload: ByteArray): AccessControlSystem =
        entry(payload, 5, AccessControlSystem.values(), AccessControlSystem.SystemUnknown)

    @JvmStatic
    fun getReaderBatteryStatus(payload: ByteArray): ReaderBatteryStatus =
        entry(payload, 6, ReaderBatteryStatus.values(), ReaderBatteryStatus.NotApplicable)

    /** Empty when the payload carries no data. */
    @JvmStatic
    fun getFirmwareVersionBLE(payload: ByteArray): String = version(payload, 7)

    @JvmStatic
    fun getFirmwareVersionLCU(payload: ByteArray): String = version(payload, 9)

    /**
     * A payload of exactly 11 bytes has no door id and gives an empty string.
     */
    @JvmStatic
    fun getDoorId(payload: ByteArray): String =
        if (payload.size > HEADER_LENGTH) String(payload, HEADER_LENGTH, payload.size - HEADER_LENGTH, Charsets.UTF_8) else ""

    /**
     * The byte is masked to 0..255 and used as an ordinal. For getUnlockReason, byte 0x02 gives
     * PassageMode, while 0x09 or 0xFF fall past the last constant and give the default.
     */
    private fun <E> entry(payload: ByteArray, index: Int, values: Array<E>, none: E): E =
        if (containsData(payload)) values.getOrNull(payload[index].toInt() and 0xff) ?: none else none

    /**
     * Bytes 0x03 and 0x0C at index and index + 1 give "3.12".
     */
    private fun version(payload: ByteArray, index: Int): String =
        if (containsData(payload)) "${payload[index].toInt() and 0xff}.${payload[index + 1].toInt() and 0xff}" else ""
}
