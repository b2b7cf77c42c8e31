package com.fenleren.hotels.profile.myvouchers.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.theme.color_white

class MyVouchersListContent(
    private val lazyListState: LazyListState,
    private val uiState: MyVouchersState,
    private val uiEvent: (MyVouchersEventUI) -> Unit,
    private val openSheet: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Items come from MyVouchersLazyListContent, used as the LazyListScope content lambda. Scroll
        // position lives in the passed lazyListState, so callers must keep the same instance
        // across recompositions to keep it.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .background(color_white),
            state = lazyListState,
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = MyVouchersLazyListContent(
                uiState = uiState,
                uiEvent = uiEvent,
                openSheet = openSheet
            )
        )
    }
}
