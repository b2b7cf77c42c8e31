/*
 * A disposable effect result whose dispose step does no cleanup at all.
 */
package com.fenleren.hotels.compose.common

import androidx.compose.runtime.DisposableEffectResult

private class InputSearchFieldDisposable : DisposableEffectResult {
    override fun dispose() = Unit
}
