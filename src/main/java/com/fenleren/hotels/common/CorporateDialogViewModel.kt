/*
 * Holds whether the corporate account dialog is visible and turns its link clicks into browser
 * navigation with the user's language applied. Subclasses share this state. The ComposeView
 * extension collects the flow and shows the dialog while it is true, wiring dismissal and link
 * opening back into the view model.
 */
package com.fenleren.hotels.common

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.language.domain.AppLanguageService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import com.fenleren.hotels.common.composables.CorporateAccountDialog
import com.fenleren.hotels.compose.theme.setThemedContent

abstract class CorporateDialogViewModel(
    private val languageService: AppLanguageService,
    private val router: Router
) : ViewModel() {

    /**
     * Starts hidden; the flow is private, so callers observe it through the read-only
     * corporateAccountDialogShown.
     */
    private val _showCorporateAccountDialog = MutableStateFlow(false)

    internal val corporateAccountDialogShown: StateFlow<Boolean> = _showCorporateAccountDialog.asStateFlow()

    fun dismissCorporateAccountDialog() {
        _showCorporateAccountDialog.value = false
    }

    fun showCorporateAccountDialog() {
        _showCorporateAccountDialog.value = true
    }

    fun openLoginWebBrowser(params: String) {
        // The language service joins the params to its base URL before the router opens the result
        // in a browser.
        router.navigateToBrowser(languageService.getBaseUrlWithUserLanguage(params))
    }
}

fun ComposeView.setupCorporateAccountDialog(viewModel: CorporateDialogViewModel) {
    setThemedContent {
        // collectAsState recomposes this content on every flow change, so setting the value to
        // false removes the dialog from composition.
        if (viewModel.corporateAccountDialogShown.collectAsState().value) {
            CorporateAccountDialog(
                onDismissRequested = { viewModel.dismissCorporateAccountDialog() },
                onOpenLink = { viewModel.openLoginWebBrowser(it) }
            )
        }
    }
}
