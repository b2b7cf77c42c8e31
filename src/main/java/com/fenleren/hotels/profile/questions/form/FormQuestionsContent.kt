/*
 * Shows one page of the profile questions form for a navigation destination. The page's question
 * is picked from the state using the back-stack entry's "section" argument, then drawn with a
 * header and an answer field that fits the question's element style. The class keeps no state of
 * its own: it reads answers and the submit flag from the given ProfileQuestionsFormState. Each
 * field sends edits back through onQuestionChanged with the question and its new value, so the
 * caller must update that state before the field shows the change.
 */
package com.fenleren.hotels.profile.questions.form

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.common.domain.CatalogProfileOtherItem
import com.fenleren.hotels.profile.common.travel_document_form.ui.TravelDocumentFormViewModel
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import com.fenleren.hotels.profile.professional_details.domain.ProfilePropertyStyle
import com.fenleren.hotels.profile.questions.address.ProfileQuestionsAddressComponent
import com.fenleren.hotels.profile.questions.address.ProfileQuestionsAddressViewModel
import com.fenleren.hotels.profile.questions.form.component.DateFormComponent
import com.fenleren.hotels.profile.questions.form.component.DropdownFormComponent
import com.fenleren.hotels.profile.questions.form.component.MultipleChoiceFormComponent
import com.fenleren.hotels.profile.questions.form.component.MultipleChoiceSearchFormComponent
import com.fenleren.hotels.profile.questions.form.component.SingleChoiceFormComponent
import com.fenleren.hotels.profile.questions.form.component.SingleChoiceOtherFormComponent
import com.fenleren.hotels.profile.questions.form.component.TextFormComponent
import com.fenleren.hotels.profile.questions.phone.PhoneFormComponent
import com.fenleren.hotels.profile.questions.phone.PhoneFormViewModel
import com.fenleren.hotels.profile.questions.travel_document.ProfileQuestionsDocumentComponent
import com.fenleren.hotels.profile.questions.travel_document.ProfileQuestionsDocumentViewModel

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The suppression covers Field, whose when statement branches over many element styles.
 */
