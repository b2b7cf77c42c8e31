package com.fenleren.hotels.designsystem.components

/**
 * Enumeration representing the padding types of links in DesignSystem component.
 */
enum class DSLinkPaddingType {
    LINK_WITHOUT_PADDING, LINK_WITH_PADDING,
}
