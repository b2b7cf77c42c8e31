/*
 * Holds one process-wide flow type and trace id, and each setFlowContext call replaces both, so
 * every new flow gets a fresh id. The id packs the shifted clock and fixed bits into one long,
 * appends a random long, and hex-encodes the 16 bytes as 32 lowercase characters.
 */
package com.dortanex.sdk.internal

import com.google.common.io.BaseEncoding
import java.nio.ByteBuffer
import java.util.Random

internal object FlowContext {

    private var flowContext: FlowContextType = FlowContextType.NONE
    /**
     * Null until setFlowContext first runs.
     */
    private var traceId: String? = null

    fun getFlowContext() = flowContext

    fun getTraceId(): String? = traceId

    fun setFlowContext(contextType: FlowContextType) {

        flowContext = contextType
        traceId = generateTraceId()
    }

    private fun generateTraceId(): String {
        val millisecondsSinceEpoch: Long = System.currentTimeMillis()
        val randomLong: Long = Random().nextLong()

        val mixedBaseTime = synchronized(Any()) {
            val traceVersion: Long = 4096
            val spuriousBit = millisecondsSinceEpoch.takeUnless { it == -1L }?.let { 0L } ?: 1L
            // Minus binds tighter than shl, so the offset is subtracted before the 17-bit left
            // shift.
            val timestamp = millisecondsSinceEpoch - 1142974214000L shl 17
            timestamp or traceVersion or spuriousBit
        }

        val bb = ByteBuffer.allocate(16)
        bb.putLong(mixedBaseTime)
        bb.putLong(randomLong)

        val encodedIdUpper = BaseEncoding.base16().encode(bb.array())
        return encodedIdUpper.lowercase()
    }

    enum class FlowContextType {
        NONE,
        SETUP,
        FETCH_KEYS,
        UNLOCK,
        UNLOCK_SPECIFIC_DOOR,
        STOP_UNLOCK,
        SCAN_DOORS,
        STOP_SCAN
    }
}
