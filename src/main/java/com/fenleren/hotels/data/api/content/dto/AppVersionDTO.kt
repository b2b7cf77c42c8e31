/*
 * Holds the minimum recommended and minimum mandatory app versions as plain strings, with no
 * parsing.
 */
package com.fenleren.hotels.data.api.content.dto

data class AppVersionDTO(val minRecommendedVersion: String, val minMandatoryVersion: String)
