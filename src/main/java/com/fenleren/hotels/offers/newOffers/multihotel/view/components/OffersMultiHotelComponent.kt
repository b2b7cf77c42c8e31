/*
 * Builds the multi-hotel offer screen: a collapsing header with the offer image and title, a
 * scrolling list of offer sections, a map button, and a modal bottom sheet for long texts. The
 * first OffersMultiHotelComponent binds a Koin view model to the stateless overload, which owns
 * the UI-only state: the pending screenshot Uri, the snackbar host, the sheet state and the
 * composable currently shown in the sheet. Sections open the sheet through openModal, which stores
 * their content in bottomContent and then shows the sheet. ModalBottomSheetLayout renders that
 * content with a close callback that hides the sheet. Loading and error overlays are drawn on top
 * of the whole layout.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.compose.collapsing_toolbar.CollapsingToolbarScaffold
import com.fenleren.hotels.compose.collapsing_toolbar.CollapsingToolbarScaffoldState
import com.fenleren.hotels.compose.collapsing_toolbar.CollapsingToolbarScope
import com.fenleren.hotels.compose.collapsing_toolbar.FabPosition
import com.fenleren.hotels.compose.collapsing_toolbar.ScrollStrategy
import com.fenleren.hotels.compose.collapsing_toolbar.SnapConfig
import com.fenleren.hotels.compose.collapsing_toolbar.rememberCollapsingToolbarScaffoldState
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.ActionButton
import com.fenleren.hotels.compose.components.IconRoundedActionButton
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.TypeActionButton
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.destinations.ui.model.DestinationPriceCityModel
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.OffersMultiHotelOfferModel
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.OffersMultiHotelOfferState
import com.fenleren.hotels.offers.newOffers.multihotel.view.viewmodels.OffersMultiHotelViewModel
import com.fenleren.hotels.screenshoot.ScreenShotDetectorRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Emits a fixed 10dp square gap, whatever content lambda it is given.
 */
internal val spacer: @Composable (() -> Unit) -> Unit = { Spacer(Modifier.size(10.dp)) }

/**
 * Black snackbar with a 2dp white border and white action text, used for every snackbar shown
 * through snackbarHost below.
 */
internal val snackbar: @Composable (data: SnackbarData) -> Unit = { data ->
    Snackbar(
        snackbarData = data,
        modifier = Modifier.border(2.dp, RadissonHotelTheme.colors.white),
        shape = RoundedCornerShape(2.dp),
        backgroundColor = RadissonHotelTheme.colors.black,
        actionColor = RadissonHotelTheme.colors.white
    )
}

/**
 * Hosts the given state with the custom snackbar above, so showSnackbar calls on that state render
 * with this style.
 */
internal val snackbarHost: @Composable (state: SnackbarHostState) -> Unit = {
    SnackbarHost(
        hostState = it,
        snackbar = snackbar
    )
}

internal val closeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close_old),
        contentDescription = "close",
    )
}

/**
 * Resolves the view model from Koin with the offer id as its parameter and turns its state and
 * actions into the callbacks the stateless overload expects.
 */
@Composable
fun OffersMultiHotelComponent(
    id: Int, viewModel: OffersMultiHotelViewModel = koinViewModel { parametersOf(id) },
    close: (() -> Unit)? = null, navigateToShare: (shareText: String, imageUri: Uri?) -> Unit,
) {
    // collectAsState makes this function recompose on each new state the view model emits.
    val state = viewModel.state.collectAsState().value
    // A caller-supplied close replaces the view model's goBack as the back action; without one,
    // back goes through the view model.
    OffersMultiHotelComponent(
        state,
        onBackPressed = close ?: viewModel::goBack,
        onSeeAllDestinations = { viewModel.openCountries() },
        onGoToMultiOfferMap = { viewModel.openMap() },
        openCity = { viewModel.openCity(it) }, shareOffer = navigateToShare,
        onDismissError = viewModel::onDismissError
    )
}

/**
 * Shows the offer inside a modal bottom sheet layout. When screenshots are enabled, taking one
 * shows a snackbar that lets the user share the offer together with the screenshot.
 */
