/*
 * Zero-argument callback whose invoke does nothing and returns Unit.
 */
package com.fenleren.hotels.upselling.list.ui

private object PreviewNoop : () -> Unit {
    override fun invoke() = Unit
}
