/*
 * Checks a sign-up password and its repeated entry, and reports a JoinPasswordStatus. Each rule's
 * regex is read from a label through LabelManager, with a built-in default as the fallback.
 * shouldShow reports whether any of the five character rules fails on a non-empty password. status
 * checks for emptiness first, then all five rules, then the repeat entry, then the overall format.
 */
package com.fenleren.hotels.joinrewardsloyalty.presentation.view

import com.fenleren.hotels.R
import com.fenleren.hotels.common.validator.Validations
import com.fenleren.hotels.labels.LabelManager

class JoinPasswordVerification(password: String, repeatPassword: String) {
    companion object {
        /**
         * Only the length pattern is anchored, so the whole password must be 8 to 20 characters
         * long. The other patterns are matched with containsMatchIn, so one matching character is
         * enough: "Abcdefg1!" passes the digit rule on its "1".
         */
        const val REGEX_LENGTH = "^.{8,20}\$"
        const val REGEX_DIGIT = "\\d"
        const val REGEX_UPPER = "[A-Z]"
        const val REGEX_LOWER = "[a-z]"
        const val REGEX_SPECIAL_CHARACTER = "[-!\"#\$%&'*()_<>+,./:;=?@^`|~]"
    }

    /**
     * All three flags below are computed once, when the object is built; a new password needs a
     * new instance.
     */
    private val password = password
    val passwordNotEmpty = password.isNotEmpty()
    val repeatPasswordEmpty = repeatPassword.isEmpty()
    val samePassword = password == repeatPassword

    fun lengthValidation(labelManager: LabelManager) = checkRegex(
        labelManager, R.string.rwPasswordBetween8And20, REGEX_LENGTH, password
    )

    fun digitValidation(labelManager: LabelManager) = checkRegex(
        labelManager, R.string.rwPasswordHasDigits, REGEX_DIGIT, password
    )

    fun uppercaseValidation(labelManager: LabelManager) = checkRegex(
        labelManager, R.string.rwPasswordHasUppercase, REGEX_UPPER, password
    )

    fun lowercaseValidation(labelManager: LabelManager) = checkRegex(
        labelManager, R.string.rwPasswordHasLowercase, REGEX_LOWER, password
    )

    fun specialCharacterValidation(labelManager: LabelManager) = checkRegex(
        labelManager, R.string.rwPasswordSpecialCharacters, REGEX_SPECIAL_CHARACTER, password
    )

    fun formatValidation(labelManager: LabelManager) = checkRegex(
        labelManager, R.string.rwPasswordMustBeRegex, Validations.PASSWORD_VALIDATION.regex, password
    )

    // The pattern comes from the label; the default pattern is used when the label is empty.
    private fun checkRegex(
        labelManager: LabelManager,
        patternLabelResId: Int,
        defaultPattern: String,
        password: String
    ) = labelManager.getLabel(patternLabelResId)
        .ifEmpty { defaultPattern }
        .toRegex()
        .containsMatchIn(password)

    /**
     * An empty password returns false here, even though every rule fails.
     */
    fun shouldShow(labelManager: LabelManager) =
        passwordNotEmpty &&
            (!lengthValidation(labelManager) || !digitValidation(labelManager) ||
                !uppercaseValidation(labelManager) ||
                !lowercaseValidation(labelManager) ||
                !specialCharacterValidation(labelManager))

    /**
     * Each validation calls LabelManager.getLabel, which blocks, so one call can look up as many
     * as six labels. Because && short-circuits, the first failing rule stops the checks.
     */
    fun status(labelManager: LabelManager): JoinPasswordStatus =
        when {
            !passwordNotEmpty -> JoinPasswordStatus.Empty
            lengthValidation(labelManager) && digitValidation(labelManager) &&
                uppercaseValidation(labelManager) && lowercaseValidation(labelManager) &&
                specialCharacterValidation(labelManager) -> when {
                    // The order of these checks matters. A password that meets all five rules with
                    // an empty repeat gives EmptyRepeat, not NotSamePassword. The format pattern
                    // is checked only once both entries match.
                    repeatPasswordEmpty -> JoinPasswordStatus.EmptyRepeat
                    !samePassword -> JoinPasswordStatus.NotSamePassword
                    !formatValidation(labelManager) -> JoinPasswordStatus.FormatNotValid
                    else -> JoinPasswordStatus.Valid
                }

            else -> JoinPasswordStatus.NotValid
        }
}
