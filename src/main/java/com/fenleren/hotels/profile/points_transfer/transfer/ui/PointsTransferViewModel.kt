/*
 * Drives the points transfer screen by loading the balance and transfer texts once, then turning
 * UI actions into copies of one immutable view state. Typed input is cleaned before it is stored.
 * Each field is validated when it loses focus after having been focused once, and submitting
 * revalidates everything before calling the service. A successful transfer navigates to
 * confirmation, while failures sit in the state's error until the UI dismisses them.
 */
package com.fenleren.hotels.profile.points_transfer.transfer.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.extensions.isValidEmail
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.view.error.EmailError
import com.fenleren.hotels.common.view.error.FieldError
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.profile.points_transfer.transfer.domain.PointsTransferService
import com.fenleren.hotels.profile.points_transfer.transfer.domain.model.PointsTransferInput
import com.fenleren.hotels.profile.points_transfer.ui.PointsTransferDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

const val MAX_QUANTITY_OF_POINTS_LENGTH = 9

internal class PointsTransferViewModel(
    val service: PointsTransferService,
    private val router: Router,
    val navigator: Navigator<PointsTransferDestination>
) : ViewModel() {

    private val _state: MutableStateFlow<PointsTransferViewState> = MutableStateFlow(PointsTransferViewState())
    val state: StateFlow<PointsTransferViewState> = _state.asStateFlow()

    /**
     * Each flag turns true on the first focus event for its field and is never reset, so a blur is
     * validated only after the field has been entered once.
     */
    private var focusedRewardsNumber by mutableStateOf(false)
    private var focusedQuantityOfPoints by mutableStateOf(false)
    private var focusedEmail by mutableStateOf(false)

    /**
     * Both loads run one after the other in one coroutine, so loading stays true until both have
     * answered, even if either fails.
     */
    init {
        launch {
            _state.update { it.copy(loading = true) }
            getCustomerPoints()
            getTransferDetails()
            _state.update { it.copy(loading = false) }
        }
    }

    private suspend fun getCustomerPoints() {
        // A failure stores the domain error but does not stop the details load that follows.
        when (val result = service.getCustomerPoints()) {
            is Either.Right -> _state.update { it.copy(availablePoints = result.r) }
            is Either.Left -> _state.update { it.copy(error = result.l) }
        }
    }

    private suspend fun getTransferDetails() {
        // On failure only labelsEnabled is set and no error is stored, so the screen keeps its
        // current title and description.
        when (val result = service.getTransferPointsDetails()) {
            is Either.Right -> {
                val details = result.r
                _state.update {
                    it.copy(
                        description = it.description.copy(
                            title = details.title,
                            description = details.description
                        ),
                        termsAndConditions = details.termsAndConditions
                    )
                }
            }
            is Either.Left -> _state.update {
                it.copy(
                    description = it.description.copy(
                        labelsEnabled = true
                    )
                )
            }
        }
    }

    /**
     * A focus change with a null focus is ignored, and both NavigateBack and DismissError with
     * goBack close the screen through the router.
     */
    fun onAction(action: PointsTransferAction) {
        when (action) {
            is PointsTransferAction.UpdateField -> updateFieldValue(action.field)
            is PointsTransferAction.FocusChanged -> action.focus?.let { handleFocus(it) }
            PointsTransferAction.OnTransferPointsClicked -> transferPoints()
            is PointsTransferAction.DismissError -> dismissError(action.goBack)
            PointsTransferAction.NavigateBack -> router.close()
        }
    }

    /**
     * The rewards number keeps only digits, so "12-34" becomes "1234", and the email loses all
     * whitespace, while the reason is kept as typed.
     */
    private fun updateFieldValue(field: PointsTransferField) {
        when (field) {
            is PointsTransferField.RewardsNumberChanged -> updateFields { it.copy(rewardsNumber = field.rewardsNumber.filter { c -> c.isDigit() }) }
            is PointsTransferField.EmailChanged -> updateFields { it.copy(email = field.email.filterNot { c -> c.isWhitespace() }) }
            is PointsTransferField.QuantityOfPointsChanged -> updatePointsValue(field.points)
            is PointsTransferField.ReasonChanged -> updateFields { it.copy(reason = field.reason) }
        }
    }

    private fun handleFocus(focus: PointsTransferFocus) {
        when (focus) {
            is PointsTransferFocus.RewardsNumber -> onRewardsNumberFocusChanged(focus.isFocused)
            is PointsTransferFocus.QuantityOfPoints -> onQuantityOfPointsChanged(focus.isFocused)
            is PointsTransferFocus.Email -> onEmailFocusChanged(focus.isFocused)
        }
    }

    private fun updatePointsValue(value: String) {
        // Input longer than MAX_POINTS_DIGITS is dropped and the old value stays; the check runs
        // on the raw text before non-digits are removed, so "1,000" passes and is stored as
        // "1000".
        if (value.length > MAX_POINTS_DIGITS) {
            return
        }
        // Nine digits always fit in an Int, so parsing yields null only when there are no digits.
        // Zero and empty both store "", and leading zeros vanish, so "007" becomes "7".
        value.filter { it.isDigit() }.toIntOrNull()
            ?.let { points ->
                updateFields { it.copy(quantityOfPoints = if (points > 0) points.toString() else "") }
            }
            ?: updateFields { it.copy(quantityOfPoints = "") }
    }

    /**
     * Fields are read when the coroutine runs, and validation happens before loading is shown, so
     * an invalid form only updates the error fields and makes no service call.
     */
    private fun transferPoints() {
        launch {
            with(state.value.fields) {
                PointsTransferInput(
                    loyaltyNumberFrom = "",
                    loyaltyNumberTo = rewardsNumber,
                    emailTo = email,
                    points = quantityOfPoints,
                    reason = reason
                ).also { input ->
                    if (!validateForm(input)) {
                        return@launch
                    }
                    _state.update { it.copy(loading = true) }
                    // Loading is cleared on both paths, here on failure and inside
                    // navigateToConfirmation on success.
                    when (val result = service.transferPoints(input)) {
                        is Either.Left -> _state.update { it.copy(loading = false, error = result.l) }
                        is Either.Right -> navigateToConfirmation(input)
                    }
                }
            }
        }
    }

    private fun navigateToConfirmation(input: PointsTransferInput) {
        _state.update {
            it.copy(loading = false)
        }
        // Stored points are digits only, so any non-empty value that passed validation parses, and
        // 0 is just a fallback.
        val points = input.points.toIntOrNull() ?: 0
        // availablePoints is the balance loaded at start, because nothing here refreshes it after
        // the transfer.
        navigator.navigate(
            PointsTransferDestination.Confirmation(
                input.loyaltyNumberTo,
                points,
                state.value.availablePoints
            )
        )
    }

    private fun onRewardsNumberFocusChanged(isFocused: Boolean) {
        // The first event only arms the field, even if it is a blur, and later blurs validate the
        // current text.
        if (!isFocused && focusedRewardsNumber) {
            validateRewardsNumber(state.value.fields.rewardsNumber)
        } else {
            focusedRewardsNumber = true
        }
    }

    /**
     * The old error is cleared first and then only an empty value is flagged, so any non-empty
     * text is valid; the result is read back from the updated state.
     */
    private fun validateRewardsNumber(password: String): Boolean {
        _state.update {
            it.copy(
                fields = it.fields.copy(
                    formErrors = it.fields.formErrors.copy(
                        rewardsNumberError = null
                    )
                )
            )
        }
        if (password.isEmpty()) {
            _state.update {
                it.copy(
                    fields = it.fields.copy(
                        formErrors = it.fields.formErrors.copy(
                            rewardsNumberError = FieldError.Empty
                        )
                    )
                )
            }
        }
        return state.value.fields.formErrors.rewardsNumberError == null
    }

    private fun onQuantityOfPointsChanged(isFocused: Boolean) {
        if (!isFocused && focusedQuantityOfPoints) {
            validateQuantityOfPoints(state.value.fields.quantityOfPoints)
        } else {
            focusedQuantityOfPoints = true
        }
    }

    private fun validateQuantityOfPoints(points: String): Boolean {
        // Only emptiness is checked here, because digits, length and zero are already handled when
        // the value is typed.
        val error = if (points.isEmpty()) FieldError.Empty else null
        _state.update {
            it.copy(
                fields = it.fields.copy(
                    formErrors = it.fields.formErrors.copy(
                        pointsError = error
                    )
                )
            )
        }
        return error == null
    }

    private fun onEmailFocusChanged(isFocused: Boolean) {
        if (!isFocused && focusedEmail) {
            validateEmail(state.value.fields.email)
        } else {
            focusedEmail = true
        }
    }

    private fun validateEmail(email: String): Boolean {
        // Emptiness is checked before format, so a blank field gets FieldError.Empty rather than
        // the format error, and the new error or null always replaces the old one.
        val error = when {
            email.isEmpty() -> FieldError.Empty
            !email.isValidEmail() -> EmailError.EmailFormatNotValid
            else -> null
        }
        _state.update {
            it.copy(
                fields = it.fields.copy(
                    formErrors = it.fields.formErrors.copy(
                        emailError = error
                    )
                )
            )
        }
        return error === null
    }

    private fun validateForm(input: PointsTransferInput): Boolean {
        resetErrors()
        // All three checks run before the results are combined, so every invalid field shows its
        // error at once instead of stopping at the first.
        val isRewardsNumberValid = validateRewardsNumber(input.loyaltyNumberTo)
        val isEmailValid = validateEmail(input.emailTo)
        val isQuantityOfPointsValid = validateQuantityOfPoints(input.points)
        // validate is called before isChecked is read, and the form fails when the box is not
        // checked.
        state.value.termsAndConditionsCheckbox.validate()
        return isRewardsNumberValid && isEmailValid && isQuantityOfPointsValid && state.value.termsAndConditionsCheckbox.isChecked
    }

    private fun resetErrors() = _state.update {
        it.copy(
            fields = it.fields.copy(
                formErrors = PointsTransferFormErrors()
            )
        )
    }

    /**
     * The transform runs inside update, so it applies to the latest state rather than to a copy
     * read earlier.
     */
    private fun updateFields(update: (PointsTransferFields) -> PointsTransferFields) = _state.update {
        it.copy(fields = update(it.fields))
    }

    private fun dismissError(goBack: Boolean) {
        _state.update {
            it.copy(error = null)
        }
        if (goBack) {
            router.close()
        }
    }

    companion object {
        /**
         * This limits the raw length of the typed points text, and nine digits keep the parsed
         * value within Int range.
         */
        private const val MAX_POINTS_DIGITS = 9
    }
}
