/*
 * Pairs a list of statements with a separately held total count.
 */
package com.fenleren.hotels.statements.domain

data class Statements(
        val statement: List<Statement>,
        val totalStatements: Int
)
