/*
 * Starts a coroutine in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package com.fenleren.hotels.common.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit) {
  viewModelScope.launch(block = block)
}
