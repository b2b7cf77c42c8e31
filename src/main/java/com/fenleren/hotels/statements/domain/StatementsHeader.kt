/*
 * Holds header title and description text, either of which may be null.
 */
package com.fenleren.hotels.statements.domain

data class StatementsHeader(
        val title: String?,
        val description: String?
)