@Composable
fun OffersMultiHotelComponent(
    offerState: OffersMultiHotelOfferState,
    onBackPressed: () -> Unit,
    onSeeAllDestinations: () -> Unit,
    onGoToMultiOfferMap: () -> Unit,
    openCity: (DestinationPriceCityModel) -> Unit,
    shareOffer: (shareText: String, imageUri: Uri?) -> Unit,
    onDismissError: () -> Unit,
) {
    // LocalContext is read here because the snackbar effect needs the label manager, and
    // composition locals cannot be read inside the coroutine.
    val context = LocalContext.current
    // A non-null value means a screenshot was taken and its share snackbar is pending; the value
    // is the Uri later passed to shareOffer.
    val showSnackBar = remember { mutableStateOf<Uri?>(null) }
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Holds the sheet's current content, a composable that receives a close callback; it starts as
    // an empty lambda, so the hidden sheet renders nothing.
    val bottomContent = remember { mutableStateOf<@Composable (() -> Unit) -> Unit>({}) }

    // Recomputed on each recomposition, so the screenshot share always uses the current offer
    // title and URL.
    val shareText = getShareText(offerState.offerModel.title, offerState.offerModel.offerUrl)

    // Without the flag, no detector is composed and showSnackBar stays null, so the snackbar
    // effect never shows anything.
    if (FeatureFlags.ENABLE_SCREENSHOT) {
        ScreenShotDetectorRequester {
            showSnackBar.value = it
        }
    }

    // The key is a Boolean, so the effect restarts only when a screenshot becomes pending or is
    // cleared. A second screenshot taken while the snackbar is showing just replaces the Uri, and
    // tapping the action then shares that newer Uri.
    LaunchedEffect(showSnackBar.value != null) {
        // The effect also runs on first composition and when the key turns false; both cases have
        // nothing to show.
        if (showSnackBar.value == null) return@LaunchedEffect
        val label = context.labelManager.getLabel(R.string.appScreenShotDescription)
        val action = context.labelManager.getLabel(R.string.appScreenShotButton)
        // showSnackbar suspends until the snackbar times out, is swiped away or its action is
        // tapped, and the branch follows that result.
        when (snackbarHostState.showSnackbar(label, action, SnackbarDuration.Long)) {
            SnackbarResult.Dismissed -> {
                // Clearing the Uri flips the key back to false; without this, the key would stay
                // true and later screenshots would never restart the effect.
                showSnackBar.value = null
            }
            SnackbarResult.ActionPerformed -> {
                // The Uri is read at tap time, so it is the latest screenshot, not necessarily the
                // one that opened the snackbar.
                shareOffer(
                    shareText,
                    showSnackBar.value
                )
                showSnackBar.value = null
            }
        }
    }
    val shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)

    // The sheet renders whatever bottomContent currently holds and passes it a close callback that
    // hides the sheet in coroutineScope.
    ModalBottomSheetLayout(sheetContent = {
        bottomContent.value { closeSheet(coroutineScope, bottomSheetState) }
    },
        sheetState = bottomSheetState,
        sheetShape = shape,
        sheetElevation = 10.dp,
        sheetBackgroundColor = Color.White,
        content = {
            OffersScaffold(
                snackbarHostState,
                offerState,
                onBackPressed,
                shareOffer,
                onGoToMultiOfferMap,
                onSeeAllDestinations,
                openCity,
                bottomContent,
                coroutineScope,
                bottomSheetState
            )
        })
    // Declared after the layout, so the loading indicator is drawn above the screen content.
    if (offerState.loading) {
        Loading()
    }
    // The dialog shows a fixed generic message for any non-null error; the error's own content is
    // not displayed.
    offerState.error?.let {
        ErrorDialog(
            message = label(R.string.errBmGenericError),
            onDismissRequested = onDismissError
        )
    }
}

/**
 * Lays out the collapsing toolbar, the section list and the map button, and turns the sections'
 * openModal requests into bottom sheet updates.
 */
@Composable
private fun OffersScaffold(
    snackbarHostState: SnackbarHostState,
    offerState: OffersMultiHotelOfferState,
    onBackPressed: () -> Unit,
    shareOffer: (shareText: String, imageUri: Uri?) -> Unit,
    onGoToMultiOfferMap: () -> Unit,
    onSeeAllDestinations: () -> Unit,
    openCity: (DestinationPriceCityModel) -> Unit,
    bottomContent: MutableState<@Composable (() -> Unit) -> Unit>,
    coroutineScope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState
) {
    val state = rememberCollapsingToolbarScaffoldState()

    // Puts the given content into the bottom sheet and shows it.
    fun openModal(content: @Composable (() -> Unit) -> Unit) {
        // The content is set before the sheet is shown, so the sheet opens with the new content
        // rather than the previous one.
        bottomContent.value = content
        openSheet(coroutineScope, bottomSheetState)
    }

    Box(modifier = Modifier.background(RadissonHotelTheme.colors.offerDestinationsBackground)) {
        // Arguments are passed by position, so they must stay in the scaffold's parameter order.
        // The map button is aligned bottom centre, and the toolbar exits until collapsed as the
        // list scrolls.
        CollapsingToolbarScaffold(
            { OffersToolbar(offerState, state, onBackPressed, shareOffer) },
            Modifier.fillMaxSize(),
            {},
            snackbarHostState,
            state,
            ScrollStrategy.ExitUntilCollapsed,
            SnapConfig(),
            Modifier.padding(bottom = 2.dp),
            { OffersMapButton(Modifier.align(Alignment.BottomCenter), onGoToMultiOfferMap) },
            FabPosition.Center
        ) {
            MultiHotelContent(
                offerState.offerModel,
                { openModal(it) },
                onSeeAllDestinations,
                openCity
            )
        }
    }
}

