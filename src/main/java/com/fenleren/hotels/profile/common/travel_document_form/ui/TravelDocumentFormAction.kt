/*
 * Lists the events the travel document form sends: field edits, a validation request and opening a
 * policy.
 */
package com.fenleren.hotels.profile.common.travel_document_form.ui

import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.domain.UserDocument
import com.fenleren.hotels.country.domain.model.Country

sealed class TravelDocumentFormAction {
    class TypeChanged(val documentType: String?) : TravelDocumentFormAction()
    class NumberChanged(val documentNumber: String) : TravelDocumentFormAction()
    class IssueDateChanged(val issueDate: String?) : TravelDocumentFormAction()
    class ExpireDateChanged(val expireDate: String?) : TravelDocumentFormAction()
    class NationalityChanged(val nationality: Country?) : TravelDocumentFormAction()
    /**
     * The handler answers through this callback with a Boolean and an optional UserDocument; the
     * pair's meaning is set by that handler.
     */
    class ValidateErrors(val validation: (Pair<Boolean, UserDocument?>) -> Unit) : TravelDocumentFormAction()
    class OpenPrivacyPolicy(val typePolicy: TypePolicy) : TravelDocumentFormAction()
}
