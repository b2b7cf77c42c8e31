// Stand-in for the LEGIC Mobile SDK (a device SDK no registry serves): simulated reader in range.
package com.legic.mobile.sdk.api.listener

import com.legic.mobile.sdk.api.types.AddressingMode
import com.legic.mobile.sdk.api.types.LcMessageMode
import com.legic.mobile.sdk.api.types.NeonFile
import com.legic.mobile.sdk.api.types.NeonSubFile
import com.legic.mobile.sdk.api.types.ReaderFoundReport
import com.legic.mobile.sdk.api.types.RfInterface
import com.legic.mobile.sdk.api.types.RfInterfaceState
import com.legic.mobile.sdk.api.types.SdkStatus
import java.util.UUID

interface SdkEventListener {
    fun rfInterfaceActivatedEvent(eventId: Long, addressingMode: AddressingMode, rfInterface: RfInterface)
    fun rfInterfaceDeactivatedEvent(eventId: Long, addressingMode: AddressingMode, rfInterface: RfInterface)
    fun rfInterfaceChangeEvent(rfInterface: RfInterface, rfInterfaceState: RfInterfaceState)
}

interface BackendEventListener {
    fun backendRegistrationInitializedEvent(sdkStatus: SdkStatus)
    fun backendRegistrationFinishedEvent(sdkStatus: SdkStatus)
    fun backendSynchronizeStartEvent()
    fun backendSynchronizeDoneEvent(sdkStatus: SdkStatus)
    fun backendRequestAddNeonFileDoneEvent(sdkStatus: SdkStatus)
    fun backendRequestRemoveNeonFileDoneEvent(sdkStatus: SdkStatus)
    fun backendUnregisteredEvent(sdkStatus: SdkStatus)
}

interface NeonFileEventListener {
    fun backendNeonFileChangedEvent(neonFile: NeonFile)
}

interface ReaderEventListener {
    fun readerReceivedReaderFoundReportEvent(readerFoundReport: ReaderFoundReport)
    fun readerConnectEvent(eventId: Long, addressingMode: AddressingMode, chipId: Int, uuid: UUID, rfInterface: RfInterface)
    fun readerConnectFailedEvent(sdkStatus: SdkStatus, uuid: UUID, rfInterface: RfInterface)
    fun readerDisconnectEvent(uuid: UUID, rfInterface: RfInterface)
    fun readerPasswordRequestEvent(bytes: ByteArray, rfInterface: RfInterface)
    fun readerReadNeonFileEvent(neonFile: NeonFile, rfInterface: RfInterface)
    fun readerWriteNeonFileEvent(neonFile: NeonFile, rfInterface: RfInterface)
    fun readerReadNeonSubFileEvent(neonSubFile: NeonSubFile, neonFile: NeonFile, rfInterface: RfInterface)
    fun readerWriteNeonSubFileEvent(neonSubFile: NeonSubFile, neonFile: NeonFile, rfInterface: RfInterface)
}

interface LcMessageEventListener {
    fun readerAddedLcMessageEvent(index: Int, rfInterface: RfInterface)
    fun readerLcMessageEvent(bytes: ByteArray, lcMessageMode: LcMessageMode, rfInterface: RfInterface)
    fun readerLcMessagePollingEvent(lcMessageMode: LcMessageMode, rfInterface: RfInterface)
}
