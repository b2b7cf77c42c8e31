/*
 * Names the four actions the detail screen's main button can perform; UpsellingDetailState maps
 * each one to a label string.
 */
package com.fenleren.hotels.upselling.detail.ui

enum class UpsellingDetailActionType {
    ADD,
    SELECT_DATE,
    UPDATE,
    REMOVE,
}
