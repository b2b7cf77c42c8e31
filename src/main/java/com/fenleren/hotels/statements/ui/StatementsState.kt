/*
 * Holds one immutable snapshot of the statements screen: loaded statements, header text, paging
 * and loading flags, any error and toolbar collapse state.
 */
package com.fenleren.hotels.statements.ui

import com.fenleren.hotels.compose.collapsing_toolbar.CollapsingToolbarState
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.statements.domain.Statement

/**
 * Every field has a default, so StatementsState() is an empty, idle, error-free starting state.
 */
data class StatementsState(
    val statements: List<Statement> = emptyList(),
    val clickedStatement: Statement? = null,
    val headerTitle: String? = null,
    val headerDescription: String? = null,
    val showLoadMore: Boolean = false,
    val isLoading: Boolean = false,
    val error: DomainException? = null,
    val collapsingState: CollapsingToolbarState = CollapsingToolbarState(Int.MAX_VALUE)
)
