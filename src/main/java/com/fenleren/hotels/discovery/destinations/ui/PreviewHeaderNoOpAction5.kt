/*
 * Singleton no-argument callback; calling it has no effect and yields Unit.
 */
package com.fenleren.hotels.discovery.destinations.ui

private object PreviewHeaderNoOpAction5 : () -> Unit {
    override fun invoke() = Unit
}
