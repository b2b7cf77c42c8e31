/*
 * Renders the discovery flow from a DiscoveryState by mapping each status to the landing
 * component, an error dialog, closing the host activity, or a loading indicator. The dialogs never
 * change state themselves: each button only sends a DiscoveryUiEvent through onUiEvent, and a
 * dialog stays on screen for as long as its status does.
 */
package com.fenleren.hotels.discovery.ui

import androidx.compose.runtime.Composable
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.composables.RadissonDialog
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.discovery.landing.ui.Landing
import com.fenleren.hotels.discovery.ui.DiscoveryViewModel.DiscoveryUiEvent
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.main.view.getActivity

/**
 * voucherCode and promotionId are used only for the Promotion status; every other status ignores
 * them.
 */
@Composable
internal fun DiscoveryScreen(
    state: DiscoveryViewModel.DiscoveryState,
    voucherCode: String?,
    promotionId: String?,
    onUiEvent: (DiscoveryUiEvent) -> Unit,
) {
    // NotValid drops both codes and opens the plain Landing route instead of Landing.Detail.
    // WithoutDetail finishes the activity during composition and draws nothing, and also draws
    // nothing if getActivity returns null. Any status not matched falls to Loading.
    when (state.status) {
        is DiscoveryStatus.Promotion -> DiscoveryComponent(
            route = Landing.Detail,
            voucherCode = voucherCode,
            promotionId = promotionId,
        )

        is DiscoveryStatus.NotValid -> DiscoveryComponent(
            route = Landing,
            voucherCode = null,
            promotionId = null,
        )

        is DiscoveryStatus.Expired -> ExpiredDialog(onUiEvent)

        is DiscoveryStatus.NotMine -> NotOwnedDialog(onUiEvent)

        is DiscoveryStatus.WithoutDetail -> getActivity()?.finish()

        is DiscoveryStatus.NotLogged -> NotLoggedDialog(onUiEvent)

        is DiscoveryStatus.InternalError -> InternalErrorDialog(onUiEvent)

        else -> Loading()
    }
}

@Composable
private fun NotLoggedDialog(onUiEvent: (DiscoveryUiEvent) -> Unit) {
    // The title, body and icon are the same as in InternalErrorDialog, and no button labels are
    // set.
    val body = DialogBody(
        title = label(R.string.errBoGenericModalTitle),
        body = label(R.string.errBmGenericError),
        icon = R.drawable.ic_error_icon,
    )
    // Dismissing does nothing, so the only way out is accept, which asks for ChangeAccount.
    RadissonDialog(
        dialogBody = body,
        onDismissRequested = { },
        onAcceptClicked = { onUiEvent(DiscoveryUiEvent.ChangeAccount) },
    )
}

@Composable
private fun InternalErrorDialog(onUiEvent: (DiscoveryUiEvent) -> Unit) {
    val body = DialogBody(
        title = label(R.string.errBoGenericModalTitle),
        body = label(R.string.errBmGenericError),
        icon = R.drawable.ic_error_icon,
    )
    // Differs from NotLoggedDialog only in the event that accept sends, which is InternalError.
    RadissonDialog(
        dialogBody = body,
        onDismissRequested = { },
        onAcceptClicked = { onUiEvent(DiscoveryUiEvent.InternalError) },
    )
}

@Composable
private fun NotOwnedDialog(onUiEvent: (DiscoveryUiEvent) -> Unit) {
    // Accept asks for a different promocode, and cancel switches to another account.
    val body = DialogBody(
        title = label(R.string.promoOwnerNotCorrect),
        body = label(R.string.promoChangeAccountInfo),
        icon = R.drawable.ic_error_icon,
        acceptButton = label(R.string.promoNewPromocode),
        cancelButton = label(R.string.promoChangeAccount),
    )
    // Cancel is not a dismissal here because it sends ChangeAccount, while a dismiss request does
    // nothing.
    RadissonDialog(
        dialogBody = body,
        onDismissRequested = { },
        onAcceptClicked = { onUiEvent(DiscoveryUiEvent.NewPromocode) },
        onCancelClicked = { onUiEvent(DiscoveryUiEvent.ChangeAccount) },
    )
}

/**
 * Accepting sends NewPromocode, the same event as the accept button in NotOwnedDialog.
 */
@Composable
private fun ExpiredDialog(onUiEvent: (DiscoveryUiEvent) -> Unit) {
    val body = DialogBody(
        title = label(R.string.promoExpiredPromocode),
        body = label(R.string.promoNoResultsForPromocode),
        icon = R.drawable.ic_error_icon,
        acceptButton = label(R.string.promoChangePromocode),
    )
    // No cancel button is set, so this dialog has one button, which asks for a new promocode.
    RadissonDialog(
        dialogBody = body,
        onDismissRequested = { },
        onAcceptClicked = { onUiEvent(DiscoveryUiEvent.NewPromocode) },
    )
}
