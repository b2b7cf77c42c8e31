/*
 * Holds the form's UI state as read-only values: loading and error, lookup lists, the stored
 * document, two checkboxes created as mandatory, and per-field errors.
 */
package com.fenleren.hotels.profile.common.travel_document_form.ui

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.common.domain.UserDocument
import com.fenleren.hotels.compose.common.CheckboxComponentState
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.domain.exception.DomainException

data class TravelDocumentFormState(
    val loading: Boolean = false,
    val error: DomainException? = null,
    val countries: List<Country> = listOf(),
    val documentTypeList: List<CatalogProfileItem> = listOf(),
    val storedData: UserDocument? = null,
    val termsOfConditionsCheckbox: CheckboxComponentState = CheckboxComponentState(isMandatory = true),
    val chinaTermsOfServiceAndPrivacyPolicyCheckbox: CheckboxComponentState = CheckboxComponentState(isMandatory = true),
    val formErrors: TravelDocumentFieldsErrors = TravelDocumentFieldsErrors(),
    val isInChina: Boolean = false,
) {

    /**
     * Looks up the stored document's type among the catalog item ids and returns the first match's
     * text; returns null when nothing is stored, the list is empty or no id matches.
     */
    fun getDocumentTypeText(): String? {
        return documentTypeList.firstOrNull { it.id == storedData?.type }?.text
    }
}
