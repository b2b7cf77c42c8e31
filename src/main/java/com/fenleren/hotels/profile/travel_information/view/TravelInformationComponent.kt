/*
 * Renders the travel-information profile screen in Compose. A stateful entry point collects the
 * view model's state and passes it to a stateless overload, which draws the travel-reason choices
 * and the travel-document card. Edits go into a local copy of the stored TravelInformation. Save
 * sends that copy as an action, while back navigation compares it with storedData and, when they
 * differ, parks the navigation in a callback state that opens a discard-changes dialog. Error,
 * loading and delete-confirmation overlays follow flags in the state, and a set updated flag makes
 * the screen leave.
 */
package com.fenleren.hotels.profile.travel_information.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.composables.DiscardChangesConfirmationDialog
import com.fenleren.hotels.common.composables.ProfileDomainErrorDialog
import com.fenleren.hotels.common.composables.RadissonDialog
import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.common.domain.UserDocument
import com.fenleren.hotels.compose.components.ActionButton
import com.fenleren.hotels.compose.components.CollapsingToolbarScaffoldTitle
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.SelectableField
import com.fenleren.hotels.compose.components.SelectableFieldData
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.compose.components.TypeActionButton
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_light_gray_two
import com.fenleren.hotels.compose.theme.color_white
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.compose.theme.grayLabel
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.travel_information.domain.ReasonForTravel
import com.fenleren.hotels.profile.travel_information.domain.TravelInformation
import com.fenleren.hotels.profile.travel_information.domain.haveSameInfo
import com.fenleren.hotels.profile.travel_information.viewmodel.TravelInformationViewModel

@Composable
fun TravelInformationComponent(viewModel: TravelInformationViewModel, onBack: () -> Unit) {
    // collectAsState recomposes this entry point on every new state, so the stateless overload
    // always receives the latest snapshot.
    val state by viewModel.state.collectAsState()
    TravelInformationComponent(
        state = state,
        viewModel::onAction,
        onBack,
    )
}

@Composable
fun TravelInformationComponent(
    state: TravelInformationState,
    onAction: (TravelInfoAction) -> Unit,
    goBack: () -> Unit
) {
    // Pending navigation waiting for the user to confirm discarding changes. While it is non-null,
    // the dialog further down is shown. It is remembered so it survives recomposition.
    val navigationAttemptCallback = remember { mutableStateOf<(() -> Unit)?>(null) }

    // Handles back while storedData is still null. It passes null as the edited information, so
    // whether it leaves at once depends on how haveSameInfo compares null with storedData.
    BackHandler(enabled = true) {
        attemptNavigation(goBack, state, navigationAttemptCallback, null)
    }

    // The form only appears once stored data exists. The remember has no keys, so
    // currentInformation is seeded from the first storedData seen, and a later storedData does not
    // reset the edits.
    state.storedData?.let { initialInformation ->
        var currentInformation by remember { mutableStateOf(initialInformation) }

        // This handler is composed after the outer one, so the back dispatcher gives it the press
        // while the form is shown. It compares the edited copy rather than null.
        BackHandler(enabled = true) {
            attemptNavigation(goBack, state, navigationAttemptCallback, currentInformation)
        }

        val scrollState = rememberScrollState()
        // The toolbar's navigation icon takes the same compare-then-confirm path as the back
        // button. Save sends the whole edited copy, including any reason or document changes.
        CollapsingToolbarScaffoldTitle(
            label = R.string.ppTravelInformation,
            modifier = Modifier
                .fillMaxSize(),
            navigationResId = R.drawable.ic_back_circle,
            onClickNavigation = { attemptNavigation(goBack, state, navigationAttemptCallback, currentInformation) },
            action = { Label(label = R.string.save) },
            onClickAction = { onAction(TravelInfoAction.SaveTravelInfo(currentInformation)) },
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(scrollState)
                        .background(color_light_gray_two),
                ) {
                    Box(
                        Modifier.fillMaxWidth(),
                    ) {
                        Label(
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                            label = R.string.ppTravelInformationDescription,
                            style = RadissonHotelTheme.typography.subtitle1.gunmetal
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                    }

                    // A reason selection replaces the whole edited copy with the TravelInformation
                    // built by the reason component.
                    TravelReasonComponent(currentInformation, state.catalogItemsToReasonsForTravel()) {
                        currentInformation = it
                    }

                    // While the state flag stays set, every recomposition of this column
                    // overwrites the edited copy's document with state.travelDocumentUpdated.
                    // Other edited fields are kept.
                    if (state.isTravelDocumentUpdated) {
                        currentInformation =
                            currentInformation.copy(document = state.travelDocumentUpdated)
                    }

                    // The card shows the document's data when it has a type, and the add button
                    // otherwise. Both buttons only dispatch actions and change no local state.
                    TravelDocumentCardsComponent(
                        state = state,
                        travelInformation = currentInformation,
                        goToTravelDocument = {
                            onAction(TravelInfoAction.NavigateTravelDocument)
                        },
                        deleteTravelDocument = {
                            onAction(TravelInfoAction.ShowDeleteDocumentDialog)
                        },
                    )
                }
            }
        )
    }

    // Dismissing clears the callback, which hides the dialog and stays on the screen. Confirming
    // runs the stored goBack.
    navigationAttemptCallback.value?.let { callback ->
        DiscardChangesConfirmationDialog(true, { navigationAttemptCallback.value = null }, callback)
    }

    // The second callback leaves the screen only when no stored data was loaded, because the form
    // has nothing to show without it.
    ProfileDomainErrorDialog(
        state.error,
        { onAction(TravelInfoAction.DismissErrorDialog) },
        { if(state.storedData == null) { goBack() } }
    )

    // Loading is emitted in addition to the form, not in place of it.
    if (state.loading) {
        Loading()
    }

    // Leaves right after a successful save. The navigation runs once each time the flag becomes
    // set.
    LaunchedEffect(state.updated) {
        // The guard is needed because the effect also restarts when the flag goes back to false.
        if (state.updated) {
            goBack()
        }
    }

    // The dialog stays up until the state clears showDeleteDialog. Accept and dismiss only
    // dispatch actions.
    if(state.showDeleteDialog) {
        val dialogBody = DialogBody(
            title = label(R.string.ppDeleteInformation),
            body = label(R.string.ppYourInformationWillBeDeleted),
            acceptButton = label(R.string.ppDelete),
            cancelButton = label(R.string.cancel)
        )
        RadissonDialog(
            dialogBody = dialogBody,
            cancelable = true,
            onAcceptClicked = { onAction(TravelInfoAction.DeleteTravelDocument) },
            onDismissRequested = { onAction(TravelInfoAction.DismissDeleteDocumentDialog) }
        )
    }
}

