// Stand-in for the Salto JustinMobile SDK (a device SDK no registry serves): simulated lock in range.
package com.oblevex.justinmobile.sdk.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams
import com.oblevex.justinmobile.sdk.common.OpResult
import com.oblevex.justinmobile.sdk.common.UnlockingParams
import com.oblevex.justinmobile.sdk.exceptions.JustinException
import com.oblevex.justinmobile.sdk.model.DigitalKey
import com.oblevex.justinmobile.sdk.model.JustinResult
import java.util.Date

interface IJustinBleDigitalKeyRetriever {
    fun retrieve(digitalKeyRetrieveParams: DigitalKeyRetrieveParams): DigitalKey?
}

interface IJustinBleResultAndDiscoverCallbacks {
    fun onDeviceFound()
    fun onSuccess(justinResult: JustinResult)
    fun onFailure(ex: JustinException)
}

/** GATT access to a connected lock; without a connection there are no services and nothing is sent. */
class JustinBleService {
    var gatt: BluetoothGatt? = null

    val supportedGattServices: List<BluetoothGattService>?
        get() = gatt?.services

    fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean =
        gatt?.writeCharacteristic(characteristic) == true

    fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean =
        gatt?.readCharacteristic(characteristic) == true
}

/**
 * The simulated site: the door each issued key data opens and when, and the door whose lock is in
 * range (null: none).
 */
object SimulatedSite {
    class Grant(val door: String, val validFrom: Date, val validTo: Date)

    @Volatile
    var doorInRange: String? = null
    private val issued = mutableMapOf<String, Grant>()

    @Synchronized
    fun issueKey(keyData: String, door: String, validFrom: Date, validTo: Date) {
        issued[keyData] = Grant(door, validFrom, validTo)
    }

    @Synchronized
    internal fun grantFor(key: DigitalKey): Grant? = issued[key.data]
}

/**
 * One opening at a time: 401 while one runs, 415 with Bluetooth off, 410 when no lock answers, 402
 * when no key is retrieved. The lock in range grants a key issued for its door and valid now and
 * rejects any other.
 */
class JustinBle private constructor(private val context: Context) {
    private var unlocking = false

    fun startUnlocking(
        retriever: IJustinBleDigitalKeyRetriever,
        callbacks: IJustinBleResultAndDiscoverCallbacks,
        params: UnlockingParams
    ) {
        synchronized(this) {
            if (unlocking) throw JustinException(401)
            unlocking = true
        }
        Handler(Looper.getMainLooper()).post {
            val outcome = runCatching { open(retriever, callbacks) }
            synchronized(this) { unlocking = false }
            outcome.fold(
                { callbacks.onSuccess(JustinResult(it)) },
                { callbacks.onFailure(it as? JustinException ?: JustinException(400)) }
            )
        }
    }

    private fun open(retriever: IJustinBleDigitalKeyRetriever, callbacks: IJustinBleResultAndDiscoverCallbacks): Int {
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        if (adapter?.isEnabled != true) throw JustinException(415)
        val door = SimulatedSite.doorInRange ?: throw JustinException(410)
        callbacks.onDeviceFound()
        val key = retriever.retrieve(DigitalKeyRetrieveParams(null, null)) ?: throw JustinException(402)
        val grant = SimulatedSite.grantFor(key)
        val now = Date()
        return if (grant != null && grant.door == door && !now.before(grant.validFrom) && !now.after(grant.validTo)) {
            OpResult.ACCESS_GRANTED
        } else {
            OpResult.ACCESS_REJECTED
        }
    }

    companion object {
        private var instance: JustinBle? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): JustinBle =
            instance ?: JustinBle(context.applicationContext).also { instance = it }
    }
}
