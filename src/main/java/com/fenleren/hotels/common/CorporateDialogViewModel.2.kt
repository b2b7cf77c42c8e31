package com.fenleren.hotels.common

import androidx.compose.ui.platform.ComposeView
import com.fenleren.hotels.common.composables.CorporateAccountDialog
import com.fenleren.hotels.compose.theme.setThemedContent

fun ComposeView.setupCorporateAccountDialog(viewModel: CorporateDialogViewModel) {
    setThemedContent {
        // The check sits inside the themed content, so each recomposition evaluates it again
        // rather than only once at setup.
        if (viewModel.hasToShowCorporateAccountDialog()) {
            CorporateAccountDialog(
                onDismiss = { viewModel.dismissCorporateAccountDialog() },
                onLinkClick = { viewModel.openLoginWebBrowser(it) }
            )
        }
    }
}
