package com.fenleren.hotels.digitalkey.fab.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.compose.LaunchOnResume
import com.fenleren.hotels.compose.components.FabItem
import com.fenleren.hotels.compose.components.MultiFabState
import com.fenleren.hotels.compose.components.MultiFloatingActionButton
import com.fenleren.hotels.compose.components.RoundedActionButtonSlim
import com.fenleren.hotels.compose.components.TooltipDialogPopup
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.loyaltyDark
import com.fenleren.hotels.compose.theme.loyaltyVip
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.main.view.getActivity
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Renders the digital key floating button only while the state says a key can be created or used,
 * and anchors the tutorial tooltip to that button. Error dialogs are handled separately, so they
 * can appear even when the button is hidden.
 */
@Composable
fun DigitalKeyFab(
    createKeyState: CreateKeyState,
    modifier: Modifier = Modifier,
    statusBarHeight: Int? = null,
) {
    val activity = getActivity()
    // The current activity is passed as a Koin parameter when the view model is resolved.
    val viewModel = koinViewModel<DigitalKeyViewModel> { parametersOf(activity) }
    val uiState by viewModel.state.collectAsState()
    val onEvent = viewModel::event
    // The button's layout callbacks write position and componentSize, and the tooltip reads them.
    // Both start at zero, so a tooltip composed before the first layout pass is anchored at the
    // origin with zero size.
    var position by remember { mutableStateOf(Offset.Zero) }
    var componentSize by remember { mutableStateOf(IntSize.Zero) }
    // Mirrors the expanded state that MultiFloatingActionButton reports through onStateChanged. It
    // only decides whether the full-screen backdrop is dimmed.
    var isExpanded by remember { mutableStateOf(false) }

    // Reloads the key every time the host resumes.
    LaunchOnResume {
        viewModel.reloadKeyAfterActivation()
    }

    // Keyed on createKeyState, so this runs again whenever a different state object is passed.
    // setUp is called only when bookingId and hotelCode are both non-null; if either is null, the
    // key is cleaned instead.
    LaunchedEffect(createKeyState) {
        createKeyState.bookingId?.let { bookingId ->
            createKeyState.hotelCode?.let { hotelCode ->
                viewModel.setUp(bookingId, hotelCode)
            } ?: viewModel.cleanKey()
        } ?: viewModel.cleanKey()
    }

    // When neither flag is true, nothing is drawn here, not even the full-size Box.
    if (uiState.canCreateKey || uiState.canUseKey) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    when (isExpanded && uiState.canUseKey) {
                        true -> RadissonHotelTheme.colors.dialogTranslucentBackground
                        false -> Color.Transparent
                    }
                )
        ) {
            MultiFloatingActionButton(
                modifier = modifier.align(Alignment.BottomEnd),
                modifierFab = Modifier
                    .onGloballyPositioned { layoutCoordinates ->
                        // Tooltip anchor: window position shifted up by the status bar, or root position
                        if (layoutCoordinates.isAttached) {
                            // Example: a window y of 1800 with statusBarHeight 60 gives an anchor
                            // y of 1740, and x is kept. Without a status bar height, the root
                            // position is used. A detached node resets the anchor to zero.
                            position = if (statusBarHeight != null) {
                                layoutCoordinates.positionInWindow().copy(
                                    y = layoutCoordinates.positionInWindow().y - statusBarHeight
                                )
                            } else {
                                layoutCoordinates.positionInRoot()
                            }
                        } else {
                            position = Offset.Zero
                        }
                    }
                    .onSizeChanged { componentSize = it },
                fabIcon = painterResource(R.drawable.ic_digital_key_card),
                backgroundColor = if (uiState.canUseKey) {
                    RadissonHotelTheme.colors.discount_green
                } else {
                    RadissonHotelTheme.colors.gunmetal
                },
                fabIconExpanded = painterResource(R.drawable.ic_close),
                contentColor = RadissonHotelTheme.colors.white,
                textStyleFab = RadissonHotelTheme.typography.body3.bold.loyaltyDark,
                items = getListOfFabItems(uiState, onEvent),
                onSimpleClick = {
                    if (uiState.canUseKey) {
                        onEvent(DigitalKeyUIEvent.UseKey)
                    } else {
                        onEvent(DigitalKeyUIEvent.CreateKey)
                    }
                },
                onStateChanged = { fabState -> isExpanded = fabState == MultiFabState.EXPANDED }
            )
            // canCreateKey picks the first tutorial's texts and also decides which close event the
            // tooltip sends. Both decisions read the same flag, so the content and the event
            // always match.
            if (uiState.showTutorial) {
                TooltipDialogPopup(
                    content = {
                        DigitalKeyTutorialComponent(
                            firstTutorial = uiState.canCreateKey,
                            clickTooltip = {
                                if (uiState.canCreateKey) {
                                    onEvent(DigitalKeyUIEvent.CloseFirstTutorial)
                                } else {
                                    onEvent(DigitalKeyUIEvent.CloseSecondTutorial)
                                }
                            }
                        )
                    },
                    offset = position,
                    size = componentSize,
                    backgroundColor = RadissonHotelTheme.colors.white,
                )
            }
        }
    }

    // This block is outside the visibility check above, so a fetch error shows a dialog even when
    // the button is hidden. Both variants send DismissError on dismissal.
    uiState.fetchErrorKey?.let { errorKey ->
        if (errorKey.problem == InternalProblem.ACTIVATE_DIGITAL_KEY_ERROR) {
            val messagePendingKey = label(R.string.appDkActivationPendingDescription)
            val titlePendingKey = label(R.string.appDkActivationPendingTitle)
            val buttonPendingKey = label(R.string.appDkActivationPendingButton)
            ErrorDialog(
                message = messagePendingKey,
                title = titlePendingKey,
                acceptLabel = buttonPendingKey,
                onDismissRequested = { onEvent(DigitalKeyUIEvent.DismissError) }
            )
        } else {
            val messageErrorKey = label(R.string.appErrDkRetrievingKey)
            ErrorDialog(
                message = messageErrorKey,
                onDismissRequested = { onEvent(DigitalKeyUIEvent.DismissError) }
            )
        }
    }
}