/**
 * hide() is a suspend function, so it is launched in the given scope; the returned Job is not
 * awaited.
 */
private fun closeSheet(scope: CoroutineScope, state: ModalBottomSheetState) =
    scope.launch { state.hide() }

/**
 * Like closeSheet, it launches the suspending show() in the given scope and returns at once.
 */
private fun openSheet(scope: CoroutineScope, state: ModalBottomSheetState) =
    scope.launch { state.show() }

/**
 * Pulls the toolbar fields out of the offer model; the title and the short title go to different
 * uses in MultiHotelToolbar.
 */
@Composable
private fun CollapsingToolbarScope.OffersToolbar(
    offerState: OffersMultiHotelOfferState,
    state: CollapsingToolbarScaffoldState,
    onBackPressed: () -> Unit,
    shareOffer: (shareText: String, imageUri: Uri?) -> Unit
) = MultiHotelToolbar(
    offerTitle = offerState.offerModel.title,
    image = offerState.offerModel.displayImage,
    offerPath = offerState.offerModel.offerUrl,
    offerShortTitle = offerState.offerModel.shortTitle,
    state = state,
    onBackPressed = onBackPressed,
    shareOffer = shareOffer
)

@Composable
private fun OffersMapButton(modifier: Modifier, onClick: () -> Unit) {
    IconRoundedActionButton(
        text = label(R.string.appSrMap),
        icon = R.drawable.ic_marker,
        modifier = modifier.padding(bottom = 20.dp),
        onClick = onClick,
    )
}

/**
 * Sections appear in a fixed order, 20dp apart: title, countdown, an optional booking widget,
 * details, terms, read more and destinations.
 */
@Composable
private fun MultiHotelContent(
    model: OffersMultiHotelOfferModel,
    openModal: (@Composable (() -> Unit) -> Unit) -> Unit,
    onSeeAllDestinations: () -> Unit,
    openCity: (DestinationPriceCityModel) -> Unit
) {
    LazyColumn(
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        item { OffersHeader(model) }
        item { OffersSummary(model) }
        // The booking widget is added only when code is non-null and displayBookingWidget is true;
        // for example, code 42 with displayBookingWidget false gives null from takeIf, and no item
        // is added.
        model.code?.takeIf { model.displayBookingWidget }?.let { code ->
            item { BookingWidget(code) }
        }
        item { OffersDetails(model) }
        // Null terms become an empty string, and TermsAndConditions then draws nothing for it.
        item { TermsAndConditions(model.termsAndConditions.orEmpty(), openModal) }
        item { ReadMoreButton(model, openModal) }
        item { OffersDestinationsList(model, onSeeAllDestinations, openCity) }
    }
}

/**
 * Each of these wrappers calls the item composable returned by the factory, passing its own
 * LazyItemScope as the receiver.
 */
@Composable
private fun LazyItemScope.OffersHeader(model: OffersMultiHotelOfferModel) {
    MultiHotelTitleItem(model)(this)
}

@Composable
private fun LazyItemScope.OffersSummary(model: OffersMultiHotelOfferModel) {
    MultiHotelCountdownItem(model)(this)
}

@Composable
private fun LazyItemScope.BookingWidget(code: Int) {
    MultiHotelBookingWidgetItem(code)(this)
}

@Composable
private fun LazyItemScope.OffersDetails(model: OffersMultiHotelOfferModel) {
    MultiHotelDetailsItem(model)(this)
}

@Composable
private fun LazyItemScope.OffersDestinationsList(
    model: OffersMultiHotelOfferModel,
    onSeeAllDestinations: () -> Unit,
    openCity: (DestinationPriceCityModel) -> Unit
) {
    MultiHotelDestinationsItem(model, onSeeAllDestinations, openCity)(this)
}

