package com.fenleren.hotels.common.extensions

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.fenleren.hotels.common.ConnectivityReceiver

sealed class ConnectionState {
    data object Available : ConnectionState()
    data object Unavailable : ConnectionState()
}

/** The state ConnectivityReceiver last received; a screen that reads [getCurrentConnectivityState] redraws when it changes. */
internal val receivedConnectivityState = mutableStateOf<ConnectionState?>(null)

/** The network's state now; read in a composable, it is read again on each change the receiver receives. */
fun getCurrentConnectivityState(context: Context): ConnectionState {
    receivedConnectivityState.value // read only so that a composable reading this function follows the receiver's changes
    return if (ConnectivityReceiver().isConnectedOrConnecting(context)) ConnectionState.Available else ConnectionState.Unavailable
}
