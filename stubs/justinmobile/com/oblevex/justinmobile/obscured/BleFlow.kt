// Stand-in for the Salto JustinMobile SDK's BLE flow classes (a device SDK no registry serves):
// the state machine and GATT helpers that the bundled BluetoothActivationFlow builds on.
package com.oblevex.justinmobile.obscured

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.SystemClock
import com.oblevex.justinmobile.sdk.ble.IJustinBleDigitalKeyRetriever
import com.oblevex.justinmobile.sdk.ble.IJustinBleResultAndDiscoverCallbacks
import com.oblevex.justinmobile.sdk.ble.JustinBleService
import com.oblevex.justinmobile.sdk.common.UnlockingParams
import com.oblevex.justinmobile.sdk.exceptions.JustinException
import com.oblevex.justinmobile.sdk.model.DigitalKey
import java.io.ByteArrayOutputStream
import java.util.UUID

/** The lock found by a scan. */
class BluetoothDevice(val address: String, val name: String?)

enum class BleVersion { VERSION_BLE_1, VERSION_BLE_2 }

/** One packet: its index and payload. */
class DataPacket(val index: Int, val payload: ByteArray)

/** Packets are written back to back as [index, payload length, payload...]. */
object PacketEncoder {
    @JvmStatic
    fun encode(packets: List<DataPacket>): ByteArray {
        val out = ByteArrayOutputStream()
        for (packet in packets) {
            out.write(packet.index)
            out.write(packet.payload.size)
            out.write(packet.payload)
        }
        return out.toByteArray()
    }
}

/** Key identity the lock reports, either part may be missing. */
class KeyInfo(val keyId: String?, val keyName: String?)

/**
 * The protocol info text the lock returns: characters 0-1 the protocol version, 2-5 the device
 * version, and after that an optional "keyId;keyName".
 */
class ProtocolInfo(data: String, val bleVersion: BleVersion) {
    val version: String = data.substring(0, 2)
    val deviceVersion: String = data.substring(2, 6)
    val keyInfo: KeyInfo? = data.substring(6).takeIf { it.isNotEmpty() }?.split(';')?.let {
        KeyInfo(it.getOrNull(0)?.ifEmpty { null }, it.getOrNull(1)?.ifEmpty { null })
    }
}

/** Seconds since the last [start], for connection logs. */
object ElapsedTimer {
    @Volatile
    private var startedAt = SystemClock.elapsedRealtime()

    @JvmStatic
    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun elapsedSeconds(): Long = (SystemClock.elapsedRealtime() - startedAt) / 1000
}

class ConnectionState {
    @Volatile
    private var running = false
    @Volatile
    private var connected = false

    fun setRunning(value: Boolean) {
        running = value
    }

    fun isRunning() = running

    fun setConnected(value: Boolean) {
        connected = value
    }

    fun isConnected() = connected
}

/** Hands the retrieved key to the lock and tells whether that exchange is still under way. */
interface BleKeyHandler {
    fun isActive(): Boolean
    fun setKey(key: DigitalKey)
}

/** Writes the key data to the lock's data characteristic, in one packet. */
private class DataWriteKeyHandler(
    private val bleService: JustinBleService,
    private val connectionState: ConnectionState
) : BleKeyHandler {
    @Volatile
    private var writing = false

    override fun isActive() = writing && connectionState.isConnected()

    override fun setKey(key: DigitalKey) {
        val service = bleService.supportedGattServices?.singleOrNull() ?: return
        val characteristic = service.getCharacteristic(UUID.fromString(DATA_CHARACTERISTIC)) ?: return
        @Suppress("DEPRECATION")
        characteristic.value = PacketEncoder.encode(listOf(DataPacket(0, key.data.toByteArray(Charsets.UTF_8))))
        writing = bleService.writeCharacteristic(characteristic)
    }

    companion object {
        const val DATA_CHARACTERISTIC = "B6E60003-E2E3-BC82-4C72-929D0D29CA17"
    }
}

