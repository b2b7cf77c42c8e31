/*
 * Suspends until the given modal bottom sheet has animated to hidden.
 */
package com.fenleren.hotels.upselling.list.ui

import androidx.compose.material.ModalBottomSheetState

private suspend inline fun closeSheet(bottomSheetState: ModalBottomSheetState) = bottomSheetState.hide()
