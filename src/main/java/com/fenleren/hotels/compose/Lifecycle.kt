package com.fenleren.hotels.compose

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Calls [onEvent] for every lifecycle event of the owner while this is in the composition. */
@Composable
fun ComposableLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit,
) {
    val currentOnEvent by rememberUpdatedState(onEvent)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { owner, event -> currentOnEvent(owner, event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

/** Runs [block] each time the owner resumes. */
@Composable
fun LaunchOnResume(block: () -> Unit) {
    ComposableLifecycle { _, event -> if (event == Lifecycle.Event.ON_RESUME) block() }
}

/** Runs [block] each time the owner pauses. */
@Composable
fun LaunchOnPause(block: () -> Unit) {
    ComposableLifecycle { _, event -> if (event == Lifecycle.Event.ON_PAUSE) block() }
}

/** The latest lifecycle event of the owner, starting at ON_ANY until the first one arrives. */
@Composable
fun rememberLifecycleEvent(): Lifecycle.Event {
    val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    ComposableLifecycle { _, event -> state.value = event }
    return state.value
}

/** True while the soft keyboard is shown, judged from the visible part of the window. */
@Composable
fun keyboardAsState(): State<Boolean> {
    val view = LocalView.current
    val state = remember { mutableStateOf(false) }
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view.rootView.height
            state.value = screenHeight - rect.bottom > screenHeight * 0.15
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }
    return state
}
