/*
 * Enumerates input validation rules. Each constant compiles its regex once, and isValid matches it
 * against the whole input. Callers can pick a rule by ordinal through the companion get.
 */
package com.fenleren.hotels.common.validator

enum class Validations(val regex: String) {
    NAME_VALIDATION("^[\\w -`Â´\\u00C0-\\u01ff]+\$"),
    CITY_VALIDATION("^[a-zA-Z\\s\\-]+\$"),
    ADDRESS_VALIDATION("^[\\w .,-]+\$"),
    POSTAL_CODE_VALIDATION("^[0-9a-zA-Z-\\s]{1,11}?\$"),
    PASSWORD_VALIDATION("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[0-9a-zA-Z,;:@+¿?¡!&amp;+*%-_¨´`^(\$/\\·=#\\\"|~{})]{8,20}\$"),
    RR_NUMBER_VALIDATION("^[0-9]+\$"),
    CHECKOUT_FORM_VALIDATION("^[\\w -`Â´\\u00C0-\\u01ff]+\$"),
    NO_VALIDATION(""),
    EMAIL_VALIDATION(".+\\@.+\\..+"),
    PHONE_VALIDATION("^([^=,^?]*)\$"),
    NOT_EMPTY_VALIDATION(".+"),
    TRANSLITERATION_VALIDATION("^([^=,^¿?!¡%.*#+&{}:;]*)\$"),
    TRANSLITERATION_ADDRESS_VALIDATION("^([^=,^¿?!¡%.*#+&{}:;]*)\$"),
    TRANSLITERATION_POSTAL_CODE_VALIDATION("^([^=,^¿?|!¡%.*#+&{}/:;]*){1,11}?\$");

    private val validationRegex: Regex = Regex(regex)

    /**
     * Regex.matches needs the entire string to match, not just a substring.
     */
    fun isValid(input: String) = validationRegex.matches(input)

    fun getIgnoreValidation() = this == NO_VALIDATION

    /**
     * This renames the Java getter so it does not clash with the getIgnoreValidation() function
     * above.
     */
    @get:JvmName("ignoreValidation")
    val ignoreValidation: Boolean
        get() = getIgnoreValidation()

    /**
     * Flags the rules that are exempt from the Latin-characters check.
     */
    val skipLatinCharactersValidation: Boolean
        get() = this in listOf(
            TRANSLITERATION_VALIDATION,
            TRANSLITERATION_ADDRESS_VALIDATION,
            TRANSLITERATION_POSTAL_CODE_VALIDATION,
            EMAIL_VALIDATION,
            NAME_VALIDATION
        )

    companion object {
        // Indexes values() in declaration order, so reordering constants changes the mapping.
        // Example: Validations[2] is ADDRESS_VALIDATION, while -1 or 99 return default.
        operator fun get(validation: Int, default: Validations = NO_VALIDATION) = values().getOrElse(validation) { default }
    }
}