/** Device versions are four hex digits; major version 01 is the one this SDK speaks. */
object VersionChecker {
    @JvmStatic
    fun isSupported(deviceVersion: String?): Boolean =
        deviceVersion != null && deviceVersion.length == 4 && deviceVersion.all { it.isDigit() || it.uppercaseChar() in 'A'..'F' } &&
            deviceVersion.startsWith("01")

    @JvmStatic
    fun createKeyHandler(
        deviceVersion: String?,
        connectionParams: UnlockingParams?,
        bleService: JustinBleService,
        digitalKeyRetriever: IJustinBleDigitalKeyRetriever,
        connectionState: ConnectionState
    ): BleKeyHandler? = if (isSupported(deviceVersion)) DataWriteKeyHandler(bleService, connectionState) else null
}

/** Where an activation flow stands, and the error and protocol info it gathered. */
class ActivationState internal constructor(private val machine: () -> StateMachine?) {

    enum class Phase(val description: String) {
        IDLE("idle"),
        CONNECTING("connecting"),
        CONNECTED_WITH_SERVICES("connected with services"),
        WRITE_APP_PROTOCOL("writing app protocol"),
        READ_PROTOCOL_INFO("reading protocol info"),
        HANDLE_PROTOCOL_VERSION("handling protocol version")
    }

    @Suppress("EnumEntryName")
    enum class Event { connectedWithServices, writeAppProtocol, readProtocolInfo, receivedProtocolInfo, unexpectedResponse, disconnect }

    @Volatile
    var error: JustinException? = null

    @Volatile
    var protocolInfo: ProtocolInfo? = null

    val phase: Phase
        get() = machine()?.phase ?: Phase.IDLE

    /** Events without a transition from the current phase are ignored. */
    fun send(event: Event) {
        machine()?.fire(event, this)
    }
}

/** Handed to state handlers: the event that led there and access to the flow's state. */
class StateEvent internal constructor(val event: ActivationState.Event, private val state: ActivationState) {
    var error: JustinException?
        get() = state.error
        set(value) {
            state.error = value
        }

    fun send(event: ActivationState.Event) = state.send(event)

    fun trigger(event: ActivationState.Event) = state.send(event)
}

/**
 * Phase transitions plus the handlers set with [state] (on entering), [event] (on entering the
 * last named state through that event) and [onLeave]. Events sent from handlers are queued and
 * run after the current one.
 */
class StateMachine internal constructor(
    initial: ActivationState.Phase,
    private val transitions: Map<Pair<ActivationState.Phase, ActivationState.Event>, ActivationState.Phase>
) {
    @Volatile
    var phase: ActivationState.Phase = initial
        private set

    private val enterHandlers = HashMap<ActivationState.Phase, (StateEvent) -> Unit>()
    private val eventHandlers = HashMap<Pair<ActivationState.Phase, ActivationState.Event>, (StateEvent) -> Unit>()
    private val leaveHandlers = HashMap<ActivationState.Phase, (StateEvent) -> Unit>()
    private var lastState: ActivationState.Phase? = null
    private val queue = ArrayDeque<Pair<ActivationState.Event, ActivationState>>()
    private var firing = false

    fun state(phase: ActivationState.Phase, handler: (StateEvent) -> Unit): StateMachine {
        enterHandlers[phase] = handler
        lastState = phase
        return this
    }

    fun event(event: ActivationState.Event, handler: (StateEvent) -> Unit): StateMachine {
        eventHandlers[(lastState ?: phase) to event] = handler
        return this
    }

    fun onLeave(phase: ActivationState.Phase, handler: (StateEvent) -> Unit): StateMachine {
        leaveHandlers[phase] = handler
        return this
    }

    @Synchronized
    internal fun fire(event: ActivationState.Event, state: ActivationState) {
        queue.addLast(event to state)
        if (firing) return
        firing = true
        try {
            while (queue.isNotEmpty()) {
                val (next, target) = queue.removeFirst()
                val to = transitions[phase to next] ?: continue
                val stateEvent = StateEvent(next, target)
                leaveHandlers[phase]?.invoke(stateEvent)
                phase = to
                enterHandlers[to]?.invoke(stateEvent)
                eventHandlers[to to next]?.invoke(stateEvent)
            }
        } finally {
            firing = false
        }
    }
}

