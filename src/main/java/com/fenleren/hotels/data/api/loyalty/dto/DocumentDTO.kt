/*
 * Converts the user's identity document in both directions between the domain UserDocument and the
 * loyalty API's shape.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.common.domain.UserDocument
import com.fenleren.hotels.country.domain.model.Country

data class DocumentDTO(
    val type: String?,
    val number: String?,
    val issueDate: String?,
    val expirationDate: String?,
    val nationality: String?,
    val consentShow: Boolean
) {
    /**
     * Nationality is sent as its country code only, and a missing consentShow is sent as false.
     */
    constructor(userDocument: UserDocument) : this(
        type = userDocument.type,
        number = userDocument.number,
        issueDate = userDocument.issueDate,
        expirationDate = userDocument.expirationDate,
        nationality = userDocument.nationality?.code,
        consentShow = userDocument.consentShow ?: false
    )

    /**
     * Only the code comes back, so the rebuilt Country has an empty name. A null code yields an
     * empty code, not a null country.
     */
    fun toDomain() = UserDocument(
        type = type,
        number = number,
        issueDate = issueDate,
        expirationDate = expirationDate,
        nationality = Country(nationality.orEmpty(), ""),
        consentShow = consentShow
    )
}
