/*
 * Holds the state of a travel document form and turns UI actions into state changes. Each field
 * action copies the new value into storedData inside one MutableStateFlow, then re-validates that
 * field and writes a FieldError into formErrors. A ValidateErrors action re-checks every field and
 * the consent checkboxes together, then passes the overall result and the document to the caller's
 * callback. Countries and document types stream in from the form service, and privacy policy
 * actions fetch a policy and route to a dialog.
 */
package com.fenleren.hotels.profile.common.travel_document_form.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.Policy
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.domain.UserDocument
import com.fenleren.hotels.common.extensions.isValidName
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.view.error.FieldError
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import com.fenleren.hotels.profile.common.travel_document_form.domain.TravelDocumentFormService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal class TravelDocumentFormViewModel(
    private val privacyPolicyService: PrivacyPolicyService,
    private val service: TravelDocumentFormService,
    private val router: Router
) : ViewModel() {
    /**
     * Every change goes through update on this flow; state is the read-only view that the UI and
     * the validation methods read back right after each update.
     */
    internal val _state = MutableStateFlow(TravelDocumentFormState())
    val state: StateFlow<TravelDocumentFormState> = _state.asStateFlow()

    init {
        // storedData must be non-null here, because every field handler copies it with ?.copy and
        // would otherwise leave it null and drop the input.
        _state.update { it.copy(storedData = UserDocument()) }
        launch {
            // collectLatest cancels the handling of an older emission when a newer one arrives;
            // only countries and the document type list are taken from each emission, so values
            // already entered stay as they are.
            service.formDataFlow.collectLatest { data ->
                _state.update { state ->
                    state.copy(countries = data.countries, documentTypeList = data.documentTypeList)
                }
            }
        }
    }

    fun onAction(action: TravelDocumentFormAction) {
        // Each action maps to one handler; ValidateErrors passes the current state snapshot along
        // with the caller's callback.
        when (action) {
            is TravelDocumentFormAction.TypeChanged -> onTypeChanged(action.documentType)
            is TravelDocumentFormAction.NumberChanged -> onNumberChanged(action.documentNumber)
            is TravelDocumentFormAction.IssueDateChanged -> onIssueDateChanged(
                action.issueDate
            )

            is TravelDocumentFormAction.ExpireDateChanged -> onExpirationDateChanged(
                action.expireDate
            )

            is TravelDocumentFormAction.NationalityChanged -> onNationalityChanged(
                action.nationality
            )

            is TravelDocumentFormAction.OpenPrivacyPolicy -> onCheckBoxPrivacyPolicyClicked(
                action.typePolicy
            )

            is TravelDocumentFormAction.ValidateErrors -> validateForm(
                action.validation,
                state.value
            )
        }
    }

    /**
     *
     * Validation methods
     *
     * **/

    private fun validateForm(
        validation: (Pair<Boolean, UserDocument?>) -> Unit,
        travelDocument: TravelDocumentFormState
    ) {
        // Clearing all errors first means a field that now passes shows no leftover error.
        resetErrors()

        // Each check is stored in its own val before being combined, so every validator runs and
        // all field errors appear at once instead of stopping at the first failure.
        val isTypeCheck = validateType(travelDocument.storedData?.type)
        val isNumberCheck = validateNumber(travelDocument.storedData?.number)
        val isIssueDateCheck = validateIssueDate(travelDocument.storedData?.issueDate)
        val isExpirationDateCheck = validateExpirationDate(travelDocument.storedData?.expirationDate)
        val isNationalityCheck = validateNationality(travelDocument.storedData?.nationality?.code)
        validateCheckBox()
        // The document comes from state.value, read after validateCheckBox, so it carries the
        // updated consentShow rather than the snapshot passed in as travelDocument.
        validation(
            Pair(
                isTypeCheck && isNumberCheck && isIssueDateCheck && isExpirationDateCheck && isNationalityCheck && isTermsAndConditionsCheckBox(),
                state.value.storedData
            )
        )
    }

    private fun validateCheckBox() {
        _state.update {
            // consentShow mirrors the general terms checkbox even when isInChina selects the China
            // checkbox for the pass result.
            it.copy(
                storedData = it.storedData?.copy(
                    consentShow = state.value.termsOfConditionsCheckbox.isChecked
                )
            )
        }
        state.value.termsOfConditionsCheckbox.validate()
        state.value.chinaTermsOfServiceAndPrivacyPolicyCheckbox.validate()
    }

    private fun isTermsAndConditionsCheckBox(): Boolean {
        // Only one checkbox counts toward the result: the China terms and privacy checkbox when
        // isInChina is true, otherwise the general terms checkbox.
        return if (state.value.isInChina) state.value.chinaTermsOfServiceAndPrivacyPolicyCheckbox.isChecked else state.value.termsOfConditionsCheckbox.isChecked
    }

    private fun resetErrors() {
        _state.update { it.copy(formErrors = TravelDocumentFieldsErrors()) }
    }

    private fun onCheckBoxPrivacyPolicyClicked(typePolicy: TypePolicy) {
        launch {
            // The first fold branch does nothing, so a failed fetch shows no dialog; the second
            // receives the Policy and routes to the dialog with its code, title and rich
            // description.
            privacyPolicyService.getPrivacyPolicy(typePolicy)
                .fold(
                    { },
                    { policy: Policy ->
                        router.navigateToPolicyDialog(
                            PolicyViewModel(
                                policy.code,
                                policy.title,
                                policy.richDescription
                            )
                        )
                    }
                )
        }
    }

    /**
     * The default condition calls isValidName on the outer value parameter, and no caller here
     * passes another condition, so every field, including the dates and the nationality code, is
     * checked by isValidName.
     */
    private fun validateField(
        value: String?,
        condition: (String?) -> Boolean = { isValidName(value) },
        updateError: (FieldError?) -> Unit
    ): Boolean {
        // For example, null or an empty string gives FieldError.Empty; a non-empty string that
        // isValidName rejects gives FormatNotValid; any other value gives null, and the method
        // returns true.
        val error = when {
            value.isNullOrEmpty() -> FieldError.Empty
            !condition(value) -> FieldError.FormatNotValid
            else -> null
        }
        updateError(error)
        return error == null
    }

    /**
     * Methods for ON() default validation
     *
     * **/

    private fun onTypeChanged(value: String?) {
        _state.update { it.copy(storedData = it.storedData?.copy(type = value)) }
        // Validation runs only for a non-null type, so setting it to null updates storedData but
        // leaves typeError as it was.
        state.value.storedData?.type?.let { validateType(it) }
    }

    private fun validateType(type: String?): Boolean {
        // The error is cleared before validateField writes the new one, which is null when the
        // value passes; the number, date and nationality validators follow the same two-step
        // pattern.
        _state.update {
            it.copy(
                formErrors = it.formErrors.copy(typeError = null)
            )
        }
        return validateField(
            value = type,
            updateError = { error ->
                _state.update {
                    it.copy(
                        formErrors = it.formErrors.copy(typeError = error)
                    )
                }
            }
        )
    }

    private fun onNumberChanged(value: String?) {
        _state.update {
            it.copy(
                storedData = it.storedData?.copy(number = value)
            )
        }
        // As with type, a null number is stored without touching numberError.
        state.value.storedData?.number?.let { validateNumber(it) }
    }

    private fun validateNumber(number: String?): Boolean {
        _state.update {
            it.copy(
                formErrors = it.formErrors.copy(numberError = null)
            )
        }
        return validateField(
            value = number,
            updateError = { error ->
                _state.update {
                    it.copy(
                        formErrors = it.formErrors.copy(numberError = error)
                    )
                }
            }
        )
    }

    private fun onIssueDateChanged(value: String?) {
        _state.update { it.copy(storedData = it.storedData?.copy(issueDate = value)) }
        // A null issue date is stored without re-validation.
        state.value.storedData?.issueDate?.let { validateIssueDate(it) }
    }

    private fun validateIssueDate(issueDate: String?): Boolean {
        _state.update {
            it.copy(
                formErrors = it.formErrors.copy(issueDateError = null)
            )
        }
        return validateField(
            value = issueDate,
            updateError = { error ->
                _state.update {
                    it.copy(
                        formErrors = it.formErrors.copy(issueDateError = error)
                    )
                }
            }
        )
    }

    private fun onExpirationDateChanged(value: String?) {
        _state.update {
            it.copy(
                storedData = it.storedData?.copy(expirationDate = value)
            )
        }
        // A null expiration date is stored without re-validation.
        state.value.storedData?.expirationDate?.let { validateExpirationDate(it) }
    }

    private fun validateExpirationDate(expirationDate: String?): Boolean {
        _state.update {
            it.copy(
                formErrors = it.formErrors.copy(expirationDateError = null)
            )
        }
        return validateField(
            value = expirationDate,
            updateError = { error ->
                _state.update {
                    it.copy(
                        formErrors = it.formErrors.copy(expirationDateError = error)
                    )
                }
            }
        )
    }

    private fun onNationalityChanged(value: Country?) {
        _state.update {
            it.copy(
                storedData = it.storedData?.copy(nationality = value)
            )
        }
        // Validation uses the country's code, so a null country or a country with a null code is
        // stored without being checked.
        state.value.storedData?.nationality?.code?.let { validateNationality(it) }
    }

    private fun validateNationality(code: String?): Boolean {
        _state.update {
            it.copy(
                formErrors = it.formErrors.copy(nationalityError = null)
            )
        }
        return validateField(
            value = code,
            updateError = { error ->
                _state.update {
                    it.copy(
                        formErrors = it.formErrors.copy(nationalityError = error)
                    )
                }
            }
        )
    }
}
