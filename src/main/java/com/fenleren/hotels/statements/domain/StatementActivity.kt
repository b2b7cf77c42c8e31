/*
 * One grouped entry, pairing a description with its points as text.
 */
package com.fenleren.hotels.statements.domain

data class StatementActivity(
        val description: String,
        val points: String,
)
