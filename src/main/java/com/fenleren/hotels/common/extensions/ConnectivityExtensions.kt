package com.fenleren.hotels.common.extensions

import android.content.Context
import com.fenleren.hotels.common.ConnectivityReceiver

sealed class ConnectionState {
    data object Available : ConnectionState()
    data object Unavailable : ConnectionState()
}

fun getCurrentConnectivityState(context: Context): ConnectionState =
    if (ConnectivityReceiver().isConnectedOrConnecting(context)) ConnectionState.Available else ConnectionState.Unavailable
