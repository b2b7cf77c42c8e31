// Stand-in for the LEGIC Mobile SDK (a device SDK no registry serves): simulated reader in range.
package com.legic.mobile.sdk.api

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.legic.mobile.sdk.api.exception.SdkException
import com.legic.mobile.sdk.api.listener.BackendEventListener
import com.legic.mobile.sdk.api.listener.LcMessageEventListener
import com.legic.mobile.sdk.api.listener.NeonFileEventListener
import com.legic.mobile.sdk.api.listener.ReaderEventListener
import com.legic.mobile.sdk.api.listener.SdkEventListener
import com.legic.mobile.sdk.api.types.AddressingMode
import com.legic.mobile.sdk.api.types.LcConfirmationMethod
import com.legic.mobile.sdk.api.types.LcMessageMode
import com.legic.mobile.sdk.api.types.NeonFile
import com.legic.mobile.sdk.api.types.NeonFileDefaultMode
import com.legic.mobile.sdk.api.types.NeonFileState
import com.legic.mobile.sdk.api.types.RfInterface
import com.legic.mobile.sdk.api.types.RfInterfaceState
import com.legic.mobile.sdk.api.types.SdkError
import com.legic.mobile.sdk.api.types.SdkStatus
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * The simulated site: the files its backend deploys for each registration code, and the door whose
 * reader is in range (null: none).
 */
object SimulatedSite {
    @Volatile
    var doorInRange: String? = null
    private val deployed = mutableMapOf<String, MutableList<NeonFile>>()

    @Synchronized
    fun deployFile(registrationCode: String, file: NeonFile) {
        deployed.getOrPut(registrationCode) { mutableListOf() }.add(file)
    }

    @Synchronized
    internal fun filesFor(registrationCode: String): List<NeonFile> = deployed[registrationCode].orEmpty().toList()
}

object LegicMobileSdkManagerFactory {
    private var instance: LegicMobileSdkManager? = null

    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): LegicMobileSdkManager? =
        instance ?: LegicMobileSdkManager(context.applicationContext).also { instance = it }
}

/**
 * Wallet state lives in memory. With the BLE peripheral interface active, activating a file lets
 * the reader in range read it; the lock command sent back is answered with [0x00, 0x01, granted],
 * granted being 1 when the file is for the reader's door and valid now, else 0.
 */
class LegicMobileSdkManager internal constructor(private val context: Context) {
    private val sdkListeners = CopyOnWriteArrayList<SdkEventListener>()
    private val backendListeners = CopyOnWriteArrayList<BackendEventListener>()
    private val neonFileListeners = CopyOnWriteArrayList<NeonFileEventListener>()
    private val readerListeners = CopyOnWriteArrayList<ReaderEventListener>()
    private val lcMessageListeners = CopyOnWriteArrayList<LcMessageEventListener>()
    private val eventIds = AtomicLong()

    var isStarted = false
        private set
    private var pendingDeviceId: String? = null
    private var registrationCode: String? = null
    private var files: List<NeonFile> = emptyList()
    private val activeFiles = mutableSetOf<NeonFile>()
    private var defaultFile: NeonFile? = null
    private var lcProjectAddressing = false
    private var bleActive = false
    private var session: Pair<UUID, NeonFile>? = null

    /**
     * This always returns the same fixed text, while the LEGIC SDK reports its own version string.
     */
    fun getVersion(): String = "stand-in"

    /**
     * The walletId and url are ignored and only non-empty user and password are checked, while the
     * LEGIC SDK uses them to reach its backend.
     */
    @Synchronized
    fun start(walletId: Long, user: String?, password: String?, url: String) {
        if (user.isNullOrEmpty() || password.isNullOrEmpty()) fail("missing wallet credentials")
        isStarted = true
    }

    val isRegisteredToBackend: Boolean
        @Synchronized get() {
            started()
            return registrationCode != null
        }

    val allNeonFiles: List<NeonFile>
        @Synchronized get() {
            started()
            return files
        }

