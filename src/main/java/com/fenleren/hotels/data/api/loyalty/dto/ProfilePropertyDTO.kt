/*
 * Carries one profile question as received from the loyalty API and turns it into a domain
 * ProfileProperty in one of two shapes. Both conversions return null when fieldToModify is
 * missing, so a question that names no field to change yields no property.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import com.fenleren.hotels.profile.professional_details.domain.ProfilePropertyStyle
import com.fenleren.hotels.profile.professional_details.domain.PropertyProfileType

data class ProfilePropertyDTO(
    val id: String,
    val type: PropertyProfileType,
    val name: String?,
    val question: String,
    val subtitle: String?,
    val icon: String?,
    val elementStyle: ProfilePropertyStyle?,
    val maxNumberSelectableResponses: Int?,
    val fieldToModify: ProfileCompletionQuestionType?,
    val showImagesInResponses: Boolean?,
    val responses: List<CatalogProfileItemDTO>?,
) {
    /**
     * The general mapping keeps the DTO's type, name, selection limit and image flag, always sets
     * subtitle to null, and leaves responses null when the DTO has none.
     */
    fun toDomain(): ProfileProperty? {
        return fieldToModify?.let {
            ProfileProperty(
                id = id,
                type = type,
                questionType = it,
                name = name,
                subtitle = null,
                question = question,
                icon = icon,
                elementStyle = elementStyle,
                maxNumberSelectableResponses = maxNumberSelectableResponses,
                showImagesInResponses = showImagesInResponses,
                responses = responses?.map { response -> response.toDomain() }
            )
        }
    }

    /**
     * The B2C catalog mapping forces type BOOKERS and keeps subtitle, but drops name, the
     * selection limit and the image flag, and turns missing responses into an empty list.
     */
    fun toDomainCatalogB2C(): ProfileProperty? {
        return fieldToModify?.let {
            ProfileProperty(
                id = id,
                type = PropertyProfileType.BOOKERS,
                questionType = it,
                name = null,
                subtitle = subtitle,
                question = question,
                icon = icon,
                elementStyle = elementStyle,
                maxNumberSelectableResponses = null,
                showImagesInResponses = null,
                responses = responses?.map { response -> response.toDomain() } ?: emptyList()
            )
        }
    }
}
