// Stand-in for the LEGIC Mobile SDK (a device SDK no registry serves): simulated reader in range.
package com.legic.mobile.sdk.api.types

import com.legic.mobile.sdk.api.exception.SdkException
import java.util.Date

enum class NeonFileState { DEPLOYED }

enum class NeonFileDefaultMode { LC_PROJECT_DEFAULT }

enum class NeonFileMetaValueType { stringValue, base64Value, longValue }

enum class LcConfirmationMethod { NONE }

enum class LcMessageMode { ENCRYPTED_MACED_FILE_KEYS }

enum class AddressingMode { LC_PROJECT }

enum class RfInterface { BLE_PERIPHERAL }

enum class RfInterfaceState { ACTIVE, INACTIVE }

/** Part of a file; the simulated reader reads whole files only. */
class NeonSubFile

/** What a scan reports about a reader; the simulated reader connects without one. */
class ReaderFoundReport

/**
 * A key file for one door, valid from [validFrom] to [validTo]. Metadata values are String,
 * Long or ByteArray (the SDK's base64 binary values).
 */
class NeonFile(
    val fileId: ByteArray,
    val door: String,
    val validFrom: Date,
    val validTo: Date,
    val metaData: Map<String, Any>
) {
    val fileState = NeonFileState.DEPLOYED

    fun getMetaDataType(key: String): NeonFileMetaValueType? = when (metaData[key]) {
        is String -> NeonFileMetaValueType.stringValue
        is Long -> NeonFileMetaValueType.longValue
        is ByteArray -> NeonFileMetaValueType.base64Value
        else -> null
    }

    fun getMetaDataStringValue(key: String): String = metaValue(key)

    fun getMetaDataLongValue(key: String): Long = metaValue(key)

    fun getMetaDataBase64BinaryValue(key: String): ByteArray = metaValue(key)

    private inline fun <reified T> metaValue(key: String): T =
        metaData[key] as? T ?: throw SdkException(SdkStatus.failure(SdkError.GENERAL_ERROR, "no ${T::class.java.simpleName} metadata $key"))

    internal fun opensDoor(readerDoor: String): Boolean {
        val now = Date()
        return door == readerDoor && !now.before(validFrom) && !now.after(validTo)
    }

    override fun toString() = fileId.joinToString("") { "%02X".format(it) }
}
