/*
 * Wraps a dismiss callback as a function object whose invoke calls onDismiss.
 */
package com.fenleren.hotels.common.composables

private class DialogWithDismissCrossAction(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() = onDismiss()
}
