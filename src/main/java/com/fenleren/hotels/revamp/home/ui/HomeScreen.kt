package com.fenleren.hotels.revamp.home.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.fenleren.hotels.common.extensions.ConnectionState
import com.fenleren.hotels.common.extensions.getCurrentConnectivityState
import com.fenleren.hotels.revamp.home.ui.HomeUIEvent.OnResumeScreen
import com.fenleren.hotels.revamp.home.ui.HomeUIEvent.OnStartScreen

/**
 * The home tab: starts the view model's load once with the connectivity of that moment, reports
 * that connectivity (offline shows the offline content) and reads the notification flags again on
 * every resume.
 */
@Composable
fun HomeScreen(viewModel: HomeViewModel) {
    val state by viewModel.state.collectAsState()
    val connectionState = getCurrentConnectivityState(LocalContext.current)
    LaunchedEffect(Unit) {
        viewModel.onUIEvent(OnStartScreen(connectionState is ConnectionState.Available))
    }
    LaunchedEffect(connectionState) {
        viewModel.onUIEvent(HomeUIEvent.OnConnectionStateChanged(connectionState is ConnectionState.Available))
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.onUIEvent(OnResumeScreen)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    HomeScreen(state = state, connectionState = connectionState, onUIEvent = viewModel::onUIEvent)
}

/**
 * A signed-in member gets the loyalty header over the tier-coloured search bar; anyone else gets
 * the plain search bar. The sections below come from [HomeContent].
 */
@Composable
internal fun HomeScreen(state: HomeState, connectionState: ConnectionState, onUIEvent: (HomeUIEvent) -> Unit) {
    Scaffold(
        topBar = {
            Column {
                val model = state.headerLogged.second
                if (model != null) {
                    HomeHeaderContent(model, state, onUIEvent).invoke()
                    SearchBarContent(model, onUIEvent).invoke()
                } else {
                    SearchBarComponent(tierType = null) { onUIEvent(HomeUIEvent.SearchBar) }
                }
            }
        }
    ) { paddingValues ->
        HomeContent(paddingValues, state, onUIEvent, connectionState).invoke()
    }
}

/** Scrolls vertically only when [enabled]; the offline content is short and stays put. */
internal fun Modifier.hasScroll(enabled: Boolean): Modifier =
    if (enabled) composed { verticalScroll(rememberScrollState()) } else this
