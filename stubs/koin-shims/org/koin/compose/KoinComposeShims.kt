// Shim for two koin-compose names this app calls, get() and getKoinScope(), which Koin 4.0.4
// names koinInject() and currentKoinScope(). They only hand on to those functions.
package org.koin.compose

import androidx.compose.runtime.Composable
import org.koin.core.scope.Scope

@Composable
inline fun <reified T> get(): T = koinInject()

@Composable
fun getKoinScope(): Scope = currentKoinScope()
