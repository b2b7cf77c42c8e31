/*
 * Renders the offers landing screen in Compose: a collapsing toolbar over the offers body, wrapped
 * in a modal bottom sheet that offers a newsletter subscription, with loading, error and
 * subscription-confirmation overlays. The first OffersLandingComponent overload gets
 * OffersLandingViewModel from Koin and passes its models and callbacks to the second, which keeps
 * only sheet and toolbar UI state. Each user choice goes back to the view model as an
 * OffersLandingAction. The sheet opens when the landing model says it should show, and any
 * dismissal of it is reported as DontShowAgain.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.composables.RadissonDialog
import com.fenleren.hotels.compose.LaunchOnResume
import com.fenleren.hotels.compose.collapsing_toolbar.CollapsingToolbarScaffold
import com.fenleren.hotels.compose.collapsing_toolbar.SnapConfig
import com.fenleren.hotels.compose.collapsing_toolbar.rememberCollapsingToolbarScaffoldState
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.loyaltyPurple
import com.fenleren.hotels.designsystem.components.medium.ClickableLinkText
import com.fenleren.hotels.designsystem.components.small.ButtonSize
import com.fenleren.hotels.designsystem.components.small.ButtonType
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.offers.newOffers.landing.domain.NewsLetterSubscriptionModal
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersHeaderModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersLandingModel
import com.fenleren.hotels.offers.newOffers.landing.view.viewmodels.OffersLandingViewModel

const val MAX_OFFERS_ON_LANDING = 4

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OffersLandingComponent(
    preAppliedFilters: OfferHomeAppliedFilters?,
    activity: FragmentActivity
) {

    // Koin builds the view model with the host activity and the optional pre-applied filters as
    // its parameters, so a null filter set is passed through as is.
    val offersComponentViewModel =
        koinViewModel<OffersLandingViewModel>(parameters = { parametersOf(activity, preAppliedFilters) })
    // collectAsState with no initial value works only on a StateFlow, so headerModel is a
    // StateFlow and each new header value recomposes this function.
    val offersComponentModel = offersComponentViewModel.headerModel.collectAsState().value

    // Hands the view model's state and its bound functions to the stateless overload below, which
    // never sees the view model itself.
    OffersLandingComponent(
        model = offersComponentViewModel.landingModel,
        headerModel = offersComponentModel,
        checkBottomSheet = offersComponentViewModel::checkOffersBottomSheet,
        action = offersComponentViewModel::onAction,
    )
}

/**
 * Stateless overload: draws everything from model and headerModel and reports every event through
 * the action and checkBottomSheet callbacks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OffersLandingComponent(
    model: OffersLandingModel,
    headerModel: OffersHeaderModel,
    checkBottomSheet: () -> Unit,
    action: (OffersLandingAction) -> Unit,
) {
    // skipHalfExpanded makes show() go straight from hidden to fully expanded, with no half-open
    // stop.
    val bottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // hide() and show() are suspend functions, so these lambdas launch them in the composition's
    // scope and can then be called from plain click handlers.
    val closeBottomSheet: () -> Unit = { coroutineScope.launch { bottomSheetState.hide() } }
    val openBottomSheet: () -> Unit = { coroutineScope.launch { bottomSheetState.show() } }

    LaunchOnResume { checkBottomSheet() }

    // The effect restarts only when showBottomSheet() changes value. A change to true opens the
    // sheet; a change to false starts the effect but does not hide the sheet.
    LaunchedEffect(key1 = model.showBottomSheet()) {
        if (model.showBottomSheet()) {
            openBottomSheet()
        }
    }

    // A sheet that is being dismissed counts as "don't show again"
    LaunchedEffect(key1 = bottomSheetState.targetValue) {
        // Comparing currentValue with targetValue catches the moment a shown sheet starts moving
        // toward Hidden. A sheet that is already hidden or is opening does not match.
        if (bottomSheetState.currentValue != ModalBottomSheetValue.Hidden && bottomSheetState.targetValue == ModalBottomSheetValue.Hidden) {
            action(OffersLandingAction.DontShowAgain)
        }
    }

    // The sheet has a transparent background and no elevation, so the rounded, clipped Column in
    // BottomSheetOffers is the only visible surface. With no content, a 1 dp Spacer fills the
    // slot.
    ModalBottomSheetLayout(
        sheetContent = {
            val content = model.bottomSheetContent
            if (content != null) {
                BottomSheetOffers(
                    content,
                    onClickPrivacyPolicy = { action(OffersLandingAction.NavigateToPolicyDialog) },
                    onAccept = { action(OffersLandingAction.OnAccept) },
                    dontShowAgain = {
                        closeBottomSheet()
                        action(OffersLandingAction.DontShowAgain)
                    }
                )
            } else
                Spacer(Modifier.size(1.dp))
        },
        sheetState = bottomSheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent
    ) {
        // The toolbar state is remembered, so its collapse offset survives recomposition.
        // SnapConfig is created again with default settings on every recomposition.
        val scaffoldState = rememberCollapsingToolbarScaffoldState()
        val snapConfig = SnapConfig()

        CollapsingToolbarScaffold(
            toolbar = {
                OffersLandingToolbar(
                    scaffoldState,
                    headerModel,
                    action
                )
            },
            state = scaffoldState,
            snapConfig = snapConfig,
            body = {
                OffersLandingBody(model, headerModel, action)
            }
        )
    }
    // Composed after the sheet layout, so the dialog draws above it. Dismissing and accepting do
    // the same thing: hide the sheet, then report DismissConfirmationDialog.
    if (model.showSubscriptionConfirmationDialog) {
        val title = label(R.string.appSubscriptionConfirmedTitle)
        val subtitle = label(R.string.appSubscriptionConfirmedSubtitle)
        RadissonDialog(
            dialogBody = DialogBody(
                title,
                subtitle,
                label(R.string.cdCloseButton),
                icon = R.drawable.ic_circle_checked_24
            ),
            onDismissRequested = {
                closeBottomSheet()
                action(OffersLandingAction.DismissConfirmationDialog)
            },
            onAcceptClicked = {
                closeBottomSheet()
                action(OffersLandingAction.DismissConfirmationDialog)
            },
            cancelable = true,
            accentColor = DesignSystemTheme.colors.rewards
        )
    }

    // The loading and error overlays are checked separately, so both can show at once.
    if (model.loading)
        Loading()

    // Only checks whether model.error is set. The dialog always shows the same general error
    // label, whatever the error holds.
    if (model.error != null)
        ErrorDialog(
            label(R.string.appGeneralErrMyAccountScreens),
            { action(OffersLandingAction.DismissErrorDialog) })

}

/**
 * Lays out the subscription offer from top to bottom: title, subtitle, one checked row per
 * benefit, the privacy policy link, then the accept and "don't show again" buttons, spaced 16 dp
 * apart.
 */
