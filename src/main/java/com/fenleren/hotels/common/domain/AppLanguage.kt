/*
 * Pairs a language code with its display name; the code doubles as the Cacheable key.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.data.cache.Cacheable

/**
 * Represents an app language.
 */
data class AppLanguage(val code: String, val name: String) : Cacheable {
    override val key = code
}
