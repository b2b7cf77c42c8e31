/*
 * Holds an optional error for each travel document field; null, the default for each, means no
 * error on that field.
 */
package com.fenleren.hotels.profile.common.travel_document_form.ui

import com.fenleren.hotels.common.view.error.FieldError

data class TravelDocumentFieldsErrors(
    val typeError: FieldError? = null,
    val numberError: FieldError? = null,
    val issueDateError: FieldError? = null,
    val expirationDateError: FieldError? = null,
    val nationalityError: FieldError? = null,
)