    @Synchronized
    fun getAllNeonFilesWithState(state: NeonFileState): List<NeonFile> = allNeonFiles.filter { it.fileState == state }

    val isLcProjectAddressingModeActive: Boolean
        @Synchronized get() = lcProjectAddressing

    @Synchronized
    fun setLcProjectAddressingModeActive(active: Boolean) {
        started()
        lcProjectAddressing = active
    }

    @Synchronized
    fun setNeonFileDefaultActive(file: NeonFile, mode: NeonFileDefaultMode, active: Boolean) {
        deployedFile(file, SdkError.GENERAL_ERROR)
        if (!lcProjectAddressing) fail("LC project addressing mode is off")
        defaultFile = if (active) file else defaultFile.takeUnless { it == file }
    }

    @Synchronized
    fun setNeonFileActive(file: NeonFile, active: Boolean) {
        deployedFile(file, SdkError.SET_NEON_FILE_ACTIVE_FAILED)
        if (!active) {
            activeFiles.remove(file)
            if (session?.second == file) session = null
            return
        }
        activeFiles.add(file)
        val door = SimulatedSite.doorInRange
        if (bleActive && door != null && session == null) {
            // In LC project addressing the reader reads the project default file when it is active.
            val read = defaultFile?.takeIf { lcProjectAddressing && it in activeFiles } ?: file
            val uuid = UUID.randomUUID()
            session = uuid to read
            val rf = RfInterface.BLE_PERIPHERAL
            val eventId = eventIds.incrementAndGet()
            post {
                readerListeners.forEach { it.readerConnectEvent(eventId, AddressingMode.LC_PROJECT, 0, uuid, rf) }
                readerListeners.forEach { it.readerReadNeonFileEvent(read, rf) }
            }
        }
    }

    @Synchronized
    fun sendLcMessageToReader(message: ByteArray, mode: LcMessageMode, rfInterface: RfInterface) {
        val (uuid, file) = session ?: fail("no reader connected")
        session = null
        val door = SimulatedSite.doorInRange
        val unlockCommand = message.contentEquals(byteArrayOf(0x00, 0x01, 0x01))
        val granted = unlockCommand && door != null && file in activeFiles && file.opensDoor(door)
        val reply = byteArrayOf(0x00, 0x01, if (granted) 0x01 else 0x00)
        post {
            lcMessageListeners.forEach { it.readerLcMessageEvent(reply, mode, rfInterface) }
            readerListeners.forEach { it.readerDisconnectEvent(uuid, rfInterface) }
        }
    }

    /**
     * The rfInterface argument is ignored, so any interface counts as supported when the device
     * has BLE, while the LEGIC SDK answers for each interface on its own.
     */
    fun isRfInterfaceHardwareSupported(rfInterface: RfInterface): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

    fun isRfInterfaceHardwareEnabled(rfInterface: RfInterface): Boolean =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter?.isEnabled == true

    @Synchronized
    fun isRfInterfaceActive(rfInterface: RfInterface): Boolean = bleActive && isRfInterfaceHardwareEnabled(rfInterface)

    /**
     * Every interface shares the one bleActive flag here, and the argument only shows up in the
     * events sent.
     */
    @Synchronized
    fun setRfInterfaceActive(rfInterface: RfInterface, active: Boolean) {
        started()
        if (active && !isRfInterfaceHardwareEnabled(rfInterface)) fail("Bluetooth is off")
        if (bleActive == active) return
        bleActive = active
        val eventId = eventIds.incrementAndGet()
        post {
            sdkListeners.forEach {
                if (active) it.rfInterfaceActivatedEvent(eventId, AddressingMode.LC_PROJECT, rfInterface)
                else it.rfInterfaceDeactivatedEvent(eventId, AddressingMode.LC_PROJECT, rfInterface)
                it.rfInterfaceChangeEvent(rfInterface, if (active) RfInterfaceState.ACTIVE else RfInterfaceState.INACTIVE)
            }
        }
    }