// Leaves right away when nothing changed, otherwise keeps the navigation to confirm discarding changes.
private fun attemptNavigation(
    goBack: () -> Unit,
    state: TravelInformationState,
    navigationAttemptCallback: MutableState<(() -> Unit)?>,
    currentInformation: TravelInformation?
) {
    // goBack is stored rather than called, so navigation waits for confirmation. Setting the state
    // causes the dialog to compose on the next recomposition.
    if (currentInformation.haveSameInfo(state.storedData)) {
        goBack()
    } else {
        navigationAttemptCallback.value = goBack
    }
}

@Composable
fun TravelDocumentCardsComponent(
    state: TravelInformationState,
    travelInformation: TravelInformation,
    goToTravelDocument: () -> Unit,
    deleteTravelDocument: () -> Unit
) {
    Spacer(16.dp)
    // A document counts as present only when its type is non-empty. A document whose type is null
    // or "" shows the add button instead of its data.
    if (travelInformation.document != null && !travelInformation.document.type.isNullOrEmpty()) {
        DataTravelDocumentComponent(travelInformation.document, state, deleteTravelDocument )
    } else {
        AddTravelDocumentComponent(goToTravelDocument)
    }
}

@Composable
private fun TravelReasonComponent(
    information: TravelInformation,
    catalogItems: List<ReasonForTravel>?,
    onSelectedReason: (TravelInformation) -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(color_white)
            .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Label(
            label = R.string.ppTravelInformation,
            style = RadissonHotelTheme.typography.h7.bold.black
        )
        Label(
            label = R.string.ppTravelReason,
            style = RadissonHotelTheme.typography.subtitle1.black
        )

        if (catalogItems != null) {
            // The highlighted option is tracked locally and matched by text. The remember has no
            // keys, so it starts from the reason in the first information received.
            var selectedReason: String? by remember {
                mutableStateOf(information.reasonForTravel?.text)
            }

            // Selection is single: setting selectedReason to one item's text unselects every other
            // item on the next recomposition. A change reporting unselected clears the reason, so
            // the user can end up with no reason at all.
            catalogItems.forEach { catalog ->
                SelectableField(
                    data = SelectableFieldData(
                        title = label(id = catalog.getLabelId()),
                        image = catalog.getImageFromReason(),
                        imagePadding = 24.dp,
                        selected = selectedReason == catalog.text,
                        textStyle = RadissonHotelTheme.typography.subtitle1.black,
                    ),
                    onDataChange = {
                        if (it.selected) {
                            // The copy is built from the information passed in this composition,
                            // so only reasonForTravel differs from what the parent holds.
                            selectedReason = catalog.text
                            onSelectedReason(
                                information.copy(reasonForTravel = catalog)
                            )
                        } else {
                            selectedReason = null
                            onSelectedReason(
                                information.copy(reasonForTravel = null)
                            )
                        }
                    }
                )
            }
        }
    }
}