@Composable
private fun BottomSheetOffers(
    modal: NewsLetterSubscriptionModal,
    onClickPrivacyPolicy: () -> Unit,
    onAccept: () -> Unit,
    dontShowAgain: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.small)
            .background(DesignSystemTheme.colors.background)
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = modal.title,
            style = DesignSystemTheme.typography.subtitle2.bold
        )
        Text(
            text = modal.subtitle,
            style = DesignSystemTheme.typography.body,
        )
        // Adds one row per benefit string in list order. An empty list adds no rows and leaves the
        // rest of the layout unchanged.
        modal.listBenefits.forEach { benefit ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // A null contentDescription marks the check icon as decorative, so accessibility
                // services read only the benefit text.
                Icon(
                    painter = painterResource(R.drawable.ic_circle_checked_24),
                    contentDescription = null,
                    tint = DesignSystemTheme.colors.rewards
                )
                Text(
                    text = benefit,
                    style = DesignSystemTheme.typography.body.loyaltyPurple.bold
                )
            }
        }

        ClickableLinkText(
            R.string.paOptInPrivacyPolicyDescription,
            R.string.paOptInPrivacyPolicyLink,
            onLinkClicked = onClickPrivacyPolicy
        )

        // Uses the fully qualified design-system Button.
        com.fenleren.hotels.designsystem.components.small.Button(
            text = label(R.string.appGeneralAccept),
            color = DesignSystemTheme.colors.rewards,
            size = ButtonSize.BigWide,
            onClick = onAccept
        )

        // The outlined button calls dontShowAgain, which hides the sheet and reports
        // DontShowAgain.
        com.fenleren.hotels.designsystem.components.small.Button(
            text = label(R.string.appDontShowAgain),
            color = DesignSystemTheme.colors.premiumRewards,
            type = ButtonType.OUTLINED,
            size = ButtonSize.BigWide,
            onClick = dontShowAgain,
        )

        // Adds 48 dp of empty space below the last button at the bottom of the sheet.
        Spacer(modifier = Modifier.size(48.dp))
    }
}

/**
 * Preview of the sheet content with sample text and three benefits. All callbacks do nothing.
 */
@Composable
@Preview
fun BottomSheetOffersPreview() {
    BottomSheetOffers(
        modal = NewsLetterSubscriptionModal(
            "Acme subscriptrion",
            "Description",
            listOf("Benefit 1", "Benefit 2", "Benefit 3")
        ),
        onClickPrivacyPolicy = {},
        onAccept = {},
        dontShowAgain = {}
    )
}
