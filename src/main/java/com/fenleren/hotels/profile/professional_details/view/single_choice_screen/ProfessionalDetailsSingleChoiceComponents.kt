/*
 * Shows one single-choice profile question: a toolbar with a done action, a scrolling list of
 * answers with at most one checked, and a text field under the checked answer when that answer
 * allows free text. The public screen collects the view model's single-choice state and passes it
 * to the content composable. The content keeps a remembered local copy that row clicks and typing
 * replace through copy. Only the done action sends the local copy's question id and formatted
 * selected answer to the view model, and then it calls the back callback.
 */
package com.fenleren.hotels.profile.professional_details.view.single_choice_screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.compose.common.OutlineInputField
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import com.fenleren.hotels.profile.professional_details.view.ProfessionalDetailsViewModel

import java.util.Locale

@Composable
fun ProfessionalDetailsSingleChoiceScreen(
    viewModel: ProfessionalDetailsViewModel,
    onBackPressed: () -> Unit
) {
    // Reading the collected state's value here makes this screen recompose every time the view
    // model's flow emits a new single-choice state.
    val currentState = viewModel.singleChoiceState.collectAsState().value
    // The bound reference fits the (answerId, answer) save signature, so a save goes straight to
    // the view model with no adapter lambda.
    SingleChoiceContent(
        state = currentState,
        onSavePressed = viewModel::updateSingleComponentAnswer,
        onBackPressed = onBackPressed
    )
}

/**
 * remember has no key, so the local copy is built from the first state only. Later states coming
 * in from the flow reach the toolbar title but do not reset the answers, the selection or the
 * typed text.
 */
@Composable
private fun SingleChoiceContent(
    state: ProfessionalDetailsSingleChoiceState,
    onSavePressed: (answerId: String, answer: CatalogProfileItem?) -> Unit,
    onBackPressed: () -> Unit
) {
    // Local copy of the state, edited until the user saves
    val stateInternal = remember { mutableStateOf(state) }
    Column (
        modifier = Modifier.fillMaxWidth()
    ) {
        // The save button reads the id and the formatted answer from the local copy when it
        // composes. Each edit recomposes this scope, so the click lambda always holds the latest
        // selection and text.
        RadissonToolbar(
            titleText = state.toolbarText,
            onBackPressed = onBackPressed,
            actionContent = {
                SingleChoiceSaveButton(
                    stateInternal.value.id,
                    stateInternal.value.formattedSelectedAnswer,
                    onSavePressed,
                    onBackPressed
                )
            }
        )
        // Both callbacks assign a whole new copied state rather than changing fields in place,
        // because only a new value makes mutableStateOf trigger recomposition.
        SelectorWithInputTextComponent(
            listOfAnswer = stateInternal.value.listAnswers,
            selectedAnswer = stateInternal.value.selectedAnswer,
            inputText = stateInternal.value.inputText,
            onInputFieldTextChange = { newText -> stateInternal.value = stateInternal.value.copy(inputText = newText) },
            onRowClicked = { stateInternal.value = stateInternal.value.copy(selectedAnswer = it) }
        )
    }
}

@Composable
private fun SelectorWithInputTextComponent(
    listOfAnswer: List<CatalogProfileItem>,
    selectedAnswer: CatalogProfileItem?,
    inputText: String?,
    onInputFieldTextChange: (String) -> Unit,
    onRowClicked: (CatalogProfileItem) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .background(RadissonHotelTheme.colors.white)
            .fillMaxWidth()
    ) {
        // Rows are matched by id, not by object equality, so a selected item from another list
        // instance still checks its row. A null selection checks no row.
        items(listOfAnswer) { answer ->
            val isSelected = selectedAnswer?.id == answer.id
            Divider(color = RadissonHotelTheme.colors.gray_divider_lighter)
            SingleChoiceItem(
                isSelected = isSelected,
                text = answer.text,
                inputText = if (isSelected && ProfileProperty.isHardcodedInputText(answer.id)) {
                    inputText.orEmpty()
                } else {
                    null
                },
                onTextChange = onInputFieldTextChange,
                onClick = {
                    onRowClicked(answer)
                }
            )
        }
    }
    // Each item draws its divider above itself, so this divider after the list closes off the last
    // row.
    Divider(color = RadissonHotelTheme.colors.gray_divider_lighter)
}

@Composable
internal fun SingleChoiceItem(
    isSelected: Boolean = false,
    text: String,
    inputText: String? = null,
    onTextChange: (String) -> Unit,
    onClick: () -> Unit
) {
    // The same 25 dp sets the check icon size and the text's minimum height, so a row keeps its
    // height whether or not it is checked.
    val selectedIconSize = 25.dp
    Row(
        modifier = Modifier
            .clickable { onClick() }
            .padding(20.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier
                .weight(1F)
                .heightIn(min = selectedIconSize),
            text = text,
            style = RadissonHotelTheme.typography.body1
        )
        if (isSelected) {
            Icon(
                modifier = Modifier.size(selectedIconSize),
                painter = painterResource(id = R.drawable.ic_check_radius_red),
                contentDescription = "checkbox_image_selected",
                tint = Color.Unspecified
            )
        }
    }
    // Free text input is shown only under the selected row that accepts it
    if (inputText != null && isSelected) {
        // The field is emitted after the Row and not inside it, so it sits below the row.
        OutlineInputField(
            inputText,
            R.string.ppOtherRole,
            onTextChange = onTextChange,
            modifier = Modifier.padding(horizontal = 20.dp)
        )
        Spacer(Modifier.height(24.dp))
    }
}

@Composable
private fun SingleChoiceSaveButton(
    questionId: String,
    selectedAnswer: CatalogProfileItem?,
    onSavePressed: (answerId: String, answer: CatalogProfileItem?) -> Unit,
    onBackPressed: () -> Unit
) {
    // Locale.ROOT makes the uppercased label the same whatever the device locale is. The click
    // saves first and then navigates back, so the answer is handed over before the screen leaves.
    Text(
        text = label(R.string.appGeneralDone).uppercase(Locale.ROOT),
        modifier = Modifier
            .clickable(
                onClick = {
                    onSavePressed(questionId, selectedAnswer)
                    onBackPressed()
                }
            ),
        style = RadissonHotelTheme.typography.body1.rustyRed.bold
    )
}
