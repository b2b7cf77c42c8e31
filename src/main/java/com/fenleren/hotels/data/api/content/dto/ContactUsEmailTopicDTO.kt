/*
 * Describes one email topic by display name and code, with an optional icon.
 */
package com.fenleren.hotels.data.api.content.dto

data class ContactUsEmailTopicDTO(
    val name: String,
    val code: String,
    val icon: String?
)
