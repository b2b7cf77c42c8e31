/*
 * Drives a Bluetooth LE activation handshake as a state machine fed by broadcast intents.
 * handleIntent turns GATT broadcasts into events on activationState. The transitions from
 * buildTransitions move the phase from IDLE through CONNECTED_WITH_SERVICES, WRITE_APP_PROTOCOL
 * and READ_PROTOCOL_INFO to HANDLE_PROTOCOL_VERSION. Each phase handler writes or reads one
 * characteristic of the single GATT service or sets up the key handler. Any failure sends
 * disconnect back to IDLE, where handleConnectionError reports the stored error. buildTransitions
 * must create stateMachine before configureStates runs, because configureStates dereferences it
 * with !!.
 */
package com.oblevex.justinmobile.obscured

import android.content.Context
import android.content.Intent
import com.oblevex.justinmobile.sdk.ble.JustinBleService
import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams
import com.oblevex.justinmobile.sdk.exceptions.JustinException
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory
import java.util.UUID

class BluetoothActivationFlow(
    context: Context,
    justinBleService: JustinBleService,
    justinBluetoothDevice: BluetoothDevice
) : BaseBleFlow(context, justinBleService, justinBluetoothDevice) {

    private val logger = LoggerFactory.getLogger(BluetoothActivationFlow::class.java)

    /**
     * Writes a single packet, index 0 with payload 0x01, encoded by PacketEncoder into a
     * characteristic of the only GATT service. The write's completion comes back as
     * ACTION_DATA_WRITE_FINISHED, which handleIntent turns into readProtocolInfo.
     */
    private fun writeActivation(event: StateEvent) {
        val gattServiceList = bleService.supportedGattServices
        // Exactly one service is required, so a null list or zero or several services abort with
        // disconnect. Unlike the other handlers, no error is attached to the event here.
        if (gattServiceList == null || gattServiceList.size != 1) {
            event.send(ActivationState.Event.disconnect)
            return
        }
        val gattService = gattServiceList[0]
        val characteristic =
            gattService.getCharacteristic(UUID.fromString("B6E60003-E2E3-BC82-4C72-929D0D29CA17"))
        val dataPackets = listOf(DataPacket(0, byteArrayOf(0x01)))
        characteristic.value = PacketEncoder.encode(dataPackets)
        // A false result sends disconnect; a true result ends here, and the flow waits for the
        // write-finished broadcast.
        val writeCompleted = bleService.writeCharacteristic(characteristic)
        if (!writeCompleted) {
            logger.debug("Write failed, calling disconnect")
            event.send(ActivationState.Event.disconnect)
        }

        logger.debug("SBAPS successfully activated: JustIN Mobile")
    }

    /**
     * Starts a read of a characteristic of the single service. The returned boolean only decides
     * whether to disconnect; the value read is handled in handleIntent's ACTION_DATA_AVAILABLE
     * branch while the phase is READ_PROTOCOL_INFO.
     */
    private fun readVersionInfo(event: StateEvent) {
        val gattServiceList = bleService.supportedGattServices
        if (gattServiceList == null || gattServiceList.size != 1) {
            event.error = JustinException(409)
            event.send(ActivationState.Event.disconnect)
            return
        }
        val gattService = gattServiceList[0]
        val characteristic =
            gattService.getCharacteristic(UUID.fromString("B6E60002-E2E3-BC82-4C72-929D0D29CA17"))
        val completeRead = bleService.readCharacteristic(characteristic)
        if (!completeRead) {
            logger.debug("Read failed, calling disconnect")
            event.send(ActivationState.Event.disconnect)
        } else {
            logger.debug("Version info successfully read")
        }
    }

    /**
     * Translates service broadcasts into state-machine events. Intents without an action are
     * ignored, and data and write broadcasts only count in the phase that expects them.
     */
    override fun handleIntent(intent: Intent) {
        val action = intent.action ?: return
        when (action) {
            "com.oblevex.bluetooth.ACTION_GATT_DISCONNECTED" -> {
                connectionState.setConnected(false)
                // A disconnect in IDLE is only recorded. A drop during any other phase stores code
                // 406 and moves back to IDLE, where handleConnectionError may pass the key along.
                if (activationState.phase != ActivationState.Phase.IDLE) {
                    logger.debug("ACTION_GATT_DISCONNECTED received")
                    activationState.error = JustinException(406)
                    activationState.send(ActivationState.Event.disconnect)
                }
            }

            "com.oblevex.bluetooth.ACTION_DATA_AVAILABLE" -> {
                val data: String? = intent.getStringExtra("com.oblevex.bluetooth.EXTRA_DATA")
                logger.debug("Received data: ${data ?: "nulls"}")

                // Data that arrives in any other phase is logged and dropped.
                if (activationState.phase == ActivationState.Phase.READ_PROTOCOL_INFO) {
                    if (data == null) {
                        activationState.send(ActivationState.Event.unexpectedResponse)
                        return
                    }
                    // Anything under six characters is rejected before parsing; for example, a
                    // four-character "01AB" sends unexpectedResponse.
                    if (data.length < 6) {
                        activationState.send(ActivationState.Event.unexpectedResponse)
                        return
                    }
                    // The ProtocolInfo constructor may throw on malformed data, and runCatching
                    // turns that into unexpectedResponse.
                    runCatching {
                        ProtocolInfo(data, BleVersion.VERSION_BLE_2)
                    }.onFailure { activationState.send(ActivationState.Event.unexpectedResponse) }
                        .onSuccess { protocolInfo ->
                            activationState.protocolInfo = protocolInfo
                            // Only version "01" moves on to HANDLE_PROTOCOL_VERSION. A parsed info
                            // with another version is stored in activationState but sends no
                            // event.
                            if (protocolInfo.version.compareTo("01") == 0) {
                                activationState.send(ActivationState.Event.receivedProtocolInfo)
                            }
                        }
                }
            }

            "com.oblevex.bluetooth.ACTION_DATA_WRITE_FINISHED" -> {
                if (activationState.phase == ActivationState.Phase.WRITE_APP_PROTOCOL) {
                    activationState.send(ActivationState.Event.readProtocolInfo)
                }
            }

            "com.oblevex.bluetooth.ACTION_GATT_SERVICES_DISCOVERED" -> {
                // A discovery broadcast that arrives before ACTION_GATT_CONNECTED has set
                // connected, or while the flow is not running, is only logged and does not advance
                // the phase.
                if (connectionState.isRunning() && connectionState.isConnected()) {
                    logger.info("\u04ff Connected with services, elapsed: ${ElapsedTimer.elapsedSeconds()} sec")
                    logger.debug("Triggering connectedWithServices when: ${activationState.phase.description}")
                    activationState.send(ActivationState.Event.connectedWithServices)
                } else {
                    logger.warn("Triggered connectedWithServices when running: ${connectionState.isRunning()} and connected: ${connectionState.isConnected()}")
                }
            }

            "com.oblevex.bluetooth.ACTION_GATT_CONNECTED" -> {
                connectionState.setConnected(true)
            }

            else -> {}
        }
    }

    /**
     * Binds the phase handlers onto the machine built in buildTransitions. The disconnect event in
     * IDLE runs handleConnectionError, and each later phase gets its own handler.
     */
    override fun configureStates() {
        stateMachine!!
            .state(ActivationState.Phase.IDLE, this::ignoreIdle)
                .event(ActivationState.Event.disconnect) { handleConnectionError(it) }
            .onLeave(ActivationState.Phase.CONNECTING, this::ignoreConnecting)
            .state(ActivationState.Phase.CONNECTED_WITH_SERVICES) { onServicesDiscovered(it) }
            .state(ActivationState.Phase.WRITE_APP_PROTOCOL) { writeActivation(it) }
            .state(ActivationState.Phase.READ_PROTOCOL_INFO) { readVersionInfo(it) }
            .state(ActivationState.Phase.HANDLE_PROTOCOL_VERSION) { handleProtocolVersion(it) }
    }

    /**
     * Builds the transition tree only once; a second call keeps the existing machine. Each event
     * is listed under the phase it leaves. Disconnect leads back to IDLE from WRITE_APP_PROTOCOL,
     * READ_PROTOCOL_INFO and HANDLE_PROTOCOL_VERSION but has no entry under
     * CONNECTED_WITH_SERVICES.
     */
    override fun buildTransitions() {
        if (stateMachine != null) {
            return
        }

        stateMachine = TransitionBuilder
            .from(ActivationState.Phase.IDLE)
            .then(
                TransitionBuilder.on(ActivationState.Event.connectedWithServices)
                    .to(ActivationState.Phase.CONNECTED_WITH_SERVICES)
                    .then(
                        TransitionBuilder.on(ActivationState.Event.writeAppProtocol)
                            .to(ActivationState.Phase.WRITE_APP_PROTOCOL)
                            .then(
                                TransitionBuilder.on(ActivationState.Event.readProtocolInfo)
                                    .to(ActivationState.Phase.READ_PROTOCOL_INFO)
                                    .then(
                                        TransitionBuilder.on(ActivationState.Event.receivedProtocolInfo)
                                            .to(ActivationState.Phase.HANDLE_PROTOCOL_VERSION)
                                            .then(
                                                TransitionBuilder.on(ActivationState.Event.disconnect)
                                                    .to(ActivationState.Phase.IDLE)
                                            ),
                                        TransitionBuilder.on(ActivationState.Event.disconnect)
                                            .to(ActivationState.Phase.IDLE)
                                    ),
                                TransitionBuilder.on(ActivationState.Event.disconnect)
                                    .to(ActivationState.Phase.IDLE)
                            )
                    )
            )
            .withFactory(StateMachineFactory())
    }

    /**
     * Triggers writeAppProtocol straight away, so service discovery leads directly to the
     * activation write.
     */
    private fun onServicesDiscovered(event: StateEvent) {
        logger.debug("onServicesDiscovered")
        event.trigger(ActivationState.Event.writeAppProtocol)
    }

    /**
     * Reports the stored error and passes the current digital key only for code 409, or for 406
     * while keyHandler reports active. For example, 406 with an inactive or null handler passes
     * null. With no stored error, the report uses code 400.
     */
    private fun handleConnectionError(event: StateEvent) {
        activationState.error?.also { nonNullError ->
            val shouldSyncKey = nonNullError.errorCode == 409 || (nonNullError.errorCode == 406 && keyHandler?.isActive() == true)
            handleError(nonNullError, true, digitalKey.takeIf { shouldSyncKey })
        } ?: handleError(JustinException(400), true)
    }

    /**
     * Checks the service again, initializes BLE, validates the device version, fetches the digital
     * key and hands it to a key handler chosen by that version. Failed service, version and key
     * checks send disconnect with codes 409, 412 and 402.
     */
    private fun handleProtocolVersion(event: StateEvent) {
        val gattServiceList = bleService.supportedGattServices
        if (gattServiceList == null || gattServiceList.size != 1) {
            event.error = JustinException(409)
            event.send(ActivationState.Event.disconnect)
            return
        }
        logger.debug("Handle protocol version. Device version: ${activationState.protocolInfo?.deviceVersion}")
        // initializeBle runs before the version check, so it happens even when the version is then
        // rejected.
        initializeBle()

        // A null protocolInfo, an empty version or a version VersionChecker does not support all
        // give code 412. Short-circuiting means the !! only runs once the version is known to be
        // non-empty.
        if (activationState.protocolInfo?.deviceVersion.isNullOrEmpty() || !VersionChecker.isSupported(activationState.protocolInfo!!.deviceVersion)) {
            logger.debug("Error managing received version")
            val error =  JustinException(412)
            event.error = error
            logger.warn(error.message ?: "null")
            event.send(ActivationState.Event.disconnect)
            return
        }

        logger.debug("Finished Bluetooth Low Energy initialization")
        // The key is looked up by the key id and name from the protocol info, either of which may
        // be null.
        digitalKey = activationState.protocolInfo?.let { protocol ->
            val key = digitalKeyRetriever.retrieve(
                DigitalKeyRetrieveParams(
                    protocol.keyInfo?.keyId,
                    protocol.keyInfo?.keyName
                )
            )
            key
        }

        if (digitalKey == null) {
            logger.debug("Got null digital key")
            event.error = JustinException(402)
            event.send(ActivationState.Event.disconnect)
            return
        }

        // digitalKey was checked for null above, so the !! in setKey holds. A null handler for
        // this version disconnects without setting an error.
        keyHandler = VersionChecker.createKeyHandler(
            activationState.protocolInfo!!.deviceVersion,
            connectionParams,
            bleService,
            digitalKeyRetriever,
            connectionState
        )
        if (keyHandler == null) {
            event.send(ActivationState.Event.disconnect)
        } else {
            keyHandler?.setKey(digitalKey!!)
        }
    }

    /**
     * These handlers do nothing, so IDLE and leaving CONNECTING have no side effect.
     */
    private fun ignoreIdle(event: StateEvent) {
    }

    private fun ignoreConnecting(event: StateEvent) {
    }

}
