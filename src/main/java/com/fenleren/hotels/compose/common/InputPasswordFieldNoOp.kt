/*
 * A shared callback that takes no arguments and does nothing when invoked.
 */
package com.fenleren.hotels.compose.common

internal object InputPasswordFieldNoOp : () -> Unit {
    override fun invoke() = Unit
}