/**
 * The branches are checked in order. The share menu requires a non-null key with canShareKey true
 * and the share feature flag on, and it does not also check canUseKey. Otherwise a usable key
 * gives the use and learn-more items. Any other state gives an empty list.
 */
@Composable
private fun getListOfFabItems(
    state: DigitalKeyState,
    onEvent: (DigitalKeyUIEvent) -> Unit,
): List<FabItem> = when {
    state.key?.canShareKey == true &&
        FeatureFlags.ENABLE_DIGITAL_KEY_SHARE ->
        buildList {
            // buildList's receiver is passed as this, so each AddFabItem call appends to the list
            // being built. The list order is the order of these calls.
            AddFabItem(
                this,
                R.drawable.ic_digital_key_card,
                R.string.appDigitalKeyUseKey
            ) {
                onEvent(DigitalKeyUIEvent.UseKey)
            }
            AddFabItem(
                this,
                R.drawable.ic_share,
                R.string.appDigitalKeyShareKey
            ) {
                onEvent(DigitalKeyUIEvent.ShareKey)
            }
            AddFabItem(
                this,
                R.drawable.ic_faqs,
                R.string.appDigitalKeyLearnMore
            ) {
                onEvent(DigitalKeyUIEvent.LearnMore)
            }
        }

    // Reached when sharing is unavailable, whether because the key is null, canShareKey is false,
    // or the flag is off, but the key can still be used. The share item is omitted.
    state.canUseKey ->
        buildList {
            AddFabItem(
                this,
                R.drawable.ic_digital_key_card,
                R.string.appDigitalKeyUseKey
            ) {
                onEvent(DigitalKeyUIEvent.UseKey)
            }
            AddFabItem(
                this,
                R.drawable.ic_faqs,
                R.string.appDigitalKeyLearnMore
            ) {
                onEvent(DigitalKeyUIEvent.LearnMore)
            }
        }

    else -> emptyList()
}

/**
 * This is a Composable only because painterResource and label must run in composition. It appends
 * exactly one FabItem to the list it is given.
 */
@Composable
private fun AddFabItem(
    fabItems: MutableList<FabItem>,
    iconResId: Int,
    labelResId: Int,
    onClick: () -> Unit,
) {
    // The click lambda wraps onClick rather than passing it directly, so the FabItem calls the
    // caller's callback with no arguments.
    fabItems.add(
        FabItem(
            icon = painterResource(iconResId),
            label = label(labelResId),
            onFabItemClicked = { onClick() }
        )
    )
}

/**
 * Shows the tutorial inside the tooltip. firstTutorial switches all three texts (title,
 * description and button) between the create-key variant and the key-created variant.
 */
@Composable
fun DigitalKeyTutorialComponent(firstTutorial: Boolean, clickTooltip: () -> Unit) {
    Column(
        modifier = Modifier
            .wrapContentSize()
            .padding(
                horizontal = 24.dp
            )
            .padding(
                top = 24.dp,
                bottom = 20.dp
            ),
        verticalArrangement = Arrangement.spacedBy(
            12.dp
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        // The three when expressions use the same condition, so the title, description and button
        // label always come from the same tutorial variant.
        val titleKey = when (firstTutorial) {
            true -> R.string.appDkCreateTutorialTitle
            else -> R.string.appDkCreatedTutorialTitle
        }
        val descriptionKey = when (firstTutorial) {
            true -> R.string.appDkCreateTutorialDescription
            else -> R.string.appDkCreatedTutorialDescription
        }
        val firstButtonLabelKey = when (firstTutorial) {
            true -> R.string.appDkCreateTutorialFinish
            else -> R.string.appDkCreatedTutorialFinish
        }
        Label(
            titleKey,
            style = RadissonHotelTheme.typography.body1.loyaltyVip.bold,
        )
        Label(
            descriptionKey,
            style = RadissonHotelTheme.typography.body1.loyaltyVip,
        )
        // The Column's spacedBy already puts 12dp between children. With this 12dp spacer, the gap
        // between the description and the button is 12 + 12 + 12 = 36dp.
        Spacer(Modifier.size(12.dp))
        // The button is aligned to the end of the column, and clicking it only forwards to
        // clickTooltip.
        RoundedActionButtonSlim(
            text = label(firstButtonLabelKey),
            modifier = Modifier.align(Alignment.End),
            onClick = { clickTooltip() },
        )
    }
}
