/*
 * Button sizes combining big or small with wide or stretch widths.
 */
package com.fenleren.hotels.designsystem.components

enum class DSButtonSize {
    BigWide, BigStretch, SmallWide, SmallStretch;

    val isBig: Boolean
        get() = this == DSButtonSize.BigWide || this == DSButtonSize.BigStretch
}