@Composable
private fun AddTravelDocumentComponent(
    addTravelDocument: () -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(color_white)
            .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        Label(
            label = R.string.ppTravelDocument,
            style = RadissonHotelTheme.typography.h7.bold.black
        )
        Label(
            label = R.string.ppNoTravelDocumentAdded,
            style = RadissonHotelTheme.typography.subtitle1.black
        )

        ActionButton(
            text = label(R.string.ppAddTravelDocument), modifier = Modifier
                .fillMaxWidth()
                .height(48.dp), type = TypeActionButton.INVERTED_BLACK
        ) {
            addTravelDocument()
        }
    }
}

@Composable
private fun DataTravelDocumentComponent(
    travelDocument: UserDocument,
    state: TravelInformationState,
    deleteTravelDocumentData: () -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(color_white)
            .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        Label(
            label = R.string.ppTravelDocument,
            style = RadissonHotelTheme.typography.h7.bold.black
        )
        Spacer(4.dp)
        // Type and nationality are resolved through the state's catalog lookups. A missing
        // nationality result becomes an empty string.
        FieldWithData(
            fieldName = R.string.ppTravelDocumentType,
            fieldValue = state.getCatalogDocumentItem(travelDocument.type)
        )
        // Number and dates are shown as stored, and null values show as empty text.
        FieldWithData(
            fieldName = R.string.ppTravelDocumentNumber,
            fieldValue = travelDocument.number.orEmpty()
        )
        FieldWithData(
            fieldName = R.string.ppTravelDocumentDate,
            fieldValue = travelDocument.issueDate.orEmpty()
        )
        FieldWithData(
            fieldName = R.string.ppTravelDocumentExpirationDate,
            fieldValue = travelDocument.expirationDate.orEmpty()
        )
        FieldWithData(
            fieldName = R.string.ppNationality,
            fieldValue = state.getCountryItem(travelDocument.nationality).orEmpty()
        )
        Spacer(4.dp)
        ActionButton(
            text = label(R.string.ppDelete), modifier = Modifier
                .fillMaxWidth()
                .height(48.dp), type = TypeActionButton.INVERTED_BLACK
        ) {
            deleteTravelDocumentData()
        }
    }
}

/**
 * fieldName is a string resource id passed to Label, while fieldValue is shown as plain text.
 */
@Composable
private fun FieldWithData(
    fieldName: Int,
    fieldValue: String
) {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Label(
            label = fieldName,
            style = RadissonHotelTheme.typography.body3.grayLabel
        )
        Text(
            text = fieldValue,
            style = RadissonHotelTheme.typography.body1.grayLabel
        )
    }
}

@Preview
@Composable
fun TravelReasonPreview() {
    // The sample catalog items give the preview several reasons to lay out.
    val catalogItems = listOf(
        CatalogProfileItem("1", "first", 0),
        CatalogProfileItem("2", "second", 1),
        CatalogProfileItem("3", "third", 3)
    )
    // Each id is mapped through fromTitle, falling back to NONE when it returns null. The results
    // are then ordered by their order field, as a caller would list them.
    val travelReasonItems = catalogItems.map { catalog ->
        ReasonForTravel.fromTitle(catalog.id) ?: ReasonForTravel.NONE
    }.sortedWith(compareBy { it.order })

    // With a null reason, the preview starts with nothing selected.
    TravelReasonComponent(
        information = TravelInformation(null, null),
        catalogItems = travelReasonItems,
        onSelectedReason = {}
    )
}

@Preview
@Composable
fun AddTravelDocumentComponentPreview() {
    // A no-op callback is enough, since the preview only shows the empty-document layout.
    AddTravelDocumentComponent(
        addTravelDocument = {}
    )
}
