/*
 * Validates a card number against prefix and length constraints and scores how well its leading
 * digits agree with each prefix. Prefix constraints are turned into plain strings once, at
 * construction, and both validation and scoring read that list.
 */
package com.fenleren.hotels.checkout.payment_methods.domain

class PaymentMethodsCardRequirement(
    patterns: List<Constraint>, private val length: List<Constraint>
) {

    /**
     * Each Range prefix adds one string per integer it spans, so 51..59 yields nine entries.
     */
    private val startsWith = patterns.toStringList()

    fun validateNumber(cardNumber: String): Boolean = validateStartWith(cardNumber) && validateLength(cardNumber)

    /**
     * Length validation for card
     * An empty length list counts as valid
     */
    private fun validateLength(cardNumber: String): Boolean = length.isEmpty() || length.any { it.validate(cardNumber) }

    private fun validateStartWith(cardNumber: String): Boolean =
        startsWith.isEmpty() || startsWith.any {
            cardNumber.startsWith(it)
        }

    /**
     * Picks the pattern with the most position-wise matching characters
     */
    fun startMatchNumber(cardNumber: String): CardRequirementsMatching {

        // Characters are compared index by index up to the shorter string, not as a run from the
        // start. For example, "4170" against "4" scores 1, and "51" against "41" also scores 1.
        // The boolean is true only when every pattern character matched. With no prefixes, the
        // default result is returned.
        return startsWith.map { startChars ->
            val matches = cardNumber.zip(startChars)
                .count { (number, pattern) -> (number == pattern) }
            CardRequirementsMatching(
                matches, startChars.length == matches, length.any {
                    it.validate(
                        cardNumber
                    )
                })
        }.maxByOrNull { it.number } ?: CardRequirementsMatching()

    }


}

private fun List<Constraint>.toStringList(): List<String> {
    return mutableListOf<String>().apply {
        this@toStringList.forEach { constraint ->
            when (constraint) {
                is Range -> {
                    addAll(
                        constraint.range.toList().map {
                            it.toString()
                        }
                    )
                    Unit
                }
                is Single -> {
                    add(constraint.value.toString())
                }
            }
        }
    }
}