class StateMachineFactory {
    fun create(
        initial: ActivationState.Phase,
        transitions: Map<Pair<ActivationState.Phase, ActivationState.Event>, ActivationState.Phase>
    ) = StateMachine(initial, transitions)
}

/** One step of a transition tree: on [event] go to the phase given by [to], then the nested steps. */
class Transition internal constructor(internal val event: ActivationState.Event) {
    internal var target: ActivationState.Phase? = null
    internal val next = ArrayList<Transition>()

    fun to(phase: ActivationState.Phase): Transition {
        target = phase
        return this
    }

    fun then(vararg transitions: Transition): Transition {
        next.addAll(transitions)
        return this
    }
}

class TransitionTree internal constructor(private val initial: ActivationState.Phase) {
    private val next = ArrayList<Transition>()

    fun then(vararg transitions: Transition): TransitionTree {
        next.addAll(transitions)
        return this
    }

    fun withFactory(factory: StateMachineFactory): StateMachine {
        val table = HashMap<Pair<ActivationState.Phase, ActivationState.Event>, ActivationState.Phase>()
        fun add(from: ActivationState.Phase, steps: List<Transition>) {
            for (step in steps) {
                val to = step.target ?: continue
                table[from to step.event] = to
                add(to, step.next)
            }
        }
        add(initial, next)
        return factory.create(initial, table)
    }
}

object TransitionBuilder {
    @JvmStatic
    fun from(phase: ActivationState.Phase) = TransitionTree(phase)

    @JvmStatic
    fun on(event: ActivationState.Event) = Transition(event)
}

/**
 * A BLE flow with one lock: [start] builds the state machine and follows the GATT broadcasts
 * (actions "com.oblevex.bluetooth.ACTION_*") through [handleIntent] until [stop].
 */
abstract class BaseBleFlow(
    protected val context: Context,
    protected val bleService: JustinBleService,
    val bluetoothDevice: BluetoothDevice
) {
    protected var stateMachine: StateMachine? = null
    protected val activationState = ActivationState { stateMachine }
    protected val connectionState = ConnectionState()
    protected var keyHandler: BleKeyHandler? = null
    protected var digitalKey: DigitalKey? = null

    lateinit var digitalKeyRetriever: IJustinBleDigitalKeyRetriever
    var connectionParams: UnlockingParams? = null
    var callbacks: IJustinBleResultAndDiscoverCallbacks? = null

    /** The key to sync again after a failed opening, if the failure calls for it. */
    var keyToSync: DigitalKey? = null
        private set

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = handleIntent(intent)
    }

    abstract fun handleIntent(intent: Intent)

    protected abstract fun configureStates()

    protected abstract fun buildTransitions()

    fun start() {
        ElapsedTimer.start()
        buildTransitions()
        configureStates()
        connectionState.setRunning(true)
        val filter = IntentFilter().apply { ACTIONS.forEach { addAction(it) } }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    fun stop() {
        connectionState.setRunning(false)
        context.unregisterReceiver(receiver)
    }

    /** Ends the flow with [error]; [disconnect] also drops the GATT link. */
    protected fun handleError(error: JustinException, disconnect: Boolean, key: DigitalKey? = null) {
        keyToSync = key
        connectionState.setRunning(false)
        if (disconnect) bleService.gatt?.disconnect()
        callbacks?.onFailure(error)
    }

    /** Asks for the largest MTU so a key fits in few packets. */
    protected fun initializeBle() {
        bleService.gatt?.requestMtu(MAX_MTU)
    }

    private companion object {
        const val MAX_MTU = 517
        val ACTIONS = listOf(
            "com.oblevex.bluetooth.ACTION_GATT_CONNECTED",
            "com.oblevex.bluetooth.ACTION_GATT_DISCONNECTED",
            "com.oblevex.bluetooth.ACTION_GATT_SERVICES_DISCOVERED",
            "com.oblevex.bluetooth.ACTION_DATA_AVAILABLE",
            "com.oblevex.bluetooth.ACTION_DATA_WRITE_FINISHED"
        )
    }
}
