/*
 * Four button sizes that combine big or small with wide or stretch.
 */
package com.fenleren.hotels.designsystem.components.small

enum class ButtonSize {
    BigWide,
    BigStretch,
    SmallWide,
    SmallStretch;

    val isBig: Boolean
        get() = this == BigWide || this == BigStretch
}
