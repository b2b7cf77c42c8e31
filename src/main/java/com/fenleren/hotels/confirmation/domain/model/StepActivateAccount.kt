/*
 * Holds the text of an account activation step.
 */
package com.fenleren.hotels.confirmation.domain.model

data class StepActivateAccount(
    val text: String
)
