/*
 * Describes one profile question: its identity, type, display text and style, response limits and
 * catalog responses. It is Cacheable with its id as the key. Its companion recognizes one fixed id
 * as free-text input and maps catalog ids to hotel brands.
 */
package com.fenleren.hotels.profile.professional_details.domain

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.data.cache.Cacheable
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType

data class ProfileProperty(
    val id: String,
    val type: PropertyProfileType,
    val questionType: ProfileCompletionQuestionType,
    val name: String?,
    val subtitle: String? = null,
    val question: String,
    val icon: String?,
    val elementStyle: ProfilePropertyStyle?,
    val maxNumberSelectableResponses: Int?,
    val showImagesInResponses: Boolean?,
    val responses: List<CatalogProfileItem>?
) : Cacheable {

    /**
     * Entries are keyed by id alone, so two properties that share an id share a cache key.
     */
    override val key: String
        get() = id

    companion object {
        /**
         * Exact, case-sensitive match, and null gives false.
         */
        fun isHardcodedInputText(id: String?): Boolean = id == "MT_02_4_4"

        /**
         * Any id outside these nine gives null, so callers must handle a missing brand.
         */
        fun getBrandTypeWithCatalogId(id: String): BrandType? = when (id) {
            "MT_03_6_7" -> BrandType.RADISSON
            "MT_03_6_8" -> BrandType.RADISSON_BLU
            "MT_03_6_1" -> BrandType.PRIZEOTEL
            "MT_03_6_2" -> BrandType.COUNTRY_INN_AND_SUITES
            "MT_03_6_3" -> BrandType.PARK_INN
            "MT_03_6_4" -> BrandType.PARK_PLAZA
            "MT_03_6_5" -> BrandType.RADISSON_INDIVIDUALS
            "MT_03_6_6" -> BrandType.RADISSON_RED
            "MT_03_6_9" -> BrandType.RADISSON_COLLECTION
            else -> null
        }
    }
}