/**
 * Crossfades two toolbar looks by collapse progress. At progress 1 the image is opaque and the
 * title bar is invisible; at 0 it is the reverse; at 0.5 both are half transparent. The back icon
 * row is drawn in both states.
 */
@Composable
private fun CollapsingToolbarScope.MultiHotelToolbar(
    offerTitle: String,
    image: ExternalImage?,
    offerPath: String?,
    offerShortTitle: String,
    state: CollapsingToolbarScaffoldState,
    onBackPressed: () -> Unit,
    shareOffer: (shareText: String, imageUri: Uri?) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(bottom = 2.dp)
            .alpha(1 - state.toolbarState.progress)
            .fillMaxWidth()
    ) {
        RadissonToolbar(
            titleText = offerTitle,
            backIcon = null,
            actionContent = {
                val shareTextValue = getShareText(offerShortTitle, offerPath)
                val painter = painterResource(id = R.drawable.ic_share)
                Icon(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier.clickable {
                        shareOffer(shareTextValue, null)
                    },
                    tint = Color.Unspecified
                )
            },
        )
    }
    val context = LocalContext.current
    // Without an image, the error placeholder drawable itself becomes the request data, so the
    // header still shows a picture.
    val request = ImageRequest.Builder(context).data(image?.url ?: R.drawable.place_holder_error)
        .build()
    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(240.dp)
            .parallax(0.2f)
            .alpha(state.toolbarState.progress),
        error = painterResource(id = R.drawable.place_holder_error),
        contentScale = ContentScale.Crop
    )
    // The back icon is composed outside the fading column, so it stays fully visible at any
    // collapse progress.
    Row(Modifier.fillMaxWidth()) {
        Icon(
            painterResource(R.drawable.ic_back_circle),
            contentDescription = "MultiOfferBackIcon",
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(bottom = 2.dp)
                .height(56.dp)
                .clickable(onClick = onBackPressed),
            tint = Color.Unspecified
        )
    }
}

/**
 * Fills the share label with the title and path; a null path becomes an empty argument. It is
 * composable because label reads from composition.
 */
@Composable
private fun getShareText(offerShortTitle: String, offerPath: String?) = label(
    R.string.appOfShareOffer,
    offerShortTitle,
    offerPath ?: ""
)

/**
 * Hidden when details are null or blank. Tapping the button opens a sheet with the full details
 * text under the "read more" title.
 */
@Composable
internal fun ReadMoreButton(
    model: OffersMultiHotelOfferModel,
    openModal: (@Composable (() -> Unit) -> Unit) -> Unit
) {
    if (!model.details.isNullOrBlank()) {
        val readMoreLabel = label(R.string.appOfDetailReadMore)
        ActionButton(readMoreLabel,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .testId("ReadMoreOfferButton"),
            type = TypeActionButton.INVERTED_BLACK,
            onClick = {
                openModal { close ->
                    SimpleBottomModal(R.string.appOfDetailReadMore, close) {
                        // orEmpty keeps this valid for the nullable type inside the lambda.
                        Text(model.details.orEmpty())
                    }
                }
            })
    }
}

/**
 * title is a string resource id. The close button and the bold title share one full-width box,
 * pinned top-start and top-centre, and the content is stacked below with 24dp spacing.
 */
@Composable
private fun SimpleBottomModal(title: Int, close: () -> Unit, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Box(Modifier.fillMaxWidth()) {
            IconButton(
                onClick = close,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .size(16.dp)
            ) { Icon(painterResource(id = R.drawable.ic_back_circle), "") }

            Label(
                title,
                modifier = Modifier.align(Alignment.TopCenter),
                style = RadissonHotelTheme.typography.body1.bold
            )
        }
        content()
    }
}

/**
 * Draws nothing for blank text. Otherwise, the whole row is clickable and opens a sheet with the
 * full terms under the same heading.
 */
@Composable
internal fun TermsAndConditions(
    termsAndConditions: String,
    openModal: (@Composable (() -> Unit) -> Unit) -> Unit
) {
    if (termsAndConditions.isNotBlank()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .clickable {
                    openModal { close ->
                        SimpleBottomModal(R.string.appOfTermsAndConditions, close) {
                            Text(termsAndConditions)
                        }
                    }
                }
                .testId("TermsAndConditionsOfferRow"),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(id = R.drawable.ic_information),
                contentDescription = "Icon",
                modifier = Modifier.size(24.dp),
                tint = RadissonHotelTheme.colors.black
            )
            Text(
                label(R.string.appOfTermsAndConditions),
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp), style = RadissonHotelTheme.typography.subtitle2.bold
            )
        }
    }
}
