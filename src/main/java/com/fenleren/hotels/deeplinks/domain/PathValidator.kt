/*
 * Gives each deep link companion a list of regex paths and a default check of a raw URL path
 * against them.
 */
package com.fenleren.hotels.deeplinks.domain

import com.fenleren.hotels.common.extensions.hasAppLanguage
import com.fenleren.hotels.common.extensions.replaceAppLanguageToNoAppLanguage

interface PathValidator {
    val validPaths: List<String>

    fun isValidPath(path: String?): Boolean {
        // A null path gives false; the patterns are compiled on every call and must match the
        // whole path.
        return path?.let { validPaths.map(String::toRegex).any { p -> p.matchWithLanguage(path) } } ?: false
    }

    // Falls back to matching the path with its app language segment replaced.
    private fun Regex.matchWithLanguage(path: String): Boolean {
        return matches(path) || (path.hasAppLanguage && matches(path.replaceAppLanguageToNoAppLanguage()))
    }
}
