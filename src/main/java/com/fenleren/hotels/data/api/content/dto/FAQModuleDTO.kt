/*
 * Groups a list of FAQ sub-sections under one module id and title.
 */
package com.fenleren.hotels.data.api.content.dto

data class FAQModuleDTO(
    val id: String,
    val title: String,
    val faqList: List<FAQSubSectionDTO>
)
