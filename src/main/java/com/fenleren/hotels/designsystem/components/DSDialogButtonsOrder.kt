/*
 * Whether dialog buttons sit side by side or are stacked.
 */
package com.fenleren.hotels.designsystem.components

enum class DSDialogButtonsOrder {
    ROW, COLUMN
}