@Suppress("CyclomaticComplexMethod")
internal class FormQuestionsContent(
    private val state: ProfileQuestionsFormState,
    private val style: ProfileQuestionsFormContentStyle,
    private val onSubmitClicked: () -> Unit,
    private val onQuestionChanged: (ProfileProperty, Any?) -> Unit,
    private val onSearchClicked: (ProfileCompletionQuestionType) -> Unit,
) {

    /**
     * As an operator invoke, an instance is called like a composable function, as content(scope,
     * entry).
     */
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry
    ) {
        // NavGraph arguments
        val section = state.questions.find {
            // A question matches when the decimal string of its hashCode equals the "section"
            // argument. For example, a hashCode of 48213 needs section "48213". With no arguments
            // or no match, the first question is used, and an empty questions list makes first()
            // throw.
            it.hashCode().toString() == entry.arguments?.getString("section")
        } ?: state.questions.first()

        with(section) {
            // The trailing lambda supplies the answer field as the page body, below the header
            // built from the question's type, text and subtitle.
            FormPage(
                icon = getIconByType(type = questionType),
                title = question,
                subtitle = subtitle
            ) {
                Field(section)
            }
        }
    }

    /** The answer field of one question, in the form that its element style asks for. */
    @Composable
    fun Field(section: ProfileProperty) {
        // Read here because LocalContext can only be read during composition; the travel document
        // branch passes it on to its view model.
        val context = LocalContext.current

        with(section) {
            // Each branch reads the stored answer with answerBy, typed to match the value that the
            // same branch sends to onQuestionChanged, so both must change together. Styles not
            // listed fall to else and show no field.
            when (elementStyle) {
                ProfilePropertyStyle.TEXT -> {
                    // Only the text field is wired to submit, and its button follows
                    // state.isSubmitEnabled() on each recomposition.
                    TextFormComponent(
                        value = state.answerBy<String>(section = section),
                        onValueChanged = { onQuestionChanged(section, it) },
                        label = getPlaceholderBy(questionType),
                        isSubmitEnabled = state.isSubmitEnabled(),
                        onSubmitClicked = onSubmitClicked
                    )
                }

                ProfilePropertyStyle.DATE -> {
                    DateFormComponent(
                        labelPlaceholder = getPlaceholderBy(questionType),
                        date = state.answerBy<String>(section = section),
                        onDateChanged = { onQuestionChanged(section, it) }
                    )
                }

                // A question with null responses gets an empty list, so no options are shown.
                ProfilePropertyStyle.DROPDOWN -> {
                    DropdownFormComponent(
                        item = state.answerBy<CatalogProfileItem>(section = section),
                        items = responses ?: emptyList(),
                        onItemChanged = { onQuestionChanged(section, it) }
                    )
                }

                ProfilePropertyStyle.SINGLE_CHOICE -> {
                    SingleChoiceFormComponent(
                        item = state.answerBy<CatalogProfileItem>(section = section),
                        items = responses ?: emptyList(),
                        iconColor = style.contentColor,
                        onItemChanged = { onQuestionChanged(section, it) }
                    )
                }

                ProfilePropertyStyle.SINGLE_CHOICE_OTHER -> {
                    SingleChoiceOtherFormComponent(
                        item = state.answerBy<CatalogProfileOtherItem>(section = section),
                        items = responses ?: emptyList(),
                        iconColor = style.contentColor,
                        onItemChanged = { onQuestionChanged(section, it) }
                    )
                }

                ProfilePropertyStyle.MULTIPLE_CHOICE -> {
                    @Suppress("UNCHECKED_CAST")
                    val selectedItems = state.answerBy<List<CatalogProfileItem>>(section = section)

                    // The whole list is stored as the answer. The click handler reads the answer
                    // again at click time instead of using selectedItems, so it builds on the
                    // latest stored list: with [A] stored, selecting B sends [A, B], then
                    // deselecting A sends [B].
                    MultipleChoiceFormComponent(
                        listOfAnswer = responses ?: emptyList(),
                        selectedAnswers = selectedItems ?: emptyList(),
                        false,
                        selectedIcon = R.drawable.ic_multiple_choice_loyalty_selected,
                        onRowClicked = { item, isSelected ->
                            @Suppress("UNCHECKED_CAST")
                            val current = state.answerBy<List<CatalogProfileItem>>(section = section) ?: emptyList()
                            onQuestionChanged(section, if (isSelected) current + item else current - item)
                        }
                    )
                }

                // No stored answer is passed in; the number shown comes from the component and its
                // Koin-provided view model.
                ProfilePropertyStyle.PHONE_NUMBER -> {
                    PhoneFormComponent(
                        viewModel = koinViewModel<PhoneFormViewModel>(),
                        onTelephoneChanged = { onQuestionChanged(section, it) },
                        placeholderLabel = getPlaceholderBy(questionType)
                    )
                }

                // No answer or options are given here; tapping hands this question's type to
                // onSearchClicked, and chosen items arrive through onItemsChanged.
                ProfilePropertyStyle.MULTIPLE_CHOICE_SEARCH -> {
                    MultipleChoiceSearchFormComponent(
                        modifier = Modifier.padding(vertical = 16.dp),
                        type = questionType,
                        openSearch = { onSearchClicked(section.questionType) },
                        onItemsChanged = { onQuestionChanged(section, it) }
                    )
                }

                ProfilePropertyStyle.POSTAL_ADDRESS -> {
                    ProfileQuestionsAddressComponent(
                        viewModel = koinViewModel<ProfileQuestionsAddressViewModel>(),
                        onItemChanged = { onQuestionChanged(section, it) }
                    )
                }

                ProfilePropertyStyle.TRAVEL_DOCUMENT -> {
                    // The context is a Koin construction parameter, so it only takes effect when
                    // the retained ViewModel is first created.
                    val viewModel = koinViewModel<TravelDocumentFormViewModel>(
                        parameters = { parametersOf(context) }
                    )
                    // The document component gets both view models and reports changes through
                    // onItemChanged.
                    val travelDocumentViewModel = koinViewModel<ProfileQuestionsDocumentViewModel>()

                    ProfileQuestionsDocumentComponent(
                        formViewModel = viewModel,
                        viewModel = travelDocumentViewModel,
                        onItemChanged = { onQuestionChanged(section, it) }
                    )
                }

                else -> Unit
            }
        }
    }
}
