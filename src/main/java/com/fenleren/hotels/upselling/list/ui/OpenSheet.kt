/*
 * Suspends until the given modal bottom sheet has animated to shown.
 */
package com.fenleren.hotels.upselling.list.ui

import androidx.compose.material.ModalBottomSheetState

private suspend inline fun openSheet(bottomSheetState: ModalBottomSheetState) = bottomSheetState.show()
