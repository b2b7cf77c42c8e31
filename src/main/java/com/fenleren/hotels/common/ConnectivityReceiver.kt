package com.fenleren.hotels.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.fenleren.hotels.common.extensions.getCurrentConnectivityState
import com.fenleren.hotels.common.extensions.receivedConnectivityState

class ConnectivityReceiver : BroadcastReceiver() {

    /**
     * Ignores the intent and re-checks the current network on every broadcast.
     */
    override fun onReceive(context: Context, intent: Intent) {
        receivedConnectivityState.value = getCurrentConnectivityState(context)
        onNetworkConnectionChanged(isConnectedOrConnecting(context))
    }


    /**
     * Check if the device is connected to a network.
     * Requires the permission android.permission.ACCESS_NETWORK_STATE
     *
     * @param context: Context
     * @return True if the device is connected to a network
     */
    fun isConnectedOrConnecting(context: Context): Boolean {
        val manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        // No active network or no capabilities gives false; the INTERNET capability alone does not
        // mean the connection works.
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    companion object {
        // Callback notified when the connectivity changes
        var onNetworkConnectionChanged: (isConnected: Boolean) -> Unit = { }
    }
}
