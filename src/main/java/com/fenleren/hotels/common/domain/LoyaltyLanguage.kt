/*
 * A language code and name pair, cacheable under its code.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.data.api.content.dto.LanguageDTO
import com.fenleren.hotels.data.cache.Cacheable

import java.io.Serializable

data class LoyaltyLanguage(val code: String,
                           val name: String) : Cacheable, Serializable {
    @Suppress("unused")
    constructor(loyaltyLanguageDTO: LanguageDTO) : this(loyaltyLanguageDTO.code,
                                                        loyaltyLanguageDTO.name)

    /**
     * key lives in the class body, so equals and hashCode ignore it. copy still recomputes it from
     * the new code.
     */
    override val key: String = code
}
