package com.fenleren.hotels.designsystem.components

/**
 * Enumeration representing different types of links in DesignSystem component.
 */
enum class DSLinkType {
    LINK_DEFAULT, LINK_DARK,
}
