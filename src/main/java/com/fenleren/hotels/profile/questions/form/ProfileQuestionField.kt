package com.fenleren.hotels.profile.questions.form

import androidx.compose.runtime.Composable
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty

/** The answer field of one form page: the field that FormQuestionsContent draws for the question. */
@Composable
internal fun ProfileQuestionField(
    question: ProfileProperty,
    state: ProfileQuestionsFormState,
    style: ProfileQuestionsFormContentStyle,
    onValueChanged: (Any?) -> Unit,
    onSearchClicked: (ProfileCompletionQuestionType) -> Unit,
    onSubmitClicked: () -> Unit
) = FormQuestionsContent(
    state = state,
    style = style,
    onSubmitClicked = onSubmitClicked,
    onQuestionChanged = { _, value -> onValueChanged(value) },
    onSearchClicked = onSearchClicked,
).Field(question)
