package com.fenleren.hotels.compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/**
 * Screen [content] under a modal bottom sheet. The content gets a callback that opens the sheet,
 * the [sheetContent] one that closes it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContentWithModalBottomSheet(
    sheetContent: @Composable ColumnScope.(hide: () -> Unit) -> Unit,
    content: @Composable (show: () -> Unit) -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val scope = rememberCoroutineScope()
    val show: () -> Unit = { scope.launch { sheetState.show() } }
    val hide: () -> Unit = { scope.launch { sheetState.hide() } }
    ModalBottomSheetLayout(sheetState = sheetState, sheetContent = { sheetContent(hide) }) {
        content(show)
    }
}

/** The same, with the sheet passed as [modalContent]. */
@Composable
fun ContentWithModalBottomSheet(
    modalContent: @Composable (hide: () -> Unit) -> Unit,
    content: @Composable (show: () -> Unit) -> Unit,
) = ContentWithModalBottomSheet(sheetContent = { hide -> modalContent(hide) }, content = content)

/** The same, with the screen passed as [screenContent], after [modifier]. */
@Composable
fun ContentWithModalBottomSheet(
    sheetContent: @Composable (hide: () -> Unit) -> Unit,
    screenContent: @Composable (show: () -> Unit) -> Unit,
    modifier: Modifier = Modifier,
) = ContentWithModalBottomSheet(
    sheetContent = { hide: () -> Unit -> sheetContent(hide) },
    content = { show -> androidx.compose.foundation.layout.Box(modifier) { screenContent(show) } },
)
