/*
 * Stateless no-argument callback whose invoke does nothing and returns Unit.
 */
package com.fenleren.hotels.discovery.destinations.ui

private object PreviewHeaderNoOpAction4 : () -> Unit {
    override fun invoke() = Unit
}