    /**
     * The confirmationMethod is ignored and no confirmation is sent out, while the LEGIC SDK has
     * its backend send the user the code to confirm.
     */
    @Synchronized
    fun initiateRegistrationWithBackend(deviceId: String?, confirmationMethod: LcConfirmationMethod) {
        started()
        val status = if (deviceId.isNullOrEmpty()) {
            SdkStatus.failure(SdkError.GENERAL_ERROR, "empty device id")
        } else {
            pendingDeviceId = deviceId
            SdkStatus.success()
        }
        post { backendListeners.forEach { it.backendRegistrationInitializedEvent(status) } }
    }

    /**
     * Any non-empty code is accepted without a backend check, while the LEGIC SDK has its backend
     * validate the code.
     */
    @Synchronized
    fun registerWithBackend(code: String) {
        started()
        val status = when {
            pendingDeviceId == null -> SdkStatus.failure(SdkError.GENERAL_ERROR, "registration was not initiated")
            code.isEmpty() -> SdkStatus.failure(SdkError.GENERAL_ERROR, "empty registration code")
            else -> {
                pendingDeviceId = null
                registrationCode = code
                SdkStatus.success()
            }
        }
        post { backendListeners.forEach { it.backendRegistrationFinishedEvent(status) } }
    }

    /**
     * Files come from SimulatedSite in the same process, with no network call, while the LEGIC SDK
     * fetches them from its backend.
     */
    @Synchronized
    fun synchronizeWithBackend() {
        started()
        val code = registrationCode ?: fail("not registered with the backend")
        val old = files
        files = SimulatedSite.filesFor(code)
        activeFiles.retainAll(files.toSet())
        val changed = (files - old.toSet()) + (old - files.toSet())
        post {
            backendListeners.forEach { it.backendSynchronizeStartEvent() }
            changed.forEach { file -> neonFileListeners.forEach { it.backendNeonFileChangedEvent(file) } }
            backendListeners.forEach { it.backendSynchronizeDoneEvent(SdkStatus.success()) }
        }
    }

    @Synchronized
    fun unregisterWithBackend() {
        started()
        val status = if (registrationCode == null) {
            SdkStatus.failure(SdkError.GENERAL_ERROR, "not registered with the backend")
        } else {
            registrationCode = null
            files = emptyList()
            activeFiles.clear()
            defaultFile = null
            SdkStatus.success()
        }
        post { backendListeners.forEach { it.backendUnregisteredEvent(status) } }
    }

    fun registerForSdkEvents(listener: SdkEventListener) = sdkListeners.addIfAbsent(listener)
    fun unregisterForSdkEvents(listener: SdkEventListener) = sdkListeners.remove(listener)
    fun registerForBackendEvents(listener: BackendEventListener) = backendListeners.addIfAbsent(listener)
    fun unregisterForBackendEvents(listener: BackendEventListener) = backendListeners.remove(listener)
    fun registerForNeonFileEvents(listener: NeonFileEventListener) = neonFileListeners.addIfAbsent(listener)
    fun unregisterForNeonFileEvents(listener: NeonFileEventListener) = neonFileListeners.remove(listener)
    fun registerForReaderEvents(listener: ReaderEventListener) = readerListeners.addIfAbsent(listener)
    fun unregisterForReaderEvents(listener: ReaderEventListener) = readerListeners.remove(listener)
    fun registerForLcMessageEvents(listener: LcMessageEventListener) = lcMessageListeners.addIfAbsent(listener)
    fun unregisterForLcMessageEvents(listener: LcMessageEventListener) = lcMessageListeners.remove(listener)

    private fun started() {
        if (!isStarted) fail("SDK not started")
    }

    private fun deployedFile(file: NeonFile, error: SdkError) {
        started()
        if (file !in files) throw SdkException(SdkStatus.failure(error, "file $file is not deployed"))
    }

    private fun fail(description: String): Nothing =
        throw SdkException(SdkStatus.failure(SdkError.GENERAL_ERROR, description))

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}
