/*
 * Models the four user actions the statements screen reports as one sealed type, so handlers can
 * match them exhaustively.
 */
package com.fenleren.hotels.statements.ui

import com.fenleren.hotels.statements.domain.Statement

sealed interface StatementsUIEvent {
    data class OnClickStatements(val statement: Statement) : StatementsUIEvent

    data object OnClickLoadMore : StatementsUIEvent

    data object OnClickClaimMissingTransaction : StatementsUIEvent

    data object OnDismissErrorDialog : StatementsUIEvent
}
