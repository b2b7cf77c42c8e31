/*
 * Names which of two toggle-with-label variants applies.
 */
package com.fenleren.hotels.common.domain

enum class CustomToggleWithLabelType {
    FIRST, SECOND
}
